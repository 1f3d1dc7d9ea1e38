/*
 * Opens the sales orders page.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：销售订单，data 为打开的标签
 */
public class SalesOrdersActivity extends MBaseActivity {

    /**
     * The type goes into the "data" int extra, which picks the tab that opens first.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, SalesOrdersActivity.class).putExtra("data", type));
    }
}
