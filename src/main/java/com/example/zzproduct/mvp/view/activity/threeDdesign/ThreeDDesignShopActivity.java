package com.example.zzproduct.mvp.view.activity.threeDdesign;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：方案一键购买，data 为方案 id
 */
public class ThreeDDesignShopActivity extends MBaseActivity {
}
