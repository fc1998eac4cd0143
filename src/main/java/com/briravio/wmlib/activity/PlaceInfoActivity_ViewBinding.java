/*
 * Butter Knife binding that finds PlaceInfoActivity's three views by id, assigns them to its
 * fields, and sets them back to null on unbind.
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

public class PlaceInfoActivity_ViewBinding implements Unbinder {
  private PlaceInfoActivity target;

  @UiThread
  public PlaceInfoActivity_ViewBinding(PlaceInfoActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceInfoActivity_ViewBinding(PlaceInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.rvUnit = Utils.findRequiredViewAsType(source, R.id.rv_unit_list, "field 'rvUnit'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSide = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceInfoActivity target = this.target;
    // unbind may run only once. A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUnit = null;
    target.indexBar = null;
    target.tvSide = null;
  }
}
