package com.zm.virgin.wxapi;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a web page to a WeChat chat or to the timeline.
 */
public class WXShareUtil {
    // WeChat refuses thumbnails above 32 KB, so the picture is scaled down first.
    private static final int THUMB_SIZE = 120;

    public static boolean shareWebPage(IWXAPI api, String url, String title, String description, Bitmap thumb, boolean timeline) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // The thumb is forced to 120 x 120, so a non-square picture is stretched. A null thumb
            // sends no thumbnail.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is told apart by the millisecond, so two shares in the same millisecond
        // share it.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The result says whether the request was handed over, not whether the user shared.
        return api.sendReq(req);
    }
}
