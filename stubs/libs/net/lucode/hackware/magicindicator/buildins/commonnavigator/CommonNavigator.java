// Replacement for MagicIndicator: a strip of the adapter's title views (scrolling when they don't fit) with its indicator on top.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<Rect> titleBounds = new ArrayList<>();
    private final List<Rect> contentBounds = new ArrayList<>();
    private float[] weights = new float[0]; // how selected each title is shown, 0..1
    private int selected;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private boolean jumping; // the pager moves to a page picked in code: show it selected at once
    private float lastPosition;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * This only stores the adapter. The titles and indicator are read from it once, when build
     * runs on attach to the indicator, so an adapter set after that is not shown in this stub.
     * MagicIndicator's CommonNavigator instead rebuilds an already attached navigator from the new
     * adapter.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    private void build() {
        removeAllViews();
        Context context = getContext();
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout strip = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        strip.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            // Every title gets a layout weight of 1, and the scroll view fills its viewport, so
            // titles that fit share the strip's width evenly. MagicIndicator gives titles weights
            // only in adjust mode and otherwise keeps each title at its own wrapped width.
            titleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            strip.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleBounds.clear();
        contentBounds.clear();
        weights = new float[count];
        selected = Math.max(0, Math.min(selected, count - 1));
        for (int i = 0; i < count; i++) {
            weights[i] = -1;
            if (i == selected) title(i).onSelected(i, count);
            else title(i).onDeselected(i, count);
        }
        snap();
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        titleBounds.clear();
        contentBounds.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            Rect bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            Rect content = new Rect(bounds);
            if (view instanceof TextView) { // the text is centred in the title
                TextView text = (TextView) view;
                Paint.FontMetrics metrics = text.getPaint().getFontMetrics();
                int textW = (int) text.getPaint().measureText(text.getText().toString());
                int textH = (int) (metrics.descent - metrics.ascent);
                content.set(bounds.centerX() - textW / 2, bounds.centerY() - textH / 2,
                        bounds.centerX() + textW / 2, bounds.centerY() + textH / 2);
            }
            titleBounds.add(bounds);
            contentBounds.add(content);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(contentBounds);
            indicator.onPageScrolled(selected, 0, 0);
        }
        scrollStripTo(selected, 0);
    }

    private void setWeight(int index, float weight, boolean leftToRight) {
        if (weights[index] == weight) return;
        if (weight > weights[index]) title(index).onEnter(index, weights.length, weight, leftToRight);
        else title(index).onLeave(index, weights.length, 1 - weight, leftToRight);
        weights[index] = weight;
    }

    /** Shows the selected title fully selected and the others not, with no scroll in between. */
    private void snap() {
        for (int i = 0; i < weights.length; i++) setWeight(i, i == selected ? 1 : 0, true);
        if (indicator != null) indicator.onPageScrolled(selected, 0, 0);
        scrollStripTo(selected, 0);
    }

    /** Keeps the title under the pager position in the middle of the strip. */
    private void scrollStripTo(int position, float offset) {
        if (position >= titleBounds.size()) return;
        float center = titleBounds.get(position).exactCenterX();
        if (position + 1 < titleBounds.size()) {
            center += (titleBounds.get(position + 1).exactCenterX() - center) * offset;
        }
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (weights.length == 0 || jumping) return;
        float now = position + positionOffset;
        boolean leftToRight = now >= lastPosition;
        lastPosition = now;
        for (int i = 0; i < weights.length; i++) {
            float weight = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            setWeight(i, weight, leftToRight);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollStripTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= weights.length) return;
        if (position != selected) title(selected).onDeselected(selected, weights.length);
        selected = position;
        title(position).onSelected(position, weights.length);
        if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) { // not a swipe: tapped or set in code
            jumping = scrollState == ViewPager.SCROLL_STATE_SETTLING;
            snap();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            jumping = false;
            if (weights.length > 0) snap();
        }
    }
}
