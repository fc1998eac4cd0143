/*
 * Turns a raw JSON response into callbacks. onNext passes the unchanged string to onSuccess when
 * the status field is "ok". Otherwise it routes to onReLogin or to onFailure with
 * response_error_code. An error from the Observable becomes a net_error_code failure. Subclasses
 * implement onSuccess and onFailure and may override onReLogin.
 */
package com.briravio.wmlib.api;

import android.accounts.NetworkErrorException;

import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public abstract class SubscriberCallBack extends Subscriber {
    protected abstract void onSuccess(String result);

    protected abstract void onFailure(int failCode, String msg);

    protected void onReLogin() {
    }

    public static final int net_error_code = 0;
    public static final int data_error_code = 1;
    public static final int response_error_code = 2;

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException //连接异常
                || e instanceof TimeoutException //请求超时
                || e instanceof NetworkErrorException //网络异常
                || e instanceof UnknownHostException) { //无法解析服务器地址
        }
        // Every throwable ends here with the same toast and net_error_code, whatever its type.
        ToastUtils.showToast("网络异常");
        onFailure(net_error_code, "网络异常");
    }

    @Override
    public void onNext(Object o) {
        // A null item is ignored, and no callback runs.
        if (o != null) {
            try {
                JSONObject response = new JSONObject(o.toString());
                // optString returns an empty string for a missing field, so a body without status
                // goes to the failure branch instead of throwing.
                String status = response.optString("status");
                if (status.equals("ok")) {
                    onSuccess(o.toString());
                } else {
                    String content = response.optString("content");
                    // On an exact match of this content text, onReLogin runs and onFailure is not
                    // called.
                    if (content.equals("未登录会员不能执行此操作")) {
                        ToastUtils.showToast("登录失效，请重新登录");
                        onReLogin();
                    } else {
                        // The content field is the preferred message. If it is empty or missing,
                        // the info field is shown and passed instead.
                        if (!StringUtils.isEmpty(response.optString("content"))) {
                            ToastUtils.showToast(response.optString("content"));
                            onFailure(response_error_code, response.optString("content"));
                        } else {
                            ToastUtils.showToast(response.optString("info"));
                            onFailure(response_error_code, response.optString("info"));
                        }
                    }
                }
            } catch (JSONException e) {
                // This is reached when the body is not a JSON object. It is reported as
                // data_error_code.
                e.printStackTrace();
                ToastUtils.showToast("数据解析异常");
                onFailure(data_error_code, "数据解析异常");
            }
        }
    }

}
