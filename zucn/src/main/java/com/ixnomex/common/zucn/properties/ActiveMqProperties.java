/*
 * Holds ActiveMQ connection settings under the "activemq" prefix: an enable switch, broker url,
 * credentials and three session and send flags. Each static field is bound to the key named in its
 * ConfigurationField annotation and is read through a static getter only. The values are shared
 * process-wide. Until a value is written, booleans read false and strings read null.
 */
package com.ixnomex.common.zucn.properties;

import com.ixnomex.common.zucn.annotation.ConfigurationField;
import com.ixnomex.common.zucn.annotation.ConfigurationProperties;

@Deprecated
@ConfigurationProperties(prefix = "activemq")
public class ActiveMqProperties {

    /**
     * The enable flag is read through isEnable(); the class itself does nothing with it.
     */
    @ConfigurationField("enable")
    private static boolean enable;

    @ConfigurationField("url")
    private static String url;

    @ConfigurationField("username")
    private static String username;

    @ConfigurationField("password")
    private static String password;

    @ConfigurationField("useAsyncSend")
    private static boolean useAsyncSend;

    @ConfigurationField("alwaysSessionAsync")
    private static boolean alwaysSessionAsync;

    @ConfigurationField("useDedicatedTaskRunner")
    private static boolean useDedicatedTaskRunner;

    public static boolean isEnable() {
        return enable;
    }

    public static String getUrl() {
        return url;
    }

    public static String getUsername() {
        return username;
    }

    public static String getPassword() {
        return password;
    }

    public static boolean isUseAsyncSend() {
        return useAsyncSend;
    }

    public static boolean isAlwaysSessionAsync() {
        return alwaysSessionAsync;
    }

    public static boolean isUseDedicatedTaskRunner() {
        return useDedicatedTaskRunner;
    }
}
