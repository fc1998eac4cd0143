// Replacement for Android-PickerView's TimePickerView: year/month/day columns (the only ones the app asks for), kept within the range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
    /** Picked year, month (1-12), day. */
    private final int[] vals;
    /** The first value each column lists. */
    private final int[] firstValue = new int[3];

    public TimePickerView(PickerOptions options) {
        super(options);
        vals = fields(options.date);
        for (int f = 0; f < 3; f++) {
            // setLabel must have been called on the builder, as each column reads its label from
            // that array; in Android-PickerView the labels are optional.
            addColumn(options.labels[f]);
        }
    }

    private static int[] fields(Calendar c) {
        int[] v = new int[3];
        for (int f = 0; f < 3; f++) {
            v[f] = c.get(FIELDS[f]) + (f == 1 ? 1 : 0);
        }
        return v;
    }

    /** True when the bound's fields above f equal the picked ones, so the bound limits field f. */
    private boolean limits(Calendar bound, int f) {
        int[] b = fields(bound);
        for (int g = 0; g < f; g++) {
            if (b[g] != vals[g]) {
                return false;
            }
        }
        return true;
    }

    private int[] range(int f) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(vals[0], vals[1] - 1, 1);
        int[] r = {f == 0 ? 1900 : 1, f == 0 ? 2100 : f == 1 ? 12 : month.getActualMaximum(Calendar.DAY_OF_MONTH)};
        if (limits(mPickerOptions.startDate, f)) {
            r[0] = Math.max(r[0], fields(mPickerOptions.startDate)[f]);
        }
        if (limits(mPickerOptions.endDate, f)) {
            r[1] = Math.min(r[1], fields(mPickerOptions.endDate)[f]);
        }
        r[1] = Math.max(r[0], r[1]);
        return r;
    }

    /** Keeps every pick within its range and refills the columns from..2. */
    private void refill(int from) {
        for (int f = 0; f < 3; f++) {
            int[] r = range(f);
            vals[f] = Math.max(r[0], Math.min(r[1], vals[f]));
            firstValue[f] = r[0];
            if (f >= from) {
                List<String> items = new ArrayList<>();
                for (int v = r[0]; v <= r[1]; v++) {
                    items.add(f == 0 ? String.valueOf(v) : String.format("%02d", v));
                }
                columns.get(f).setItems(items, vals[f] - r[0]);
            }
        }
    }

    @Override
    protected void onShow() {
        refill(0);
    }

    @Override
    protected void onColumnPicked(int index) {
        vals[index] = firstValue[index] + columns.get(index).getSelected();
        refill(index + 1);
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(vals[0], vals[1] - 1, vals[2]);
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), v);
    }
}
