/*
 * Binds the views of PartyNewsDetailActivity by id. A constructor finds each required view under
 * the window's decor view or under a given root and assigns it to the matching activity field, and
 * unbind sets those fields back to null. A lookup whose id is missing, or whose view has another
 * type, fails with the quoted field name in its message. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class PartyNewsDetailActivity_ViewBinding implements Unbinder {
  private PartyNewsDetailActivity target;

  @UiThread
  public PartyNewsDetailActivity_ViewBinding(PartyNewsDetailActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyNewsDetailActivity_ViewBinding(PartyNewsDetailActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'llComment'", LinearLayout.class);
    target.llViewComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'llViewComment'", RelativeLayout.class);
    target.bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'bottom'");
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.noNet = Utils.findRequiredView(source, R.id.view_no_network, "field 'noNet'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'frameLayout'", FrameLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the null check above.
    this.target = null;

    target.ll = null;
    target.llComment = null;
    target.llViewComment = null;
    target.bottom = null;
    target.llScore = null;
    target.noNet = null;
    target.frameLayout = null;
    target.tvCommentNum = null;
  }
}
