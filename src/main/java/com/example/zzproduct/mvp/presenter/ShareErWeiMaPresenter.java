/*
 * Requests the store's mini-program QR code image and hands the bitmap to the attached view.
 */
package com.example.zzproduct.mvp.presenter;

import com.urun.libmvp.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

/**
 * 描述：向后台要店铺小程序页的二维码
 */
public class ShareErWeiMaPresenter extends BasePresenter<ShareErWeiMaView> {

    public void getQRCode(String storeId) {
        // Posts a JSON body with a width of 430 and the store page path. For storeId 12 the path
        // ends in storeId=12.
        RxHttp.postJson("/zwx-product/wxQrScene/getQr")
                .add("width", 430)
                .add("path", "pages/BusinessShop/index?storeId=" + storeId)
                .add("auto_color", false)
                .add("is_hyaline", false)
                .asBitmap()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // The view may have detached while the request ran, and then the bitmap is
                    // dropped. Errors are only printed.
                    if (getView() != null) {
                        getView().getQRCode(bitmap);
                    }
                }, Throwable::printStackTrace);
    }
}
