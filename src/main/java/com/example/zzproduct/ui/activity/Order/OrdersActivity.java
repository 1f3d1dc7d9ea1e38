/*
 * Opens the orders page.
 */
package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：我的订单，data 为打开的标签
 */
public class OrdersActivity extends MBaseActivity {

    /**
     * The type goes into the "data" int extra, which picks the tab that opens first.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, OrdersActivity.class).putExtra("data", type));
    }
}
