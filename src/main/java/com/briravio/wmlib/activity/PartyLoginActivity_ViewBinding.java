package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class PartyLoginActivity_ViewBinding implements Unbinder {
  private PartyLoginActivity target;

  @UiThread
  public PartyLoginActivity_ViewBinding(PartyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyLoginActivity_ViewBinding(PartyLoginActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    target.tvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    target.tvToFindPWD = Utils.findRequiredViewAsType(source, R.id.tv_to_findPWD, "field 'tvToFindPWD'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivLogin = null;
    target.tvToRegister = null;
    target.tvToFindPWD = null;
    target.etPhone = null;
    target.etPwd = null;
  }
}
