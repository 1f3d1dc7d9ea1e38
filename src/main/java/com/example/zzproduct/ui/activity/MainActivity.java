/*
 * Hosts FragmentMe directly in the window's content view, without a layout of its own.
 */
package com.example.zzproduct.ui.activity;

import android.os.Bundle;

import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.ui.fragment.FragmentMe;

/**
 * 描述：启动页，显示"我的"页面
 */
public class MainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores FragmentMe by itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FragmentMe()).commit();
        }
    }
}
