/*
 * Renders a view that was never attached to a window into a bitmap.
 */
package com.example.zzproduct.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 描述：图片工具
 */
public class ImageUtil {

    /**
     * 把不在窗口里的 view 按屏幕宽度排版后画成图片
     */
    public static Bitmap getShareBP(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        // The width is fixed at the screen width and the height is unbounded, so the view takes
        // its full content height. On a 1080-pixel-wide screen the bitmap is 1080 wide.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
