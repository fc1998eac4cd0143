package com.briravio.wmlib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VSActivity_ViewBinding implements Unbinder {
  private VSActivity target;

  @UiThread
  public VSActivity_ViewBinding(VSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VSActivity_ViewBinding(VSActivity target, View source) {
    this.target = target;

    target.titleTab = Utils.findRequiredViewAsType(source, 2131428103, "field 'titleTab'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, 2131428298, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTab = null;
    target.viewPager = null;
  }
}
