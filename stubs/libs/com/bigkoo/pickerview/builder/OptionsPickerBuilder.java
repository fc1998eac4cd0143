// Replacement for Android-PickerView's OptionsPickerBuilder: collects the settings of a one- to three-level options picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o.context = context;
        o.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) { o.titleText = text; return this; }
    public OptionsPickerBuilder setContentTextSize(int size) { o.contentTextSize = size; return this; }
    public OptionsPickerBuilder setDividerColor(int color) { o.dividerColor = color; return this; }
    public OptionsPickerBuilder setBgColor(int color) { o.bgColor = color; return this; }
    public OptionsPickerBuilder setTitleColor(int color) { o.titleColor = color; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { o.cancelColor = color; return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { o.submitColor = color; return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { o.textColorCenter = color; return this; }
    public OptionsPickerBuilder isRestoreItem(boolean restore) { o.restoreItem = restore; return this; }
    public OptionsPickerBuilder isCenterLabel(boolean center) { o.centerLabel = center; return this; }
    public OptionsPickerBuilder setBackgroundId(int outsideColor) { o.outSideColor = outsideColor; return this; }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        o.labels = new String[]{label1, label2, label3};
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(o);
    }
}
