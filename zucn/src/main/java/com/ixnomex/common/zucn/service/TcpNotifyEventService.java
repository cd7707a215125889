package com.ixnomex.common.zucn.service;

import com.ixnomex.common.zucn.context.BaseJsonViewBean;

/**
 * 通知事件处理 tcp协议通知事件处理
 *
 */
public interface TcpNotifyEventService extends NotificationEventService {

    /**
     * 命令应答事件 应答类型存在差异（可能未转换也可能已转换）
     */
    void cmdResponse(Object data);

    /**
     * 遥测应答事件
     */
    void selectEvent(BaseJsonViewBean data);

    /**
     * 设备离线通知事件
     */
    void deviceOffline(String sn);
}
