package com.example.zzproduct.ui.activity.Me;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：关于
 */
public class AboutActivity extends MBaseActivity {
}
