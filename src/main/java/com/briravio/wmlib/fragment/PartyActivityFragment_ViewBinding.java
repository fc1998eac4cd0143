/*
 * Butter Knife binding for PartyActivityFragment: binds its activity list and refresh layout from
 * the inflated view into the fragment and releases both in unbind, which throws if it is called
 * again.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyActivityFragment_ViewBinding implements Unbinder {
  private PartyActivityFragment target;

  @UiThread
  public PartyActivityFragment_ViewBinding(PartyActivityFragment target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a view of another class throws here with the
    // field's name in the message.
    target.rvActivitys = Utils.findRequiredViewAsType(source, R.id.rv_activitys, "field 'rvActivitys'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail fast instead of running twice.
    this.target = null;

    target.rvActivitys = null;
    target.refreshLayout = null;
  }
}
