/*
 * Holds the single flag bound from "netty.autoReusePort". It is static and shared process-wide,
 * and the public setter lets code overwrite the configured value, which every later
 * isAutoReusePort() call sees.
 */
package com.ixnomex.common.zucn.properties;

import com.ixnomex.common.zucn.annotation.ConfigurationField;
import com.ixnomex.common.zucn.annotation.ConfigurationProperties;

/**
 * netty相关配置
 **/
@ConfigurationProperties(prefix = "netty")
public class NettyProperties {

    @ConfigurationField("autoReusePort")
    private static boolean autoReusePort;

    public static boolean isAutoReusePort() {
        return autoReusePort;
    }

    public static void setAutoReusePort(boolean autoReusePort) {
        NettyProperties.autoReusePort = autoReusePort;
    }
}
