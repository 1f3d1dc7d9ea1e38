/*
 * Sends the app download page as a WeChat web-page message titled with appName. It goes to Moments
 * when timeline is true and to a chat otherwise.
 */
package com.example.zzproduct.utils;

import android.app.Activity;

import com.example.zzproduct.R;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 描述：把应用的下载页分享到微信
 */
public class ShareApp {

    public static void SharApp(Activity activity, boolean timeline, String appName) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(activity.getString(R.string.app_download_url)));
        message.title = appName;
        ShareUtil.getInstance(activity).send(message, timeline);
    }
}
