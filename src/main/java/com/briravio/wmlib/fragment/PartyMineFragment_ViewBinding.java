/*
 * Connects PartyMineFragment's view fields to the views in its inflated layout and later
 * disconnects them. The constructor looks up each id with findRequiredViewAsType, which throws
 * with a message naming the field if the view is missing or has another type. unbind sets the same
 * fields and the stored target to null, so a second call throws IllegalStateException.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.briravio.wmlib.R;

/**
 * Keeps a reference to the fragment only from binding until unbind.
 */
public class PartyMineFragment_ViewBinding implements Unbinder {
  private PartyMineFragment target;

  @UiThread
  public PartyMineFragment_ViewBinding(PartyMineFragment target, View source) {
    this.target = target;

    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivShare'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RCImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLeavePoints = Utils.findRequiredViewAsType(source, R.id.tv_leave_points, "field 'tvLeavePoints'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.llEtPwd = Utils.findRequiredViewAsType(source, R.id.ll_et_pwd, "field 'llEtPwd'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.llViewRecord = Utils.findRequiredViewAsType(source, R.id.ll_view_record, "field 'llViewRecord'", LinearLayout.class);
    target.tvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    target.tvMinePoints = Utils.findRequiredViewAsType(source, R.id.tv_mine_points, "field 'tvMinePoints'", TextView.class);
    target.rlToView = Utils.findRequiredViewAsType(source, R.id.rl_to_view, "field 'rlToView'", RelativeLayout.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_activity_notice, "field 'llNotice'", LinearLayout.class);
    target.llManageAddress = Utils.findRequiredViewAsType(source, R.id.ll_manage_address, "field 'llManageAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyMineFragment target = this.target;
    // A null target means unbind has already run, and a repeated call fails with an exception
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.ivShare = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvLeavePoints = null;
    target.ivSign = null;
    target.llUser = null;
    target.llPoints = null;
    target.icon = null;
    target.llAboutUs = null;
    target.llEtPwd = null;
    target.llSetting = null;
    target.llViewRecord = null;
    target.tvToRegister = null;
    target.tvMinePoints = null;
    target.rlToView = null;
    target.llVersion = null;
    target.tvVersion = null;
    target.llNotice = null;
    target.llManageAddress = null;
  }
}
