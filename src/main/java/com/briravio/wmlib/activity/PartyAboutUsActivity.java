/*
 * Shows an about-us image whose long press opens a popup with two actions. Index 1 saves the
 * displayed bitmap to storage on a background thread. Index 2 decodes a QR code from the same
 * bitmap and opens the decoded text in a web view. showDialog stores the bitmap in a field that
 * both branches read. setParameters must run before decodeWithState because it creates the reader
 * that call uses.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.util.PhotoUtils;
import com.briravio.wmlib.util.PopupWindowUtil;
import com.xys.libzxing.zxing.decode.DecodeFormatManager;
import com.xys.libzxing.zxing.utils.BitmapLuminanceSource;

import java.util.Hashtable;
import java.util.Vector;

public class PartyAboutUsActivity extends BaseActivity {

    /**
     * Directory handed to PhotoUtils.SavaImage as the place to write the saved image.
     */
    private static final String PATH1= "/storage/emulated/0";
    @BindView(R2.id.iv_about)
    ImageView iv_about;

    private MultiFormatReader multiFormatReader;
    private Bitmap bitmap;

    @Override
    protected int getContentViewId() {
        return R.layout.party_activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("关于我们");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        iv_about.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog();
                // Returning true marks the long press as consumed.
                return true;
            }
        });
    }

    private void showDialog(){
        // The cast requires the ImageView to hold a BitmapDrawable. The bitmap is captured at
        // press time, so both popup actions work on the image shown then.
        bitmap = ((BitmapDrawable)iv_about.getDrawable()).getBitmap();
        PopupWindowUtil.showSelectedPop(PartyAboutUsActivity.this,"保存图片","识别二维码","",new PopupWindowUtil.PopSelectedCallback(){
            @Override
            public void itemClick(int i) {
                if(i==1){
                    // Saving runs off the main thread. The result message is posted back through
                    // runOnUiThread so the toast is shown on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PhotoUtils.SavaImage(bitmap, PATH1, PartyAboutUsActivity.this, new PhotoUtils.CompleteCallback() {
                                @Override
                                public void callBack(final String msg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(msg);
                                        }
                                    });

                                }
                            });
                        }
                    }).start();
                }else if(i==2){
                    // Decoding runs directly in the popup callback, on the thread that delivers
                    // the click.
                    setParameters();
                    Result result=null;
                    try {
                        // The luminance source wraps the captured bitmap and HybridBinarizer turns
                        // it into a black and white matrix for the reader. When no code is found,
                        // NotFoundException leaves result null and nothing is opened.
                        result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
                    } catch (NotFoundException e) {
                        e.printStackTrace();
                    }
                    if (result != null) {
                        Log.d("TAG", "rewResult=" + result.getText());
                        Intent intent = new Intent(mContext, WebviewActivity.class);
                        intent.putExtra("title", "APP下载");
                        // The decoded text is passed unchanged as the page address for
                        // WebviewActivity.
                        intent.putExtra("url", result.getText());
                        ActivityUtils.startActivity(mContext, intent);
                    }
                }
            }
        });
    }

    /**
     * 设置参数
     */
    private void setParameters() {
        // A new reader is built on every decode request, so hints never carry over between
        // requests.
        multiFormatReader = new MultiFormatReader();

        // 解码的参数
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        // 可以解析的编码类型
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        // The vector was just created empty, so this branch runs every time and fills it with the
        // QR formats from DecodeFormatManager.
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();

            // 这里设置可扫描的类型，只支持二维码
            decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // 设置解析配置参数
        multiFormatReader.setHints(hints);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
