package com.example.zzproduct.ui.activity;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：店铺装修
 */
public class StoreRenovationActivity extends MBaseActivity {
}
