/*
 * Marks an ActiveMQ consumer as a JMS message listener.
 */
package com.ixnomex.common.zucn.mq;

import javax.jms.MessageListener;

public interface IConsumer extends MessageListener {
}
