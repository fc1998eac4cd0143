// Replacement for Android-PickerView's OptionsPickerView: two or three linked columns (level 2 and 3 lists are indexed by the picks before them).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        columns.clear();
        for (int i = 0; i < (options3 != null ? 3 : 2); i++) {
            // Unlike Android-PickerView, where labels are optional, setLabels must be called on
            // the builder first here, as each column reads its label from that array.
            addColumn(mPickerOptions.labels[i]);
        }
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    private List<String> texts(List<T> items) {
        List<String> out = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                out.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return out;
    }

    /** Refills the columns after the given one from the picks before them. */
    private void refill(int from, boolean restore) {
        for (int i = from + 1; i < columns.size(); i++) {
            int p0 = columns.get(0).getSelected();
            List<T> items = i == 1 ? at(options2, p0) : at(at(options3, p0), columns.get(1).getSelected());
            columns.get(i).setItems(texts(items), restore ? 0 : columns.get(i).getSelected());
        }
    }

    @Override
    protected void onShow() {
        columns.get(0).setItems(texts(options1), columns.get(0).getSelected());
        refill(0, false);
    }

    @Override
    protected void onColumnPicked(int index) {
        refill(index, mPickerOptions.restoreItem);
    }

    @Override
    protected void onSubmit(View v) {
        mPickerOptions.optionsSelectListener.onOptionsSelect(columns.get(0).getSelected(), columns.get(1).getSelected(),
                columns.size() > 2 ? columns.get(2).getSelected() : 0, v);
    }
}
