// Stand-in for the Tencent X5 SDK's WebSettings: hands each setting on to the system WebView's settings.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setJavaScriptEnabled(boolean flag) { s.setJavaScriptEnabled(flag); }
    public void setUseWideViewPort(boolean use) { s.setUseWideViewPort(use); }
    public void setLoadWithOverviewMode(boolean overview) { s.setLoadWithOverviewMode(overview); }
    public void setSupportZoom(boolean support) { s.setSupportZoom(support); }
    public void setBuiltInZoomControls(boolean enabled) { s.setBuiltInZoomControls(enabled); }
    public void setDisplayZoomControls(boolean enabled) { s.setDisplayZoomControls(enabled); }
    public void setCacheMode(int mode) { s.setCacheMode(mode); }
    public void setDomStorageEnabled(boolean flag) { s.setDomStorageEnabled(flag); }
}
