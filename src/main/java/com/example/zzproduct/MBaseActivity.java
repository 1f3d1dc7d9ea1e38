/*
 * onCreate runs a fixed sequence: layout, view binding, reading the intent extras, initView, then
 * initListener.
 */
package com.example.zzproduct;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 描述：带标题栏的页面；没有自己布局的页面只显示标题栏，标题取清单里的 label
 */
public abstract class MBaseActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so that the views exist.
        ButterKnife.bind(this);
        // Extras may be null when the activity was started without any.
        initVariables(getIntent().getExtras());
        initView();
        initListener();
    }

    protected int getLayoutId() {
        return R.layout.title_bar;
    }

    public void initVariables(@Nullable Bundle bundle) {
    }

    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
    }

    public void initListener() {
    }
}
