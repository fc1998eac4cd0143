package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class SumitOrderActivity_ViewBinding implements Unbinder {
  private SumitOrderActivity target;

  @UiThread
  public SumitOrderActivity_ViewBinding(SumitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SumitOrderActivity_ViewBinding(SumitOrderActivity target, View source) {
    this.target = target;

    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tvPersonInfo'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPoints = Utils.findRequiredViewAsType(source, R.id.tv_goods_points, "field 'tvGoodsPoints'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.tvCovertNum = Utils.findRequiredViewAsType(source, R.id.tv_covert_num, "field 'tvCovertNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvAllPoints = Utils.findRequiredViewAsType(source, R.id.tv_all_points, "field 'tvAllPoints'", TextView.class);
    target.tvCovertNow = Utils.findRequiredViewAsType(source, R.id.tv_covert_now, "field 'tvCovertNow'", TextView.class);
    target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    target.llAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'llAddressInfo'", LinearLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SumitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonInfo = null;
    target.tvAddressDetail = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsPoints = null;
    target.ivReduce = null;
    target.tvCovertNum = null;
    target.ivAdd = null;
    target.tvAllPoints = null;
    target.tvCovertNow = null;
    target.llAddAddress = null;
    target.llAddressInfo = null;
    target.ivEdit = null;
  }
}
