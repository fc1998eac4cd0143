/*
 * Finds each view the activity uses inside a root view, by its id, casts it to the field's type
 * and assigns it to that activity field. The one-argument constructor uses the activity window's
 * decor view as the root. unbind clears the same fields again and can run only once.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.briravio.wmlib.R;

public class PartyPersonInfoActivity_ViewBinding implements Unbinder {
  private PartyPersonInfoActivity target;

  @UiThread
  public PartyPersonInfoActivity_ViewBinding(PartyPersonInfoActivity target) {
    // The decor view holds the activity's content, so the layout has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyPersonInfoActivity_ViewBinding(PartyPersonInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another class; the quoted field name
    // is used in that error message.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head_userInfo, "field 'civ_head'", RCImageView.class);
    target.rl_civ_head = Utils.findRequiredViewAsType(source, R.id.rl_civhead_userInfo, "field 'rl_civ_head'", RelativeLayout.class);
    target.rl_nickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname_userInfo, "field 'rl_nickname'", LinearLayout.class);
    target.rl_username = Utils.findRequiredViewAsType(source, R.id.ll_username_userInfo, "field 'rl_username'", LinearLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex_userInfo, "field 'rl_sex'", RelativeLayout.class);
    target.tvLogut = Utils.findRequiredViewAsType(source, R.id.tv_logut, "field 'tvLogut'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nickname_userInfo, "field 'tv_nick'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_username_userInfo, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex_userInfo, "field 'tv_sex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyPersonInfoActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.civ_head = null;
    target.rl_civ_head = null;
    target.rl_nickname = null;
    target.rl_username = null;
    target.rl_sex = null;
    target.tvLogut = null;
    target.tv_nick = null;
    target.tv_name = null;
    target.tv_sex = null;
  }
}
