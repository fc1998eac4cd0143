/*
 * Opens the about page as a user would and drives the long-press menu on its picture. Saving
 * without a granted storage permission must show a toast with the reason. Reading a drawn QR code
 * must open WebviewActivity on exactly the encoded URL, and a blank picture must open nothing.
 * openAbout sets the about field that menu then uses, so each test calls it first.
 */
package com.briravio.wmlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import com.briravio.common.base.WebviewActivity;
import com.briravio.wmlib.activity.PartyAboutUsActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Arrays;
import org.junit.Test;

/** The about page's picture menu (save the picture, read its QR code). */
public class AboutJobsTest extends JobTestBase {

    private PartyAboutUsActivity about;

    @Test
    public void savePictureTellsWhyNotWithoutStoragePermission() {
        openAbout();
        menu("保存图片");
        // PhotoUtils checks the write permission before touching /storage/emulated/0; none is granted here
        waitForToast("保存失败：没有存储权限");
    }

    @Test
    public void qrCodeInPictureOpensItsPageAndAPictureWithoutOneNothing() throws Exception {
        openAbout();
        String url = server.baseUrl() + "app/page.php?page=center";
        // Encodes the URL into a 240 by 240 QR matrix.
        BitMatrix m = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 240, 240);
        int[] px = new int[240 * 240];
        // Copies the matrix row by row: pixel i sits at x = i % 240, y = i / 240, so i = 241 is
        // (1, 1); set modules become opaque black and the others opaque white.
        for (int i = 0; i < px.length; i++) px[i] = m.get(i % 240, i / 240) ? 0xFF000000 : 0xFFFFFFFF;
        Bitmap qr = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        qr.setPixels(px, 0, 240, 0, 0, 240, 240);
        ((ImageView) about.findViewById(R.id.iv_about)).setImageBitmap(qr);
        menu("识别二维码");
        WebviewActivity page = launchNext(WebviewActivity.class);
        assertEquals("APP下载", text(page, R.id.common_top_bar_title));
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());

        ((ImageView) about.findViewById(R.id.iv_about)).setImageBitmap(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        // The picture is now a fresh ARGB_8888 bitmap, which is fully transparent and holds no
        // code, so choosing the item must start no activity.
        menu("识别二维码");
        assertNull(nextStarted());
    }

    /** "我的" tab, then 关于我们, as the user goes. */
    private void openAbout() {
        PartyHomeActivity home = launch(PartyHomeActivity.class);
        tab(home, 4);
        click(home, R.id.ll_about_us);
        about = launchNext(PartyAboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
    }

    /** Long-presses the picture and picks the menu item. */
    private void menu(String item) {
        about.findViewById(R.id.iv_about).performLongClick();
        idle(100);
        // The menu must list exactly these three items in this order before one is picked.
        assertEquals(Arrays.asList("保存图片", "识别二维码", "取消"), texts(dialog()));
        ((View) find(dialog(), item).getParent()).performClick();
        idle(100);
    }
}
