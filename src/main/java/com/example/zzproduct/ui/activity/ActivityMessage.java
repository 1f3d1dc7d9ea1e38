/*
 * Messages page, opened through start with no extras; its title bar comes from MBaseActivity.
 */
package com.example.zzproduct.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：消息
 */
public class ActivityMessage extends MBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMessage.class));
    }
}
