/*
 * Adapts Glide to the photo picker library's ImageLoader interface so the picker can show images
 * from URLs or files. Every load uses the same options: center crop, no animation, RGB_565
 * decoding preferred (two bytes per pixel instead of four), and the library's default error
 * drawable as both placeholder and error image. The sized variants also override the decode size.
 * One of them draws through its own target so it can change the view's scale type.
 * clearMemoryCache empties Glide's memory cache through the application context.
 */
package com.briravio.wmlib.util;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ashlikun.photo_hander.imageloader.ImageLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briravio.common.base.BaseApplication;
import com.briravio.common.imageloader.GlideApp;

import java.io.File;

@SuppressLint("ParcelCreator")
public class GlideImageLoader implements ImageLoader {
    public GlideImageLoader() {
    }

    /**
     * No override is given, so Glide sizes the request to the view itself.
     */
    @Override
    public void loadImage(ImageView imageView, String uri) {
        GlideApp.with(imageView.getContext()).load(uri)
                .apply(new RequestOptions().centerCrop().dontAnimate().format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(com.ashlikun.photo_hander.R.drawable.ph_default_error)
                        .error(com.ashlikun.photo_hander.R.drawable.ph_default_error)
                )
                .into(imageView);
    }

    /**
     * Identical to loadImage; a preview load is treated exactly like a normal one.
     */
    @Override
    public void loadPreImage(ImageView imageView, String uri) {
        GlideApp.with(imageView.getContext()).load(uri)
                .apply(new RequestOptions().centerCrop().dontAnimate().format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(com.ashlikun.photo_hander.R.drawable.ph_default_error)
                        .error(com.ashlikun.photo_hander.R.drawable.ph_default_error)
                )
                .into(imageView);
    }

    /**
     * Draws through a SimpleTarget instead of the view, so the drawable is set by hand once ready.
     * The placeholder and error drawables go to that target, whose default handlers do not put
     * them on the view.
     */
    @Override
    public void loadPreImage(final ImageView imageView, String url, int width, final int height) {
        GlideApp.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().centerCrop().dontAnimate().format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(com.ashlikun.photo_hander.R.drawable.ph_default_error)
                        .error(com.ashlikun.photo_hander.R.drawable.ph_default_error)
                )
                .override(width, height).centerCrop().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Compares the decoded drawable's height with the requested one. With height 200,
                // a 300-pixel-high drawable switches the view to CENTER_CROP. A drawable 200 high
                // or less keeps whatever scale type the view already had.
                if (resource.getIntrinsicHeight() > height) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                imageView.setImageDrawable(resource);
            }
        });
    }

    /**
     * Same options and size override as the callback variant, but the result goes straight into
     * the view, so placeholder and error images do show.
     */
    @Override
    public void loadPreImageTarget(ImageView imageView, String uri, int width, int height) {
        GlideApp.with(imageView.getContext()).load(uri)
                .apply(new RequestOptions().centerCrop().dontAnimate().format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(com.ashlikun.photo_hander.R.drawable.ph_default_error)
                        .error(com.ashlikun.photo_hander.R.drawable.ph_default_error)
                )
                .override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, File file, int width, int height) {
        GlideApp.with(imageView.getContext()).load(file)
                .apply(new RequestOptions().centerCrop().dontAnimate().format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(com.ashlikun.photo_hander.R.drawable.ph_default_error)
                        .error(com.ashlikun.photo_hander.R.drawable.ph_default_error)
                )
                .override(width, height).centerCrop().into(imageView);
    }

    /**
     * There is no view here, so the application instance supplies the context; Glide requires
     * clearMemory to run on the main thread.
     */
    @Override
    public void clearMemoryCache() {
        GlideApp.get(BaseApplication.getInstance()).clearMemory();
    }
}
