/*
 * A PopupWindow whose content is a white single-choice ListView built in the constructor. The
 * adapter reads the items list directly, so clicks and notifyBindArrayList both work on that one
 * list. The window is full width, sized to its rows, focusable and closes on outside touches.
 */
package com.briravio.wmlib.CustomView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up list for picking one of the given texts (shown with the PopupWindow show methods); a pick
 * is reported to the callback and closes the pop-up.
 */
public class SingleSelectorView extends PopupWindow {

    /**
     * The popup's own copy of the texts. The adapter is backed by this same list, so it should
     * only change through notifyBindArrayList.
     */
    private List<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private selectorCallBack callBack;

    public SingleSelectorView(Activity activity, List<String> list) {
        super(activity);
        // Copies the caller's list, so later changes there are not shown; a null list throws.
        items.addAll(list);
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callBack != null) {
                    callBack.selectCondition(items.get(position), position);
                }
                // Dismisses even when no callback is set.
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setSelectCallBack(selectorCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces the texts with those of the given list; the previous pick is cleared.
     */
    public void notifyBindArrayList(List<String> list) {
        // Refills the same list object rather than replacing it, because the adapter keeps a
        // reference to it.
        items.clear();
        items.addAll(list);
        // Without clearChoices, the old checked position would stay marked on the new texts.
        listView.clearChoices();
        adapter.notifyDataSetChanged();
    }

    public interface selectorCallBack {
        void selectCondition(String value, int pos);
    }
}
