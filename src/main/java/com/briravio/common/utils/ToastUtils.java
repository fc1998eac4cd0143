package com.briravio.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.briravio.common.base.BaseApplication;

public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Safe from any thread: off the main thread the toast is posted to the main looper. */
    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
        }
    }
}
