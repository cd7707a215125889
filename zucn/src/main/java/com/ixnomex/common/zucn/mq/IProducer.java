package com.ixnomex.common.zucn.mq;

public interface IProducer {

    /**
     * 消息生产，将消息推送到 MQ 队列中
     *
     * @param topic   队列
     * @param message 消息
     * @return 是否已发送
     */
    boolean sendToMq(String topic, Object message);
}
