/*
 * Draws the invite link, made of a fixed prefix followed by the stored mobile number, as a QR code
 * with ZXing and shows it in the image view.
 */
package com.solralin.easyfind.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.net.session.AppPrefs;

/**
 * Shows a QR code of the account's invite link, the link that WeChatShare shares when logged in.
 */
public class QrCodeActivity extends BaseToolbarActivity {
    /**
     * Side length in pixels of both the bitmap and the encoded matrix. The two must match, since
     * each pixel reads the matrix cell at the same x and y.
     */
    private static final int SIZE = 480;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.qr_code_title);
        ImageView codeView = findViewById(R.id.iv_qr_code);
        codeView.setImageBitmap(encode("www.invite.example/" + AppPrefs.getInstance().getMobile()));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * If encoding throws, the bitmap is returned unfilled, with every pixel left at its initial
     * transparent value.
     */
    private static Bitmap encode(String link) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, SIZE, SIZE);
            for (int x = 0; x < SIZE; x++) {
                for (int y = 0; y < SIZE; y++) {
                    // Set cells become black and clear cells white, one call per pixel: 480 × 480
                    // = 230,400 calls.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
