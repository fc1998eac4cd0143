// Stand-in for the Umeng share SDK's ShareAction: open() shows a board of the display list; picking a platform (or share() to the set one) records the share in the log (tag UMShare) and reports onStart then onResult (onError for a link without a URL).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA[] displayList = {};
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].toString();
        }
        // The board here is a plain AlertDialog list of platform names, unlike the Umeng SDK,
        // whose open() shows its own share board.
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        platform = displayList[which];
                        share();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel(platform);
                    }
                })
                .show();
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (media instanceof UMWeb && (((UMWeb) media).toUrl() == null || ((UMWeb) media).toUrl().isEmpty())) {
            if (listener != null) {
                listener.onError(platform, new IllegalArgumentException("UMWeb url is empty"));
            }
            return;
        }
        // Nothing is sent here, unlike the Umeng SDK, which hands the content to the chosen
        // platform's app; this stub only logs it and reports success at once.
        Log.i("UMShare", "share to " + platform.name() + ": text=" + text + ", media=" + media);
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
