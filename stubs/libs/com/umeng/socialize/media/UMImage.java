// Stand-in for the Umeng share SDK's UMImage: an image to share, from a URL or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "image " + (url != null ? url : "res:" + Integer.toHexString(resId)) + (title != null ? " \"" + title + "\"" : "");
    }
}
