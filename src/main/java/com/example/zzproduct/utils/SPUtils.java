/*
 * Wraps one private preferences file. init must run first, as App.onCreate does.
 */
package com.example.zzproduct.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：本地存储
 */
public class SPUtils {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("zzproduct", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return sp.getString(key, "");
    }

    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) value).apply();
        } else {
            // Values other than Boolean must be Strings; any other type throws ClassCastException
            // here.
            sp.edit().putString(key, (String) value).apply();
        }
    }
}
