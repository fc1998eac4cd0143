// Replacement for the PhotoView fork: an ImageView that reports taps on the shown photo, as fractions of it, to an OnPhotoTapListener.
package com.ashlikun.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.ashlikun.photoview.listener.OnPhotoTapListener;

/**
 * Unlike PhotoView, this view has no pinch, fling or double-tap zoom; it only reports taps that
 * stay within the touch slop and land on the drawn photo.
 */
public class PhotoView extends ImageView {
    private final int touchSlop;
    private OnPhotoTapListener onPhotoTapListener;
    private float downX;
    private float downY;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && onPhotoTapListener != null
                && Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
            RectF shown = displayRect();
            if (shown.contains(event.getX(), event.getY())) {
                onPhotoTapListener.onPhotoTap(this, (event.getX() - shown.left) / shown.width(), (event.getY() - shown.top) / shown.height());
            }
        }
        return true;
    }

    /** Where the photo is drawn in this view; the whole view when there is no sized photo. */
    private RectF displayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new RectF(0, 0, getWidth(), getHeight());
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
