/*
 * Static helpers that load a URL into an ImageView with Glide after first checking the URL. When
 * the URL is empty, most of them put a fallback drawable on the view directly, so the view does
 * not keep an earlier image. loadNoHolder instead leaves the view untouched. The helpers differ
 * only in placeholder choice, cropping and whether the source is decoded as a GIF.
 */
package com.briravio.wmlib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;

public class GlideUtil {

    public static void load(Context context, String url, ImageView imageView)
    {
        // An empty URL skips Glide entirely and goes to the fallback branch.
        if(!StringUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.img_party_default)
                            .error(R.mipmap.img_party_default).dontAnimate())
                    .into(imageView);
        }else{
            imageView.setImageResource(R.mipmap.img_party_default);
        }
    }

    /**
     * The caller's drawable id serves as placeholder, error image and empty-URL fallback; unlike
     * the first overload, the image is center-cropped.
     */
    public static void load(Context context,int placeHolder, String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeHolder)
                            .error(placeHolder)
                            .dontAnimate()
                            .centerCrop())
                    .into(imageView);
        }else{
            imageView.setImageResource(placeHolder);
        }
    }

    /**
     * With an empty URL nothing happens, so the view keeps whatever it showed before, and no
     * placeholder is shown while loading.
     */
    public static void loadNoHolder(Context context,String url,ImageView imageView)
    {
        if(!StringUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().dontAnimate())
                    .into(imageView);
        }
    }

    /**
     * Same as the first load but center-cropped.
     */
    public static void loadCP(Context context, String url, ImageView imageView)
    {
        if(!StringUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.img_party_default)
                            .error(R.mipmap.img_party_default).dontAnimate().centerCrop())
                    .into(imageView);
        }else{
            imageView.setImageResource(R.mipmap.img_party_default);
        }
    }

    /**
     * asGif must come before load so Glide decodes the source as an animated GIF; no placeholder
     * or error drawable is configured for this request.
     */
    public static void loadGif(Context context, String url, ImageView imageView)
    {
        if(!StringUtils.isEmpty(url)) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .into(imageView);
        }else{
            imageView.setImageResource(R.mipmap.img_party_default);
        }
    }
}
