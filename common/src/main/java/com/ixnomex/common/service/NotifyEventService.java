/*
 * Event notification contract that takes an integer id, a string name or a full message context.
 * The start and close hooks default to doing nothing.
 */
package com.ixnomex.common.service;

import com.ixnomex.allcommon.context.MessageContext;
import com.ixnomex.allcommon.service.NotificationEventService;

public interface NotifyEventService extends NotificationEventService {

    void eventNotification(int eventId, Object data);

    void eventNotification(String event, Object data);

    void eventNotification(MessageContext messageContext);

    default void appStart(Object data) {
    }

    default void appClose(Object data) {
    }


}
