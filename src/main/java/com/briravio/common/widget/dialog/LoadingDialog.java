/*
 * Shows and hides one reusable Dialog with a message. Both public calls pass through onMain, so
 * the dialog is only touched on the main thread.
 */
package com.briravio.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briravio.wmlib.R;

/** A small modal spinner with a message; showDialog/dissMissDialog may be called from any thread. */
public class LoadingDialog {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private TextView tvMessage;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void showDialog(final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // Showing a dialog for an activity that is finishing or destroyed throws, so the
                // call is dropped in that case.
                if (context instanceof Activity
                        && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                    return;
                }
                // Built on the first show and reused afterwards; later calls only change the
                // message.
                if (dialog == null) {
                    dialog = new Dialog(context, R.style.common_LoadingDialog);
                    dialog.setContentView(R.layout.common_loading_dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    tvMessage = dialog.findViewById(R.id.common_loading_message);
                }
                tvMessage.setText(msg);
                // A null or empty message hides the text and leaves just the spinner.
                tvMessage.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
                if (!dialog.isShowing()) dialog.show();
            }
        });
    }

    public void dissMissDialog() {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        });
    }

    /**
     * Posted runnables run in the order they were posted, but a call made on the main thread runs
     * at once, ahead of any that are still queued.
     */
    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }
}
