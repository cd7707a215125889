/*
 * Holds a device id together with the ip and port it connects from, as a message usable wherever a
 * MessageContext is taken. Values come all at once through the three-argument constructor, or one
 * by one through the setters.
 */
package com.ixnomex.common.context;

import com.ixnomex.allcommon.context.MessageContext;

/**
 * The device and the address it is connected from.
 */
public class HostInfoNotificationContext extends MessageContext {

    protected String deviceId;
    protected String ip;
    /**
     * Stays 0 when the no-argument constructor is used and setPort is never called.
     */
    protected int port;

    public HostInfoNotificationContext() {
    }

    public HostInfoNotificationContext(String deviceId, String ip, int port) {
        this.deviceId = deviceId;
        this.ip = ip;
        this.port = port;
    }

    //getter
    public String getDeviceId() {
        return deviceId;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    //setter
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
