// Replacement for PhotoHander: starts the system gallery picker (with the camera offered when asked) for a result, and turns the
// returned picture into a local JPEG, cut to its centre square when crop was asked and scaled down when compress was asked.
// setImageLoader and origin are no-ops: the system picker draws its own thumbnails and keeps no earlier selection.
package com.ashlikun.photo_hander;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

/**
 * Unlike PhotoHander, which returns every selected image, this stub returns at most one:
 * getIntentResult keeps the single Uri, or the first of several picked items, so count above one
 * still yields a one-element list.
 */
public class PhotoHander {
    /** The longest side, in pixels, of a compressed picture. */
    private static final int COMPRESS_MAX_SIDE = 800;
    private static Context appContext;
    private static boolean cropPicked;
    private static boolean compressPicked;
    private boolean showCamera;
    private int count = 9;
    private boolean crop;
    private boolean compress;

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

    public PhotoHander crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PhotoHander compress(boolean compress) {
        this.compress = compress;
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
        cropPicked = crop;
        compressPicked = compress;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        Intent intent = pick;
        if (showCamera) {
            intent = Intent.createChooser(pick, "选择图片");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked image (a content:// or file Uri, or the camera's thumbnail) written as a JPEG in the cache dir. */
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
            Bitmap bitmap = null;
            if (uri != null) {
                bitmap = decode(uri);
            } else if (data.getParcelableExtra("data") instanceof Bitmap) {
                bitmap = data.getParcelableExtra("data");
            }
            if (bitmap != null) {
                result.add(new ImageSelectData(write(bitmap)));
            }
        } catch (Exception e) {
            Log.e("PhotoHander", "cannot read the picked image", e);
        }
        return result;
    }

    private static Bitmap decode(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        InputStream in = appContext.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        return bitmap;
    }

    private static String write(Bitmap bitmap) throws Exception {
        if (cropPicked) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (compressPicked && longest > COMPRESS_MAX_SIDE) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * COMPRESS_MAX_SIDE / longest,
                    bitmap.getHeight() * COMPRESS_MAX_SIDE / longest, true);
        }
        File file = new File(appContext.getCacheDir(), "ph_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressPicked ? 80 : 100, out);
        out.close();
        return file.getPath();
    }
}
