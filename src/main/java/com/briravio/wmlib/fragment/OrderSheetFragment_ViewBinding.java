/*
 * Butter Knife binding for OrderSheetFragment's form: the constructor fills seven EditText fields
 * and the tvSumit TextView from the inflated layout, and unbind nulls each of them.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class OrderSheetFragment_ViewBinding implements Unbinder {
  private OrderSheetFragment target;

  @UiThread
  public OrderSheetFragment_ViewBinding(OrderSheetFragment target, View source) {
    this.target = target;

    // Each lookup casts to the field's type and throws, naming the field, if the id is missing or
    // the layout declares a widget of another class, so a layout mismatch fails here rather than
    // later.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etActivity = Utils.findRequiredViewAsType(source, R.id.et_activity, "field 'etActivity'", EditText.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    target.etLiuYan = Utils.findRequiredViewAsType(source, R.id.et_liuyan, "field 'etLiuYan'", EditText.class);
    target.etZhendi = Utils.findRequiredViewAsType(source, R.id.et_zhendi, "field 'etZhendi'", EditText.class);
    target.tvSumit = Utils.findRequiredViewAsType(source, R.id.tv_sumit, "field 'tvSumit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Guarded so that a second unbind throws; the eight fields nulled below must match the eight
    // bound above, or a view would outlive the fragment's layout.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etUnit = null;
    target.etActivity = null;
    target.etSuggestion = null;
    target.etLiuYan = null;
    target.etZhendi = null;
    target.tvSumit = null;
  }
}
