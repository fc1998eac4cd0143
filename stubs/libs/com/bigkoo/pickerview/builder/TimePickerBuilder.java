// Replacement for Android-PickerView's TimePickerBuilder: collects the settings of a date picker. setType is a no-op: the picker
// shows year, month and day, the one type the app asks for, and setLabel keeps the labels of those three.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o.context = context;
        o.timeSelectListener = listener;
    }

    public TimePickerBuilder setContentTextSize(int size) { o.contentTextSize = size; return this; }
    public TimePickerBuilder setDividerColor(int color) { o.dividerColor = color; return this; }
    public TimePickerBuilder setBgColor(int color) { o.bgColor = color; return this; }
    public TimePickerBuilder setTitleColor(int color) { o.titleColor = color; return this; }
    public TimePickerBuilder setCancelColor(int color) { o.cancelColor = color; return this; }
    public TimePickerBuilder setSubmitColor(int color) { o.submitColor = color; return this; }
    public TimePickerBuilder setTextColorCenter(int color) { o.textColorCenter = color; return this; }
    public TimePickerBuilder setType(boolean[] type) { return this; }
    public TimePickerBuilder isDialog(boolean dialog) { o.dialog = dialog; return this; }
    public TimePickerBuilder setOutSideColor(int color) { o.outSideColor = color; return this; }
    /**
     * Unlike Android-PickerView, which falls back to the current date and to 1900 to 2100 when
     * these are unset, this stub needs setDate and setRangDate before the picker is built and
     * shown, since TimePickerView reads the fields of all three calendars.
     */
    public TimePickerBuilder setDate(Calendar date) { o.date = date; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        o.labels = new String[]{year, month, day};
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        o.startDate = startDate;
        o.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(o);
    }
}
