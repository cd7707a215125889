/*
 * Base for the ActiveMQ producer and consumer that holds their JMS connection and stops it only
 * when one was opened.
 */
package com.ixnomex.common.zucn.mq;

import javax.jms.Connection;
import javax.jms.JMSException;

@Deprecated
public abstract class AbstractActivemqConnector implements IMqListener {

    protected Connection connection;

    @Override
    public void stopMq() throws JMSException {
        if (connection != null) {
            connection.stop();
        }
    }
}
