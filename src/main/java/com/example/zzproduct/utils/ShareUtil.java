/*
 * Holds one WeChat API client registered with the app id, and builds the messages it sends:
 * mini-program cards, images and mini-program launches. Every share path ends in send, which picks
 * the chat or the Moments scene.
 */
package com.example.zzproduct.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.zzproduct.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述：分享到微信、打开小程序
 */
public class ShareUtil {

    private static ShareUtil instance;
    private final Context context;
    private final IWXAPI api;

    private ShareUtil(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id), true);
        api.registerApp(context.getString(R.string.wx_app_id));
    }

    public static ShareUtil getInstance(Context context) {
        // The application context is kept so the singleton holds no activity. The instance is
        // rebuilt whenever that context differs.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new ShareUtil(appContext);
        }
        return instance;
    }

    /**
     * 小程序卡片发给好友，path 为小程序页面
     */
    public void sharestore(String title, Bitmap thumb, String path) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // Besides the mini-program id and page path, the card also carries the download page
        // address.
        miniProgram.webpageUrl = context.getString(R.string.app_download_url);
        miniProgram.userName = context.getString(R.string.wx_mini_id);
        miniProgram.path = path;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.setThumbImage(thumb);
        // Mini-program cards always go to a chat, never to Moments.
        send(message, false);
    }

    public void shareMiniShop(String title, Bitmap thumb, String id, String page) {
        // The id is appended straight to page: page "pages/BusinessShop/index?storeId=" with id
        // "12" gives "pages/BusinessShop/index?storeId=12".
        sharestore(title, thumb, page + id);
    }

    public void sharePic(boolean timeline, Bitmap bitmap) {
        send(new WXMediaMessage(new WXImageObject(bitmap)), timeline);
    }

    public void GoMiniApp() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = context.getString(R.string.wx_mini_id);
        api.sendReq(req);
    }

    void send(WXMediaMessage message, boolean timeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag for the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
