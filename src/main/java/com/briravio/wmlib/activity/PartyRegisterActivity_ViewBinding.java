/*
 * Finds each view of PartyRegisterActivity by id in a root view and assigns it, cast to the right
 * type, to the matching field. If only the activity is given, the window's decor view is used as
 * the root. unbind() clears every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class PartyRegisterActivity_ViewBinding implements Unbinder {
  private PartyRegisterActivity target;

  @UiThread
  public PartyRegisterActivity_ViewBinding(PartyRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyRegisterActivity_ViewBinding(PartyRegisterActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.etHome = Utils.findRequiredViewAsType(source, R.id.et_home, "field 'etHome'", EditText.class);
    target.etDanWei = Utils.findRequiredViewAsType(source, R.id.et_danwei, "field 'etDanWei'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etCpwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etCpwd'", EditText.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnCode'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyRegisterActivity target = this.target;
    // The target is cleared on the first call, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etBirthday = null;
    target.etHome = null;
    target.etDanWei = null;
    target.etCode = null;
    target.etPwd = null;
    target.etCpwd = null;
    target.btnCode = null;
    target.tvRegister = null;
  }
}
