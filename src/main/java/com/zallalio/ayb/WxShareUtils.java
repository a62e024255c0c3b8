/*
 * Shares text, an image, a web link or a mini program to a chat or to the timeline through the
 * WeChat SDK. Each share method first stores its listener in the static mCallBack. It then wraps
 * the payload in the matching SDK object inside a WXMediaMessage, maps the caller's scene number
 * to an SDK scene and sends the request. An unknown scene shows a short toast and sends nothing,
 * but the listener has already been stored by then. shareCallBack later hands the result string to
 * that listener once and clears it, so only the most recent share can be answered.
 */
package com.zallalio.ayb;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */

public class WxShareUtils {

    public interface OnCallBack {
        void finishShare(String data);
    }

    public class ShareInfo {
        int scene;  //1 分享给朋友，2 分享到朋友圈
        int type;
        String content;
    }

    public class ShareUrlInfo {
        String url;
        String title;
        String description;
        String thumbnailImage;
    }

    public class ShareMiniAppInfo {
        String MiniAppID;
        String title;
        String description;
        String thumbnailImage;
        int type;
        String path;
    }

    /**
     * Shared by all four share methods. Starting a new share before the previous result arrives
     * replaces the earlier listener.
     */
    public static OnCallBack mCallBack;

    /**
     * 分享文本
     *
     * @param context
     * @param scene
     * @param content
     */
    public static void shareText(Context context, int scene, String content, OnCallBack call) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Config.WX_APPID);
        // Stored before the scene check, so a rejected scene still leaves this listener in place
        // for a later shareCallBack.
        mCallBack = call;
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;
        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each method sets its own transaction string (share_text, share_picture, share_link,
        // open_mini_app), so requests of different kinds carry different tags.
        req.transaction = "share_text";
        req.message = msg;
        // Scene 1 maps to a one-to-one chat and 2 to the timeline. Any other value, for example 3,
        // shows "bad scene 3" and returns before sendReq.
        switch (scene) {
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                Toast.makeText(context, String.format("bad scene %d", scene), Toast.LENGTH_SHORT).show();
                return;
        }
        api.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param context
     * @param scene
     * @param bmp
     */
    public static void shareImage(Context context, int scene, Bitmap bmp, OnCallBack call) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Config.WX_APPID);
        mCallBack = call;

        // The full bitmap goes into the image object, and a separate scaled copy serves as the
        // thumbnail.
        WXImageObject imageObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage(imageObj);

        // Scales to a fixed 150 by 150 square whatever the source aspect ratio, so a 300 by 600
        // image is squashed to 150 by 150. The true flag requests filtered scaling.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtils.bitmapToBytes(thumbBmp,true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share_picture";

        req.message = msg;
        switch (scene) {
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                Toast.makeText(context, String.format("bad scene %d", scene), Toast.LENGTH_SHORT).show();
                return;
        }
        api.sendReq(req);
    }

    /**
     * Edge length in pixels of the square thumbnail that shareImage builds.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 分享链接
     *
     * @param context      上下文
     * @param scene        分享场景
     * @param title        链接标题
     * @param description  链接内容
     * @param url          链接地址
     * @param thumbnailImage 分享的图片
     */
    public static void shareLink(Context context, int scene, String title, String description,String url, Bitmap thumbnailImage, OnCallBack call) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Config.WX_APPID);
        mCallBack = call;

        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;

        // Unlike in shareImage, the given bitmap is converted without scaling first, so the
        // thumbnail is as large as the caller's bitmap.
        msg.thumbData = BitmapUtils.bitmapToBytes(thumbnailImage,true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share_link";

        req.message = msg;
        switch (scene) {
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                Toast.makeText(context, String.format("bad scene %d", scene), Toast.LENGTH_SHORT).show();
                return;
        }
        api.sendReq(req);
    }

    /**
     * 分享小程序
     *
     * @param context      上下文
     * @param scene        分享场景，1 好友
     * @param title        标题
     * @param description  说明
     * @param miniAppID    分享小程序原始ID
     * @param path         跳转Path
     * @param type         类型，0 正式版, 1 测试版, 2 体验版
     * @param thumbnailImage 分享的图片
     */
    public static void shareMiniApp(Context context, int scene, String title, String description, String miniAppID, String path, int type, Bitmap thumbnailImage, OnCallBack call) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Config.WX_APPID);
        mCallBack = call;
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://www.mini-fallback.example"; // 兼容低版本的网页链接
        miniProgramObj.userName = miniAppID;     // 小程序原始ID
        miniProgramObj.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        miniProgramObj.withShareTicket = false;
        // Types 0, 1 and 2 select release, test and preview. Any other value, such as 5, also
        // becomes preview instead of being rejected.
        switch (type) {
            case 0:
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                break;
            case 1:
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;// 正式版:0，测试版:1，体验版:2
                break;
            case 2:
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;// 正式版:0，测试版:1，体验版:2
                break;
            default:
                miniProgramObj.miniprogramType =  WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;// 正式版:0，测试版:1，体验版:2
        }

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        // Calls the size-limited overload with 64 * 1024 = 65536 as the size argument, half of the
        // 128k ceiling noted beside it.
        msg.thumbData = BitmapUtils.bitmapToBytes(thumbnailImage, 64 * 1024); // 小程序消息封面图片，小于128k


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "open_mini_app";
        req.message = msg;
        // Only scene 1, a chat, is accepted here. Scene 2, which the other methods send to the
        // timeline, gets the bad-scene toast and nothing is sent.
        switch (scene) {
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            default:
                Toast.makeText(context, String.format("bad scene %d", scene), Toast.LENGTH_SHORT).show();
                return;
        }
        api.sendReq(req);
    }

    /**
     * The first call after a share reaches the listener and clears it, so a second call for the
     * same share does nothing.
     */
    public static void shareCallBack(String data, String mTag) {
        if (mCallBack != null) {
            mCallBack.finishShare(data);
            mCallBack = null;
        }
    }
}
