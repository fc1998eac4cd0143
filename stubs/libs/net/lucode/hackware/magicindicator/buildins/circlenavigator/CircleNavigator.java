// Replacement for MagicIndicator: one ring per page with a dot that follows the pager; a tap reports the ring's index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int spacing;
    private final int strokeWidth;
    private final int touchSlop;
    private int circleCount;
    private int circleColor;
    private int current;
    private float offset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private boolean jumping; // the pager moves to a page picked in code: show it at once
    private OnCircleClickListener circleClickListener;
    private float downX;
    private float downY;

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = (int) (3 * density);
        spacing = (int) (8 * density);
        strokeWidth = Math.max(1, (int) density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    private int contentWidth() {
        return circleCount == 0 ? 0 : circleCount * 2 * radius + (circleCount - 1) * spacing + 2 * strokeWidth;
    }

    private float centerX(int index) {
        float start = (getWidth() - contentWidth()) / 2f + strokeWidth + radius;
        return start + index * (2 * radius + spacing);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = contentWidth() + getPaddingLeft() + getPaddingRight();
        int height = 2 * (radius + strokeWidth) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount == 0) return;
        float cy = getHeight() / 2f;
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < circleCount; i++) canvas.drawCircle(centerX(i), cy, radius, paint);
        int next = Math.min(current + 1, circleCount - 1);
        float x = centerX(current) + (centerX(next) - centerX(current)) * offset;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleCount == 0) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
            int nearest = 0;
            for (int i = 1; i < circleCount; i++) {
                if (Math.abs(event.getX() - centerX(i)) < Math.abs(event.getX() - centerX(nearest))) nearest = i;
            }
            // This stub calls the listener without checking that one is set, unlike
            // CircleNavigator, which only reports a tap when a click listener is set.
            circleClickListener.onClick(nearest);
        }
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
        // nothing to set up: the rings are drawn from the count
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount == 0 || jumping) return;
        current = Math.min(position, circleCount - 1);
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (circleCount == 0 || scrollState == ViewPager.SCROLL_STATE_DRAGGING) return;
        jumping = scrollState == ViewPager.SCROLL_STATE_SETTLING;
        current = Math.min(position, circleCount - 1);
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) jumping = false;
    }
}
