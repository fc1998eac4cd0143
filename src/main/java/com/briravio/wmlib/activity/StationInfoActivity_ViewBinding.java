/*
 * Binds the three views of StationInfoActivity by id, looking them up in a given root view or, by
 * default, in the window's decor view, and assigns them to the activity's fields. unbind clears
 * those fields again and can run only once per binding.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class StationInfoActivity_ViewBinding implements Unbinder {
  private StationInfoActivity target;

  @UiThread
  public StationInfoActivity_ViewBinding(StationInfoActivity target) {
    // With no root view given, the lookup runs over the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationInfoActivity_ViewBinding(StationInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and puts
    // the field description in its message.
    target.rvUnit = Utils.findRequiredViewAsType(source, R.id.rv_unit_list, "field 'rvUnit'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSide = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUnit = null;
    target.indexBar = null;
    target.tvSide = null;
  }
}
