/*
 * Builds a title bar from the common_top_bar layout. The constructor finds the title, the
 * right-hand container and the back icon, and sends the icon's click to a listener if one is set.
 * Callers then set the title and append clickable texts on the right.
 */
package com.briravio.common.widget;

import android.app.Activity;
import android.content.Context;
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

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_top_bar, this);
        tvTitle = findViewById(R.id.common_top_bar_title);
        llRight = findViewById(R.id.common_top_bar_right);
        ImageView ivLeft = findViewById(R.id.common_top_bar_back);
        ivLeft.setImageResource(R.drawable.ic_back_white);
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener replaces the default finish entirely, as BaseWebActivity uses to step
                // back through page history. With no listener and a context that is not an
                // Activity, the tap does nothing.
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

    public void addRightText(String text, View.OnClickListener listener) {
        // Inflated with no parent, so layout_ attributes on the text's root are ignored and
        // llRight gives it default params.
        TextView tv = (TextView) inflate(getContext(), R.layout.common_top_bar_right_text, null);
        tv.setText(text);
        tv.setOnClickListener(listener);
        // Texts are appended in call order; nothing here removes them.
        llRight.addView(tv);
    }
}
