// Replacement for PhotoHander: starts the system gallery picker (with the camera offered when asked) for a result, and turns the returned Intent into local image files.
package com.ashlikun.photo_hander;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.ashlikun.photo_hander.bean.ImageSelectData;
import com.ashlikun.photo_hander.imageloader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoHander {
    private static Context appContext;
    private boolean showCamera;
    private int count = 9;

    public static PhotoHander create() {
        return new PhotoHander();
    }

    public PhotoHander showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public PhotoHander count(int count) {
        this.count = count;
        return this;
    }

    public PhotoHander single() {
        count = 1;
        return this;
    }

    // crop, compress, the loader and the earlier selection: the system picker has no use for them.
    public PhotoHander crop(boolean crop) {
        return this;
    }

    public PhotoHander compress(boolean compress) {
        return this;
    }

    public PhotoHander setImageLoader(ImageLoader loader) {
        return this;
    }

    public PhotoHander origin(ArrayList<ImageSelectData> origin) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        appContext = activity.getApplicationContext();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        Intent intent = pick;
        if (showCamera) {
            intent = Intent.createChooser(pick, "选择图片");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked image: a content:// Uri copied to the cache dir, a file path as it is, or the camera's thumbnail saved there. */
    public static ArrayList<ImageSelectData> getIntentResult(Intent data) {
        ArrayList<ImageSelectData> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Uri uri = data.getData();
        if (uri == null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            uri = data.getClipData().getItemAt(0).getUri();
        }
        try {
            if (uri != null) {
                String scheme = uri.getScheme();
                String path = scheme == null || "file".equals(scheme) ? uri.getPath() : copy(uri);
                result.add(new ImageSelectData(path));
            } else if (data.getParcelableExtra("data") instanceof Bitmap) {
                File file = newFile();
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                result.add(new ImageSelectData(file.getPath()));
            }
        } catch (Exception e) {
            Log.e("PhotoHander", "cannot read the picked image", e);
        }
        return result;
    }

    private static File newFile() {
        return new File(appContext.getCacheDir(), "ph_" + System.currentTimeMillis() + ".jpg");
    }

    private static String copy(Uri uri) throws Exception {
        File file = newFile();
        InputStream in = appContext.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        out.close();
        return file.getPath();
    }
}
