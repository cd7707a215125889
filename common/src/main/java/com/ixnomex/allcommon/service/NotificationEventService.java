package com.ixnomex.allcommon.service;

/**
 * 通知事件处理
 */
public interface NotificationEventService {
}
