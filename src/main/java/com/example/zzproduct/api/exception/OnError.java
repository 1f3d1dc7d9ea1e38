/*
 * Lets a lambda handle request errors as ErrorInfo: accept wraps each throwable before calling
 * onError.
 */
package com.example.zzproduct.api.exception;

import io.reactivex.functions.Consumer;

/**
 * 描述：请求出错时把错误交给 ErrorInfo
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
