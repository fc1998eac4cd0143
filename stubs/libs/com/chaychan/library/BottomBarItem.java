// Replacement for BottomBarLayout's BottomBarItem: a tab of an icon over a text, drawn normal or selected from its XML attributes.
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {
    private final int iconNormal;
    private final int iconSelected;
    private final int textColorNormal;
    private final int textColorSelected;
    private final ImageView icon;
    private final TextView text;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        iconNormal = a.getResourceId(R.styleable.BottomBarItem_iconNormal, 0);
        iconSelected = a.getResourceId(R.styleable.BottomBarItem_iconSelected, 0);
        String itemText = a.getString(R.styleable.BottomBarItem_itemText);
        textColorNormal = a.getColor(R.styleable.BottomBarItem_textColorNormal, 0xFF999999);
        textColorSelected = a.getColor(R.styleable.BottomBarItem_textColorSelected, 0xFFD33D3C);
        float density = getResources().getDisplayMetrics().density;
        float textSize = a.getDimension(R.styleable.BottomBarItem_itemTextSize, 12 * getResources().getDisplayMetrics().scaledDensity);
        a.recycle();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        addView(icon, new LayoutParams((int) (22 * density), (int) (22 * density)));
        text = new TextView(context);
        text.setText(itemText);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (3 * density);
        addView(text, textParams);
        setStatus(false);
    }

    void setStatus(boolean selected) {
        icon.setImageResource(selected ? iconSelected : iconNormal);
        text.setTextColor(selected ? textColorSelected : textColorNormal);
        setSelected(selected);
    }
}
