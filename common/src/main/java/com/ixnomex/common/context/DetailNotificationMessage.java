/*
 * Notification payload that adds a timestamp, a function code and an optional message flow to the
 * host context. It has plain accessors and a toString that prints every field.
 */
package com.ixnomex.common.context;

public class DetailNotificationMessage extends HostInfoNotificationContext {

    protected long time;
    protected int funCode;
    /**
     * Boxed, so unlike time and funCode it can be null; the no-arg and three-arg constructors
     * leave it null.
     */
    private Integer msgFlow;

    public DetailNotificationMessage() {
    }

    public DetailNotificationMessage(String deviceId, String ip, int port) {
        super(deviceId, ip, port);
    }

    /**
     * Sets the device identity in the superclass first, then fills in the three detail fields.
     */
    public DetailNotificationMessage(String deviceId, String ip, int port, long time, int funCode, Integer msgFlow) {
        super(deviceId, ip, port);
        this.time = time;
        this.funCode = funCode;
        this.msgFlow = msgFlow;
    }

    //getter
    public long getTime() {
        return time;
    }

    public int getFunCode() {
        return funCode;
    }

    //setter
    public void setTime(long time) {
        this.time = time;
    }

    public void setFunCode(int funCode) {
        this.funCode = funCode;
    }

    public Integer getMsgFlow() {
        return msgFlow;
    }

    public void setMsgFlow(Integer msgFlow) {
        this.msgFlow = msgFlow;
    }

    @Override
    public String toString() {
        // Reads deviceId, ip and port directly as inherited fields.
        return "DetailNotificationMessage{" +
                "time=" + time +
                ", funCode=" + funCode +
                ", msgFlow=" + msgFlow +
                ", deviceId='" + deviceId + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                '}';
    }
}
