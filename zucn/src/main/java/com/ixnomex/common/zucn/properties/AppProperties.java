/*
 * Exposes application settings under the "app" prefix as static, getter-only fields. They cover
 * the protocol and gateway numbers, a switch, port and auth value for the web endpoint, and the
 * topics to publish to and to consume commands from. The state is held by the class, so every
 * caller sees the same values, and nothing here validates them.
 */
package com.ixnomex.common.zucn.properties;

import com.ixnomex.common.zucn.annotation.ConfigurationField;
import com.ixnomex.common.zucn.annotation.ConfigurationProperties;

import java.util.List;

/**
 * 应用程序相关配置
 **/
@ConfigurationProperties(prefix = "app")
public class AppProperties {

    @ConfigurationField("protocolNo")
    private static int protocolNo;

    @ConfigurationField("gatewayNo")
    private static int gatewayNo;

    @ConfigurationField("enableWeb")
    private static boolean enableWeb;

    @ConfigurationField("webPort")
    private static int webPort;

    @ConfigurationField("webAuth")
    private static String webAuth;


    /**
     * The dotted key app.topic.producer binds to a list, so several producer topics can be set.
     * The getter hands back this same list reference.
     */
    @ConfigurationField("topic.producer")
    private static List<String> topicProducers;

    @ConfigurationField("topic.consumer.cmd")
    private static String topicConsumerCmd;


    public static int getProtocolNo() {
        return protocolNo;
    }

    public static int getGatewayNo() {
        return gatewayNo;
    }

    public static boolean isEnableWeb() {
        return enableWeb;
    }

    public static int getWebPort() {
        return webPort;
    }

    public static String getWebAuth() {
        return webAuth;
    }

    public static String getTopicConsumerCmd() {
        return topicConsumerCmd;
    }

    public static List<String> getTopicProducers() {
        return topicProducers;
    }
}
