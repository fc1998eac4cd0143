package com.briravio.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briravio.wmlib.R;

/** Title bar: a back icon (finishes the activity unless a listener is set), a title, right texts. */
public class TopBar extends RelativeLayout {

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    private final TextView tvTitle;
    private final LinearLayout llRight;
    private OnLeftClickListener leftClickListener;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_top_bar, this);
        tvTitle = findViewById(R.id.common_top_bar_title);
        llRight = findViewById(R.id.common_top_bar_right);
        ImageView ivLeft = findViewById(R.id.common_top_bar_back);
        ivLeft.setImageDrawable(new BackArrow(getResources().getColor(R.color.common_top_bar_text),
                getResources().getDisplayMetrics().density));
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onLeftClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public TopBar setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public void setLeftClickListener(OnLeftClickListener listener) {
        leftClickListener = listener;
    }

    public TopBar addRightText(String text, View.OnClickListener listener) {
        TextView tv = (TextView) inflate(getContext(), R.layout.common_top_bar_right_text, null);
        tv.setText(text);
        tv.setOnClickListener(listener);
        llRight.addView(tv);
        return this;
    }

    /** A left chevron drawn with a path, so the bar needs no image resource. */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(int color, float density) {
            size = (int) (20 * density);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Path path = new Path();
            path.moveTo(b.left + b.width() * 0.65f, b.top + b.height() * 0.2f);
            path.lineTo(b.left + b.width() * 0.35f, b.exactCenterY());
            path.lineTo(b.left + b.width() * 0.65f, b.top + b.height() * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
