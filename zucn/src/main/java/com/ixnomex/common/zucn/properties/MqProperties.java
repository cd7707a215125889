/*
 * Holds one switch bound from "mq.enable". Unlike the getter-only classes it has a setter, so code
 * can change the flag at runtime, and every reader sees the change.
 */
package com.ixnomex.common.zucn.properties;

import com.ixnomex.common.zucn.annotation.ConfigurationField;
import com.ixnomex.common.zucn.annotation.ConfigurationProperties;

@ConfigurationProperties(prefix = "mq")
public class MqProperties {

    @ConfigurationField("enable")
    private static boolean enable;


    public static boolean isEnable() {
        return enable;
    }

    public static void setEnable(boolean enable) {
        MqProperties.enable = enable;
    }
}
