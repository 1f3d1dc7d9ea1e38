package com.example.zzproduct.data.sent;

/**
 * 描述：消息已读，刷新未读红点
 */
public class EventMsgIsRead {
}
