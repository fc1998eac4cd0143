/*
 * Binds PartyHomeActivity's six view fields by looking each id up in a source view, and clears
 * them again on unbind. findRequiredViewAsType throws when a view is missing or has the wrong
 * type, and the quoted field name appears in that error. unbind may be called once, and afterwards
 * the activity's fields are null.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.briravio.common.widget.NoScrollViewPager;
import com.briravio.wmlib.R;

public class PartyHomeActivity_ViewBinding implements Unbinder {
    private PartyHomeActivity target;

    @UiThread
    public PartyHomeActivity_ViewBinding(PartyHomeActivity target) {
        // With no explicit source, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartyHomeActivity_ViewBinding(PartyHomeActivity target, View source) {
        this.target = target;

        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_title, "field 'llLeft'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvTitle'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.homePager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'homePager'", NoScrollViewPager.class);
        target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", BottomBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyHomeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.llTitle = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivClose = null;
        target.homePager = null;
        target.bottomTab = null;
    }
}
