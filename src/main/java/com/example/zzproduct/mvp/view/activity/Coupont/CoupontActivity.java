package com.example.zzproduct.mvp.view.activity.Coupont;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：优惠劵
 */
public class CoupontActivity extends MBaseActivity {
}
