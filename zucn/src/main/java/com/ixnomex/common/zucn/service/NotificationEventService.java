package com.ixnomex.common.zucn.service;

/**
 * 通知事件处理
 *
 */
public interface NotificationEventService {
}
