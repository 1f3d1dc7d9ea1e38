/*
 * Collects the activity's Rx subscriptions and disposes all of them in onDestroy. Once disposed,
 * the container disposes any later addition at once instead of keeping it.
 */
package com.example.zzproduct;

import android.support.v4.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 描述：页面的基类，页面销毁时取消它的订阅
 */
public class BaseFragmentActivity extends FragmentActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable... disposable) {
        disposables.addAll(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
