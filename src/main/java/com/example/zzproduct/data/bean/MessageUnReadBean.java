/*
 * The unread message count arrives directly as the int data field.
 */
package com.example.zzproduct.data.bean;

/**
 * 描述：未读消息数
 */
public class MessageUnReadBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
