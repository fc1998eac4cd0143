/*
 * Butter Knife binding for PartyTrendsFragment: binds the MagicIndicator tab strip and its
 * ViewPager from the inflated view, and unbind nulls both so the fragment drops them.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class PartyTrendsFragment_ViewBinding implements Unbinder {
  private PartyTrendsFragment target;

  @UiThread
  public PartyTrendsFragment_ViewBinding(PartyTrendsFragment target, View source) {
    this.target = target;

    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
    // The pager is looked up by a literal numeric id rather than an R field, so it resolves only
    // while that number matches the pager's id in the layout.
    target.tabPager = Utils.findRequiredViewAsType(source, 2131428298, "field 'tabPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyTrendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTab = null;
    target.tabPager = null;
  }
}
