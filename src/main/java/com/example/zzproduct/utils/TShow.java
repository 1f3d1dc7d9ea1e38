/*
 * Shows short toasts with the context stored by init, which must run first; App.onCreate passes
 * the application.
 */
package com.example.zzproduct.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述：提示
 */
public class TShow {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void showShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
