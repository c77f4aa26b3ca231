/*
 * Tests two screens under Robolectric. The invite QR image of QrCodeActivity is read back pixel by
 * pixel and decoded with ZXing. The log-out and destroy entries of SettingActivity are checked
 * through the stored prefs and the intents they start.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solralin.easyfind.R;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void qrCodeDecodesToTheInviteLinkWithTheAccountsMobile() throws Exception {
        Backend.loginApp("15700001911");
        QrCodeActivity activity = Robolectric.setupActivity(QrCodeActivity.class);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, with the width as stride. This is
        // the layout RGBLuminanceSource reads, and HybridBinarizer then thresholds it for
        // QRCodeReader.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();

        assertEquals("www.invite.example/15700001911", text);
    }

    @Test
    public void logOutClearsTheLoginAndReturnsToMain() throws Exception {
        Backend.loginApp("15700001912");
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

        activity.findViewById(R.id.tv_logout).performClick();

        // Log-out must clear both the stored user id and the phone-login flag. Either one left set
        // fails here.
        assertFalse(AppPrefs.getInstance().hasUserId());
        assertFalse(AppPrefs.getInstance().isPhoneLogin());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The same activity is still used after log-out. tv_destroy must start an activity whose
        // TAG extra is MODE_DESTROY, with 0 read as the default had the extra been left out.
        activity.findViewById(R.id.tv_destroy).performClick();
        assertEquals(WebActivity.MODE_DESTROY, shadowOf(activity).getNextStartedActivity().getIntExtra("TAG", 0));
    }
}
