/*
 * Wallet page, opened through start with no extras, so initVariables receives null there.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：我的钱包
 */
public class ActivityMyWallet extends MBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMyWallet.class));
    }
}
