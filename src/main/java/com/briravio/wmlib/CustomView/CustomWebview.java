/*
 * WebView subclass from the com.tencent.smtt SDK that applies one fixed set of settings whichever
 * constructor creates it. Each of the five constructors passes its arguments to the matching super
 * constructor, stores the context and then calls initView, so the settings are already in place
 * when the caller first gets the view.
 */
package com.briravio.wmlib.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import com.briravio.wmlib.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class CustomWebview extends WebView{

    /**
     * Kept so initView can resolve the background colour resource; every constructor sets it
     * before calling initView.
     */
    private Context mContext;
    public CustomWebview(Context context) {
        super(context);
        this.mContext=context;
        initView();
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        initView();
    }

    public CustomWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        initView();
    }

    public CustomWebview(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        this.mContext=context;
        initView();
    }

    public CustomWebview(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javascriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, javascriptInterfaces, privateBrowsing);
        this.mContext=context;
        initView();
    }

    /**
     * Enables JavaScript and DOM storage and fits wide pages to the screen width. Turns off zoom
     * and its controls, loads from the network instead of the cache, and disables over-scroll.
     */
    private void initView() {
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setLoadWithOverviewMode(true);
        this.getSettings().setSupportZoom(false);
        this.getSettings().setBuiltInZoomControls(false);
        this.getSettings().setDisplayZoomControls(false);
        this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.getSettings().setDomStorageEnabled(true);
        this.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        this.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }
}
