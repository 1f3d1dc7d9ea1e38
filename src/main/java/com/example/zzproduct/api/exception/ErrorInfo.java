/*
 * Turns a request failure into a message. Connection, timeout and unknown-host errors share one
 * fixed network text, and every other throwable yields its own message, which may be null.
 */
package com.example.zzproduct.api.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 描述：给用户看的错误信息
 */
public class ErrorInfo {

    private final Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
    }

    public String getErrorMsg() {
        if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        return throwable.getMessage();
    }
}
