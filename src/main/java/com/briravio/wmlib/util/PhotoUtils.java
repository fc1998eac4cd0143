package com.briravio.wmlib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves bitmaps to files and decodes image resources.
 */
public class PhotoUtils {

    public interface CompleteCallback {
        void callBack(String msg);
    }

    /**
     * Writes the bitmap as a JPEG into dirPath and has the media scanner index it; tells the
     * callback, on the main thread, the file's path or why it could not be saved.
     */
    public static void SavaImage(Bitmap bitmap, String dirPath, Activity activity, final CompleteCallback callback) {
        String msg;
        File dir = new File(dirPath);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            msg = "保存失败：没有存储权限";
        } else if (!dir.isDirectory() && !dir.mkdirs()) {
            msg = "保存失败：无法创建目录 " + dir.getAbsolutePath();
        } else {
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    out.flush();
                    MediaScannerConnection.scanFile(activity.getApplicationContext(),
                            new String[]{file.getAbsolutePath()}, null, null);
                    msg = "图片已保存至" + file.getAbsolutePath();
                } else {
                    msg = "保存失败：图片无法编码";
                }
            } catch (IOException e) {
                msg = "保存失败：" + e.getMessage();
            }
        }
        final String result = msg;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.callBack(result);
            }
        });
    }

    /**
     * Decodes an image resource with 2 bytes per pixel to keep memory low; the caller recycles it.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
