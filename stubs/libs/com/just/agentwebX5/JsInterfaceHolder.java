// Replacement for AgentWebX5's JsInterfaceHolder: exposes Java objects to the page's JavaScript.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public class JsInterfaceHolder {
    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }
}
