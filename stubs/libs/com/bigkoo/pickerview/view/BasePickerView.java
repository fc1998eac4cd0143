// Replacement for Android-PickerView's BasePickerView: a dialog with cancel / title / confirm and one list column per wheel; tapping a row picks it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final List<Column> columns = new ArrayList<>();
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
    }

    /** Called after the user picked a row in column index. */
    protected abstract void onColumnPicked(int index);

    /** Fills the columns before the dialog shows. */
    protected abstract void onShow();

    /** Called with the confirm button when the user confirms. */
    protected abstract void onSubmit(View v);

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mPickerOptions.context.getResources().getDisplayMetrics());
    }

    protected Column addColumn(String label) {
        Column column = new Column(columns.size(), label);
        columns.add(column);
        return column;
    }

    public void show() {
        if (dialog == null) {
            createDialog();
        }
        onShow();
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void createDialog() {
        PickerOptions o = mPickerOptions;
        LinearLayout root = new LinearLayout(o.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(o.bgColor);
        LinearLayout bar = new LinearLayout(o.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", o.cancelColor);
        TextView title = button(o.titleText, o.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = button("确定", o.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(o.context);
        line.setBackgroundColor(o.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout wheels = new LinearLayout(o.context);
        for (Column column : columns) {
            wheels.addView(column.list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        // Unlike Android-PickerView, which adds a non-dialog picker to the activity's content
        // view, this stub always uses a Dialog; without isDialog it is only placed at the bottom
        // at full width.
        dialog = new Dialog(o.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(o.dialog ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(o.dialog ? Gravity.CENTER : Gravity.BOTTOM);
            // Only the alpha of outSideColor is used here, as the dim level of the black backdrop
            // (alpha 0x80 gives about 0.5); Android-PickerView paints the area outside the picker
            // with the whole colour.
            window.setDimAmount(Color.alpha(o.outSideColor) / 255f);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(mPickerOptions.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dp(16), 0, dp(16), 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    /** One wheel: a list of texts with one picked row. */
    protected class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        final int index;
        final String label;
        final ListView list;
        List<String> items = new ArrayList<>();
        int selected;

        Column(int index, String label) {
            this.index = index;
            this.label = label;
            list = new ListView(mPickerOptions.context);
            list.setDivider(new ColorDrawable(mPickerOptions.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(this);
            list.setOnItemClickListener(this);
        }

        /** New rows; the pick stays where it was, within the new range. */
        void setItems(List<String> newItems, int pick) {
            items = newItems;
            selected = Math.max(0, Math.min(pick, items.size() - 1));
            notifyDataSetChanged();
            list.setSelection(Math.max(0, selected - 2));
        }

        int getSelected() {
            return selected;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            boolean picked = position == selected;
            tv.setText(items.get(position) + (picked || !mPickerOptions.centerLabel ? label : ""));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.contentTextSize);
            tv.setTextColor(picked ? mPickerOptions.textColorCenter : mPickerOptions.textColorOut);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, dp(8), 0, dp(8));
            return tv;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selected = position;
            notifyDataSetChanged();
            onColumnPicked(index);
        }
    }
}
