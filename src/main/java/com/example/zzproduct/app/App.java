/*
 * Sets up the shared helpers when the process starts.
 */
package com.example.zzproduct.app;

import android.app.Application;

import com.example.zzproduct.R;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;

import rxhttp.wrapper.param.RxHttp;

/**
 * 描述：应用入口
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // SPUtils and TShow must be initialised before any use, including the put just below.
        SPUtils.init(this);
        TShow.init(this);
        SPUtils.put("APP_NAME", getString(R.string.app_name));
        RxHttp.setBaseUrl(getString(R.string.api_base_url));
    }
}
