/*
 * Coupon page, opened through start with no extras, so initVariables receives null there.
 */
package com.example.zzproduct.ui.activity.Me.Coupon;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：我的优惠券
 */
public class ActivityCoupont extends MBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityCoupont.class));
    }
}
