/*
 * Shared status fields that every response bean extends; each subclass adds its own data field.
 */
package com.example.zzproduct.data.bean;

/**
 * 描述：接口应答的公共部分，code 为 200 且 success 为 true 时成功
 */
public class BaseBean {

    private int code;
    private String msg;
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
