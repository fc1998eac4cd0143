// Replacement for Android-PickerView's TimePickerView: year/month/day/hour/minute/second columns as the type says, kept within the range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Picked year, month (1-12), day, hour, minute, second. */
    private final int[] vals;
    /** Column of each field (-1 when the type hides it) and the first value its column lists. */
    private final int[] columnOf = new int[6];
    private final int[] firstValue = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        vals = fields(options.date != null ? options.date : Calendar.getInstance());
        for (int f = 0; f < 6; f++) {
            columnOf[f] = options.type[f] ? columns.size() : -1;
            if (options.type[f]) {
                addColumn(options.labels[f]);
            }
        }
    }

    private static int[] fields(Calendar c) {
        int[] v = new int[6];
        for (int f = 0; f < 6; f++) {
            v[f] = c.get(FIELDS[f]) + (f == 1 ? 1 : 0);
        }
        return v;
    }

    /** True when the bound's fields above f equal the picked ones, so the bound limits field f. */
    private boolean limits(Calendar bound, int f) {
        if (bound == null) {
            return false;
        }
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
        int[] r = {f == 0 ? 1900 : f == 1 || f == 2 ? 1 : 0,
                f == 0 ? 2100 : f == 1 ? 12 : f == 2 ? month.getActualMaximum(Calendar.DAY_OF_MONTH) : f == 3 ? 23 : 59};
        if (limits(mPickerOptions.startDate, f)) {
            r[0] = Math.max(r[0], fields(mPickerOptions.startDate)[f]);
        }
        if (limits(mPickerOptions.endDate, f)) {
            r[1] = Math.min(r[1], fields(mPickerOptions.endDate)[f]);
        }
        r[1] = Math.max(r[0], r[1]);
        return r;
    }

    /** Keeps every pick within its range and refills the columns of fields from..5. */
    private void refill(int from) {
        for (int f = 0; f < 6; f++) {
            int[] r = range(f);
            vals[f] = Math.max(r[0], Math.min(r[1], vals[f]));
            firstValue[f] = r[0];
            if (columnOf[f] >= 0 && f >= from) {
                List<String> items = new ArrayList<>();
                for (int v = r[0]; v <= r[1]; v++) {
                    items.add(f == 0 ? String.valueOf(v) : String.format("%02d", v));
                }
                columns.get(columnOf[f]).setItems(items, vals[f] - r[0]);
            }
        }
    }

    @Override
    protected void onShow() {
        refill(0);
    }

    @Override
    protected void onColumnPicked(int index) {
        for (int f = 0; f < 6; f++) {
            if (columnOf[f] == index) {
                vals[f] = firstValue[f] + columns.get(index).getSelected();
                refill(f + 1);
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(vals[0], vals[1] - 1, vals[2], vals[3], vals[4], vals[5]);
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), v);
        }
    }
}
