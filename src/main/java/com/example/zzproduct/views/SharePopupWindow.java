/*
 * Shows either the share options panel or the QR panel, as chosen by setLayoutVisible. All five
 * buttons go to the one listener given to the constructor, which must tell them apart by view id.
 * The QR bitmap set by seterweimaImg is kept so that downloadimage can save it to the gallery.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.zzproduct.R;
import com.example.zzproduct.utils.TShow;
import com.urun.libutil.FileUtil;

/**
 * 描述：分享店铺的弹窗，"one" 为分享方式，"two" 为店铺二维码
 */
public class SharePopupWindow extends PopupWindow {

    private final View one;
    private final View two;
    private final ImageView iv_erweima;
    private Bitmap erweima;

    public SharePopupWindow(Context context, View.OnClickListener listener) {
        // Full width and content height, and focusable, so the popup takes key and touch input
        // while it is open.
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent drawable, so only the inflated layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        one = view.findViewById(R.id.ll_one);
        two = view.findViewById(R.id.ll_two);
        iv_erweima = view.findViewById(R.id.iv_erweima);
        for (int id : new int[]{R.id.wx, R.id.wxp, R.id.wx2, R.id.ewcoden, R.id.ewcode2}) {
            view.findViewById(id).setOnClickListener(listener);
        }
    }

    public void setLayoutVisible(String layout) {
        // Any string other than "one" or "two" hides both panels.
        one.setVisibility("one".equals(layout) ? View.VISIBLE : View.GONE);
        two.setVisibility("two".equals(layout) ? View.VISIBLE : View.GONE);
    }

    public void seterweimaImg(Context context, Bitmap bitmap) {
        erweima = bitmap;
        iv_erweima.setImageBitmap(bitmap);
    }

    public void downloadimage() {
        FileUtil.saveImageToGallery(getContentView().getContext(), erweima);
        TShow.showShort("保存成功");
    }
}
