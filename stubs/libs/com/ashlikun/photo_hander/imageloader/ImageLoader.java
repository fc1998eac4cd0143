// Replacement for PhotoHander's ImageLoader: how the picker would load thumbnails and previews (the app gives a Glide one).
package com.ashlikun.photo_hander.imageloader;

import android.widget.ImageView;

import java.io.File;

public interface ImageLoader {
    void loadImage(ImageView imageView, String uri);

    void loadPreImage(ImageView imageView, String uri);

    void loadPreImage(ImageView imageView, String url, int width, int height);

    void loadPreImageTarget(ImageView imageView, String uri, int width, int height);

    void loadPreImage(ImageView imageView, File file, int width, int height);

    void clearMemoryCache();
}
