/*
 * Opens the self-run goods page.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：自营商品
 */
public class SelfGoodsActivity extends MBaseActivity {

    /**
     * No extras are put on the intent, so initVariables receives null on this page.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SelfGoodsActivity.class));
    }
}
