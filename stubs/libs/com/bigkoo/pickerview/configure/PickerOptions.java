// Replacement for Android-PickerView's PickerOptions: the settings the builders collect for a picker dialog.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String titleText = "";
    /**
     * Unset sizes and colours stay 0 in this stub, whereas the library's PickerOptions starts them
     * at non-zero defaults.
     */
    public int contentTextSize;
    public int dividerColor;
    public int bgColor;
    public int titleColor;
    public int cancelColor;
    public int submitColor;
    public int textColorCenter;
    public int textColorOut = 0xFFA8A8A8;
    public int outSideColor;
    public boolean restoreItem;
    public boolean centerLabel = true;
    public boolean dialog;
    /** One label per column. */
    public String[] labels;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
