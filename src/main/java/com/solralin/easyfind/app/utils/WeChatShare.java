/*
 * Shares a web page link into a WeChat chat through the OpenSDK. shareWebpage builds the URL and
 * picks title and description resources by the invite flag. It turns the bundled share icon into
 * PNG bytes for the thumbnail with bitmapToBytes, tags the request with an ID from makeTransaction
 * and sends it through the caller's IWXAPI.
 */
package com.solralin.easyfind.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.R;
import com.solralin.easyfind.net.session.AppPrefs;

import java.io.ByteArrayOutputStream;

public class WeChatShare {
    /**
     * Compresses to lossless PNG, where the quality of 100 has no effect. When recycle is true,
     * the bitmap is freed after compression and must not be used again.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream bytesOS = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytesOS);
        if (recycle) {
            bitmap.recycle();
        }

        byte[] result = bytesOS.toByteArray();

        try {
            bytesOS.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds a request ID from an optional prefix plus the current millisecond time. "webpage"
     * gives "webpage" followed by the epoch millis, and a null type gives only the millis.
     */
    private static String makeTransaction(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    public static void shareWebpage(IWXAPI wxApi, boolean invite) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("www.invite.example/");
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        if (invite) {
            // For invites, the stored mobile number is appended right after the trailing slash of
            // the base address.
            stringBuilder.append(AppPrefs.getInstance().getMobile());
            wxMediaMessage.title = MainApp.getApplication().getString(R.string.text_invite_title);
            wxMediaMessage.description = MainApp.getApplication().getString(R.string.invite_gift_gold_value);
        } else {
            wxMediaMessage.title = MainApp.getApplication().getString(R.string.text_show_title);
            wxMediaMessage.description = MainApp.getApplication().getString(R.string.text_show_content);
        }
        wxWebpageObject.webpageUrl = stringBuilder.toString();

        Bitmap bmp = BitmapFactory.decodeResource(MainApp.getApplication().getResources(), R.drawable.icon_share);
        byte[] bytes = WeChatShare.bitmapToBytes(bmp, true);
        wxMediaMessage.thumbData = bytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("webpage");
        req.message = wxMediaMessage;
        // WXSceneSession sends the card to a chat conversation rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxApi.sendReq(req);
    }

}
