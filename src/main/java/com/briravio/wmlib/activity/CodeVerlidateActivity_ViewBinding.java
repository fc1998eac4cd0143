/*
 * Looks up the phone and code inputs, the get-code button and the confirm text by id and stores
 * them in the activity's fields; unbind sets them back to null.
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

public class CodeVerlidateActivity_ViewBinding implements Unbinder {
  private CodeVerlidateActivity target;

  @UiThread
  public CodeVerlidateActivity_ViewBinding(CodeVerlidateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeVerlidateActivity_ViewBinding(CodeVerlidateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and names the
    // field in the message.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    target.btn_getCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeVerlidateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.ed_phone = null;
    target.ed_code = null;
    target.btn_getCode = null;
    target.tv_confirm = null;
  }
}
