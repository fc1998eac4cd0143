// Replacement for SmartRefreshLayout 1.x: one content view with pull-down refresh and load-more at the end or on pull-up.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int triggerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private View content;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private int headerShown;
    private int footerShown;
    private float downY;
    private int drag; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        triggerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context);
        footer = bar(context);
    }

    private static TextView bar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF666666);
        bar.setTextSize(14);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is used; the library also takes a header and footer given as
        // children in the layout, which this stub neither recognises nor lays out.
        content = getChildAt(0);
        watchScrolling(content);
        addView(header);
        addView(footer);
    }

    /** Loads more when a list inside the content is scrolled down to its end. */
    private void watchScrolling(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
                }
            });
        } else if (view instanceof ScrollView) {
            view.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (y > oldY && !v.canScrollVertically(1)) loadMore();
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) watchScrolling(group.getChildAt(i));
        }
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the refresh header and calls onRefresh; false when busy. */
    private boolean refresh() {
        if (refreshing || loading || listener == null) return false;
        refreshing = true;
        updateFooter();
        setHeader(triggerHeight, "正在刷新...");
        listener.onRefresh(this);
        return true;
    }

    private void loadMore() {
        if (refreshing || loading || listener == null || !enableLoadMore || noMoreData) return;
        loading = true;
        updateFooter();
        listener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        noMoreData = false; // a finished refresh makes load-more possible again
        updateFooter();
        // The header closes at once here; the library's classic header first shows a finished
        // message and then animates closed.
        setHeader(0, "");
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        updateFooter();
        return this;
    }

    private void updateFooter() {
        if (loading) setFooter(footerHeight, "正在加载...");
        else if (noMoreData && enableLoadMore) setFooter(footerHeight, "没有更多数据了");
        else setFooter(0, "");
    }

    private void setHeader(int height, String text) {
        header.setText(text);
        if (height != headerShown) {
            headerShown = height;
            requestLayout();
        }
    }

    private void setFooter(int height, String text) {
        footer.setText(text);
        if (height != footerShown) {
            footerShown = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int contentW = 0;
        int contentH = 0;
        if (content.getVisibility() != GONE) {
            int avail = Math.max(0, MeasureSpec.getSize(heightSpec) - footerShown);
            measureChild(content, widthSpec, MeasureSpec.makeMeasureSpec(avail, MeasureSpec.getMode(heightSpec)));
            contentW = content.getMeasuredWidth();
            contentH = content.getMeasuredHeight();
        }
        int width = resolveSize(contentW + getPaddingLeft() + getPaddingRight(), widthSpec);
        int height = resolveSize(contentH + footerShown + getPaddingTop() + getPaddingBottom(), heightSpec);
        setMeasuredDimension(width, height);
        int barW = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.measure(barW, MeasureSpec.makeMeasureSpec(headerShown, MeasureSpec.EXACTLY));
        footer.measure(barW, MeasureSpec.makeMeasureSpec(footerShown, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        header.layout(0, 0, width, headerShown);
        int top = getPaddingTop() + headerShown; // a pulled or refreshing header pushes the content down
        content.layout(getPaddingLeft(), top, getPaddingLeft() + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        footer.layout(0, height - footerShown, width, height);
    }

    private int dragDirection(float dy) {
        // With no listener no pull starts here, while the library still lets the user pull and,
        // lacking a listener, ends the refresh after three seconds.
        if (listener == null || refreshing || loading) return 0;
        if (dy > touchSlop && !canScroll(content, -1)) return 1;
        if (dy < -touchSlop && enableLoadMore && !noMoreData && !canScroll(content, 1)) return -1;
        return 0;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag == 0) {
            drag = dragDirection(ev.getY() - downY);
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) drag = dragDirection(ev.getY() - downY);
                int offset = (int) Math.max(0, drag * (ev.getY() - downY) / 2);
                if (drag > 0) setHeader(offset, offset >= triggerHeight ? "释放立即刷新" : "下拉可以刷新");
                else if (drag < 0) setFooter(offset, offset >= triggerHeight ? "释放立即加载" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (drag > 0) {
                    if (!(release && headerShown >= triggerHeight && refresh())) setHeader(0, "");
                } else if (drag < 0) {
                    if (release && footerShown >= triggerHeight) loadMore();
                    updateFooter();
                }
                drag = 0;
                return true;
            default:
                return true;
        }
    }
}
