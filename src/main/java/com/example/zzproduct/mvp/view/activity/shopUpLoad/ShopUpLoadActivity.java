package com.example.zzproduct.mvp.view.activity.shopUpLoad;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：平台商品
 */
public class ShopUpLoadActivity extends MBaseActivity {
}
