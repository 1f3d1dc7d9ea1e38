package com.example.zzproduct.mvp.view.activity.print;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：打印设置
 */
public class MyPrinterActivity extends MBaseActivity {
}
