// Replacement for MZBannerView: a paging banner (ViewPager) whose pages come from an MZViewHolder, auto-advancing while started, with dot indicators.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {
    private static final int LOOP_COPIES = 500;
    /**
     * The delay is fixed at 3000 ms in this stub, unlike MZBannerView, where setDelayedTime
     * changes it.
     */
    private static final int DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final float density;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private int[] indicatorRes;
    private boolean started;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (datas.size() < 2) return;
            int next = viewPager.getCurrentItem() + 1;
            if (next >= viewPager.getAdapter().getCount()) next = firstPage();
            viewPager.setCurrentItem(next, next > viewPager.getCurrentItem());
            handler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MZBannerView);
        boolean mzMode = a.getBoolean(R.styleable.MZBannerView_open_mz_mode, true);
        a.recycle();

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mzMode) { // card mode: neighbours peek in at the sides, scaled down and behind
            int side = dp(30);
            viewPager.setPadding(side, 0, side, 0);
            viewPager.setClipToPadding(false);
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    float p = page.getWidth() == 0 ? position : position - (float) viewPager.getPaddingLeft() / page.getWidth();
                    float scale = 1 - 0.1f * Math.min(1, Math.abs(p));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setTranslationZ(-Math.abs(p));
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });

        indicatorContainer = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.setMargins(dp(10), 0, dp(10), dp(8));
        addView(indicatorContainer, lp);
    }

    private int dp(float value) {
        return (int) (value * density);
    }

    private boolean looping() {
        return datas.size() > 1;
    }

    private int firstPage() {
        return looping() ? datas.size() * (LOOP_COPIES / 2) : 0;
    }

    public void setPages(List<T> datas, MZHolderCreator holderCreator) {
        handler.removeCallbacks(advance);
        this.datas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        this.holderCreator = holderCreator;
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(firstPage(), false);
        buildDots();
        if (started) schedule();
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        indicatorRes = new int[]{unSelectRes, selectRes};
        buildDots();
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Starts turning the pages every few seconds. */
    public void start() {
        started = true;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (datas.size() > 1) handler.postDelayed(advance, DELAY);
    }

    private void buildDots() {
        indicatorContainer.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(3), 0, dp(3), 0);
            indicatorContainer.addView(dot);
        }
        updateDots();
    }

    private void updateDots() {
        if (datas.isEmpty()) return;
        int current = viewPager.getCurrentItem() % datas.size();
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorContainer.getChildAt(i);
            if (indicatorRes != null) {
                dot.setImageResource(indicatorRes[i == current ? 1 : 0]);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setSize(dp(6), dp(6));
                circle.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
                dot.setImageDrawable(circle);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) handler.removeCallbacks(advance); // hold still while touched
        else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && started) schedule();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? datas.size() * LOOP_COPIES : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = position % datas.size();
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, datas.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
