package com.example.zzproduct.mvp.view.activity.workercenter;

import com.example.zzproduct.MBaseActivity;

/**
 * 描述：员工中心
 */
public class WorkerCenterActivity extends MBaseActivity {
}
