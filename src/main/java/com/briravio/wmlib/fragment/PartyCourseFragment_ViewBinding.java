/*
 * Butter Knife binding for PartyCourseFragment: binds the MZBannerView, the course grid (a
 * GridViewForScrollView) and the refresh layout from the inflated view, and unbind nulls the same
 * three fields.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.CustomView.GridViewForScrollView;
import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class PartyCourseFragment_ViewBinding implements Unbinder {
  private PartyCourseFragment target;

  @UiThread
  public PartyCourseFragment_ViewBinding(PartyCourseFragment target, View source) {
    this.target = target;

    // All three views are required; a missing id or a view of another class throws here with the
    // field's name in the message.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", MZBannerView.class);
    target.gvCourse = Utils.findRequiredViewAsType(source, R.id.gv_course, "field 'gvCourse'", GridViewForScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.gvCourse = null;
    target.refreshLayout = null;
  }
}
