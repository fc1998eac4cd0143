// Replacement for the PhotoView fork: told where on the photo a tap landed.
package com.ashlikun.photoview.listener;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are fractions (0..1) of the shown photo's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
