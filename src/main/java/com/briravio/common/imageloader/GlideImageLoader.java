package com.briravio.common.imageloader;

import android.widget.ImageView;

public class GlideImageLoader {

    /** Loads url into view; resId is the placeholder and the image for a missing or failed url. */
    public void displayImage(String url, int resId, ImageView view) {
        GlideApp.with(view.getContext()).load(url).placeholder(resId).error(resId).into(view);
    }
}
