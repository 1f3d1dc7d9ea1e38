package com.example.zzproduct.mvp.view.activity.SubSetting;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：佣金设置
 */
public class SubSettingActivity extends MBaseActivity {
}
