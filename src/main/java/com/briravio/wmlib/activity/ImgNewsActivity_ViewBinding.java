package com.briravio.wmlib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ImgNewsActivity_ViewBinding implements Unbinder {
  private ImgNewsActivity target;

  @UiThread
  public ImgNewsActivity_ViewBinding(ImgNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgNewsActivity_ViewBinding(ImgNewsActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvImgNews = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvImgNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvImgNews = null;
  }
}
