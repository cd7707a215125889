/*
 * Sends data only when both MQ and ActiveMQ are enabled, and drops the send's success result.
 */
package com.ixnomex.common.zucn.mq;

import com.ixnomex.common.zucn.properties.ActiveMqProperties;
import com.ixnomex.common.zucn.properties.MqProperties;

public class MqUtil {

    public static void sendToMq(String name, String data) {
        if (MqProperties.isEnable() && ActiveMqProperties.isEnable()) {
            ActiveMqStarter.sendToMq(name, data);
        }
    }
}
