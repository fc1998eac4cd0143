/*
 * Connects the activity's record RecyclerView and SmartRefreshLayout fields to their views by id,
 * and sets both to null on unbind.
 */
package com.briravio.wmlib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CovertRecordActivity_ViewBinding implements Unbinder {
  private CovertRecordActivity target;

  @UiThread
  public CovertRecordActivity_ViewBinding(CovertRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CovertRecordActivity_ViewBinding(CovertRecordActivity target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CovertRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes this binding one-shot: a repeat unbind throws IllegalStateException.
    this.target = null;

    target.rvRecord = null;
    target.refreshLayout = null;
  }
}
