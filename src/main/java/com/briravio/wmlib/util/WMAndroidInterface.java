/*
 * Bridges a web page in an AgentWebX5 view to native sharing. Page script calls shareContent with
 * a JSON string, which is moved to the main thread, checked, parsed and passed to toShare to open
 * the share panel. Results are reported only as toasts from the shared listener. The context must
 * be an Activity, since toShare casts it for ShareAction.
 */
package com.briravio.wmlib.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.just.agentwebX5.AgentWebX5;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WMAndroidInterface {
    /**
     * Bound to the main looper so posted work runs on the UI thread, where the share panel can be
     * opened.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    private Context context;
    private ClickCallback clickCallback;
    private AgentWebX5 agent;

    public interface ClickCallback {
        public void htmlClickBack();
    }

    public WMAndroidInterface(AgentWebX5 agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * WebView calls JavaScript interface methods on a background thread, so the work is posted to
     * deliver and this method returns at once.
     */
    @JavascriptInterface
    public void shareContent(final String msg) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                Log.i("Info", "main Thread:" + Thread.currentThread());
                //需要在主线程运行的代码
                if (!JSON.isValidObject(msg)) {
                    ToastUtils.showToast("分享失败");
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(msg);
                // Missing fields come back as null from getString. toShare then falls back for the
                // description and thumbnail, but passes url and title through as given.
                toShare(jsonObject.getString("url"), jsonObject.getString("title"), jsonObject.getString("thumb"), jsonObject.getString("describe"));
            }
        });
        Log.i("Info", "Thread:" + Thread.currentThread());
    }

    public void toShare(String url, String title, String pic, String text) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        // An empty description falls back to the title.
        umWeb.setDescription(StringUtils.isEmpty(text) ? title : text);
        if(!StringUtils.isEmpty(pic))
            umWeb.setThumb(new UMImage(context, pic));
        else
            umWeb.setThumb(new UMImage(context, R.mipmap.img_party_default));
        // The panel offers four platforms, and a fixed text is attached alongside the web media.
        new ShareAction((Activity) context)
                .withText("\u770b\u57c7\u6865")
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Start and cancel are ignored; success and error each show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
