package com.ixnomex.common.zucn.mq;

public interface IProducer {

    /**
     * 消息生产，将消息推送到 MQ 队列中
     *
     * @param topic   队列
     * @param message 消息
     */
    void sendToMq(String topic, Object message);
}
