package com.briravio.wmlib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamBuildingActivity_ViewBinding implements Unbinder {
  private TeamBuildingActivity target;

  @UiThread
  public TeamBuildingActivity_ViewBinding(TeamBuildingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamBuildingActivity_ViewBinding(TeamBuildingActivity target, View source) {
    this.target = target;

    target.rvTeam = Utils.findRequiredViewAsType(source, 2131427929, "field 'rvTeam'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131427931, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamBuildingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeam = null;
    target.refreshLayout = null;
  }
}
