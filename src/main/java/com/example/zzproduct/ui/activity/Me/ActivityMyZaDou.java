/*
 * Stored-value page, opened through start with no extras; its title bar comes from MBaseActivity.
 */
package com.example.zzproduct.ui.activity.Me;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：我的储值
 */
public class ActivityMyZaDou extends MBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMyZaDou.class));
    }
}
