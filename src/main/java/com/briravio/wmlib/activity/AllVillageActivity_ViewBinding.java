/*
 * Binds the activity's ExpandableListView field to R.id.listView and clears the field again on
 * unbind.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class AllVillageActivity_ViewBinding implements Unbinder {
  private AllVillageActivity target;

  @UiThread
  public AllVillageActivity_ViewBinding(AllVillageActivity target) {
    // The decor view is the root, so the id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVillageActivity_ViewBinding(AllVillageActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVillageActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
