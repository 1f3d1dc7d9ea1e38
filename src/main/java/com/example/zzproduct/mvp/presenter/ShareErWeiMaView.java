/*
 * Receives the QR bitmap from ShareErWeiMaPresenter, always on the main thread.
 */
package com.example.zzproduct.mvp.presenter;

import android.graphics.Bitmap;

import com.urun.libmvp.base.BaseView;

/**
 * 描述：拿到店铺二维码的页面
 */
public interface ShareErWeiMaView extends BaseView {

    void getQRCode(Bitmap bitmap);
}
