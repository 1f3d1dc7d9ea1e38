package com.example.zzproduct.mvp.view.activity.extensionPlan;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：方案详情，data 为方案 id
 */
public class ExtensionDetailActivity extends MBaseActivity {
}
