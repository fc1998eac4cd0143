// Replacement for RCLayout's RCImageView: an ImageView clipped to a circle or to rounded corners (app:round_as_circle, app:round_corner).
package com.gcssloop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {
    private final Path clip = new Path();
    private final boolean roundAsCircle;
    private final float roundCorner;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCImageView);
        roundAsCircle = a.getBoolean(R.styleable.RCImageView_round_as_circle, false);
        roundCorner = a.getDimension(R.styleable.RCImageView_round_corner, 0);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        if (roundAsCircle) {
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clip.addRoundRect(new RectF(0, 0, w, h), roundCorner, roundCorner, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!roundAsCircle && roundCorner <= 0) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
