package com.example.zzproduct.data.module;

/**
 * 描述：通知"我的"页面重新加载
 */
public class RefreshMe {
}
