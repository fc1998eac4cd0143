/*
 * Binds WLActivity's five view fields to their views in a layout and clears them again on unbind.
 * The constructor fills the fields, and unbind may run only once after that.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class WLActivity_ViewBinding implements Unbinder {
  private WLActivity target;

  @UiThread
  public WLActivity_ViewBinding(WLActivity target) {
    // With no root given, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WLActivity_ViewBinding(WLActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or of another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.express_status_tv, "field 'tvStatus'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.express_company_tv, "field 'tvCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.express_number_tv, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivGoods = null;
    target.tvStatus = null;
    target.tvCompany = null;
    target.tvNum = null;
  }
}
