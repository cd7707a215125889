/*
 * Collects the TCP server settings under "netty.tcp": the enable switch, listening port, sizes of
 * the boss, worker and business thread groups, a channel timeout and three idle-state thresholds.
 * All fields are static and have getters only, so callers can't change them and the whole process
 * shares them. Int fields that are never bound read 0.
 */
package com.ixnomex.common.zucn.properties;

import com.ixnomex.common.zucn.annotation.ConfigurationField;
import com.ixnomex.common.zucn.annotation.ConfigurationProperties;

/**
 * tcp相关配置
 **/
@ConfigurationProperties(prefix = "netty.tcp")
public class NettyTcpProperties {

    @ConfigurationField("enable")
    private static boolean enable;

    @ConfigurationField("port")
    private static int port;

    /**
     * The three group counts are plain ints with no range check here; until a value is bound they
     * hold the Java default of 0.
     */
    @ConfigurationField("bossGroupCount")
    private static int bossGroupCount;

    @ConfigurationField("workGroupCount")
    private static int workGroupCount;

    @ConfigurationField("businessGroupCount")
    private static int businessGroupCount;

    @ConfigurationField("tcpChannelTimeout")
    private static int tcpChannelTimeout;

    /**
     * The idle thresholds come from nested keys such as netty.tcp.idleState.allIdleTime; the field
     * names leave out the idleState part.
     */
    @ConfigurationField("idleState.allIdleTime")
    private static int allIdleTime;

    @ConfigurationField("idleState.writerIdleTime")
    private static int writerIdleTime;

    @ConfigurationField("idleState.readerIdleTime")
    private static int readerIdleTime;

    public static boolean isEnable() {
        return enable;
    }


    public static int getPort() {
        return port;
    }

    public static int getBossGroupCount() {
        return bossGroupCount;
    }

    public static int getWorkGroupCount() {
        return workGroupCount;
    }

    public static int getBusinessGroupCount() {
        return businessGroupCount;
    }


    public static int getTcpChannelTimeout() {
        return tcpChannelTimeout;
    }


    public static int getAllIdleTime() {
        return allIdleTime;
    }

    public static int getWriterIdleTime() {
        return writerIdleTime;
    }

    public static int getReaderIdleTime() {
        return readerIdleTime;
    }
}
