package com.briravio.common.imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

public class GlideImageLoader {

    /** Loads url into view; resId is the placeholder and error image, and shown alone for no url. */
    public void displayImage(String url, int resId, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            GlideApp.with(view.getContext()).clear(view);
            view.setImageResource(resId);
            return;
        }
        GlideApp.with(view.getContext()).load(url).placeholder(resId).error(resId).into(view);
    }
}
