/*
 * Butter Knife binding for PartyOrderFragment: binds the two LinearLayout entries llOrderSheet and
 * llOrderComment and the FrameLayout flContent from the layout, and unbind clears them.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class PartyOrderFragment_ViewBinding implements Unbinder {
  private PartyOrderFragment target;

  @UiThread
  public PartyOrderFragment_ViewBinding(PartyOrderFragment target, View source) {
    this.target = target;

    target.llOrderSheet = Utils.findRequiredViewAsType(source, R.id.ll_order_sheet, "field 'llOrderSheet'", LinearLayout.class);
    target.llOrderComment = Utils.findRequiredViewAsType(source, R.id.ll_order_comment, "field 'llOrderComment'", LinearLayout.class);
    // flContent is typed as a FrameLayout, so the layout must declare fl_content with that class
    // or the cast check throws.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyOrderFragment target = this.target;
    // Only one unbind per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOrderSheet = null;
    target.llOrderComment = null;
    target.flContent = null;
  }
}
