package com.example.zzproduct.mvp.view.activity.purchaselist;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：采购单
 */
public class PurchaseListActivity extends MBaseActivity {
}
