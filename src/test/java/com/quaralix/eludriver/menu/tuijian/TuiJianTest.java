/*
 * Checks the 推荐 screen opened from the drawer. 立即推荐 shows a QR code dialog whose image, decoded
 * with ZXing, holds the enrol page link with the driver's phone, and the link row opens that same
 * page in the web view screen. 我的推荐 lists the server's referees.
 */
package com.quaralix.eludriver.menu.tuijian;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.Touch;
import com.quaralix.eludriver.menu.tuijian.referee.RefereeActivity;
import com.quaralix.eludriver.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TuiJianTest {

    /**
     * The expected link ends with the logged-in driver's phone number, AppStart.PHONE.
     */
    private static final String RECOMMEND_URL = "https://app.example/driver/enroll?recommendPhone=" + AppStart.PHONE;

    @After
    public void tearDown() {
        AppStart.shutDown();
    }

    @Test
    public void recommendShowsAQrCodeOfTheDriversEnrolPageAndOpensThatPage() throws Exception {
        AppStart.loginAsDriver();
        Touch.drawer("推荐");
        AppStart.step("click:立即推荐");
        AppStart.run(1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QrCodeDialog && dialog.isShowing());
        Bitmap code = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qrCode)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row with the width as stride, which is
        // the layout RGBLuminanceSource reads; HybridBinarizer turns it into black and white for
        // QRCodeReader.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(RECOMMEND_URL, text);

        // The dialog is dismissed first, so the next click reaches the screen underneath.
        dialog.dismiss();
        AppStart.step("click:" + "推荐好友加入，赢取奖励");
        assertEquals(WebViewActivity.class, AppStart.top().getClass());
        assertEquals(RECOMMEND_URL, shadowOf((android.webkit.WebView) AppStart.top().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void myRefereesListsTheServersReferees() {
        AppStart.loginAsDriver();
        Touch.drawer("推荐");
        AppStart.step("click:我的推荐");
        AppStart.run(1);

        assertEquals(RefereeActivity.class, AppStart.top().getClass());
        String screen = AppStart.describe(AppStart.top());
        // The second referee's phone appears masked in the middle.
        assertTrue(screen, screen.contains("张伟") && screen.contains("137****2222") && screen.contains("周明"));
    }
}
