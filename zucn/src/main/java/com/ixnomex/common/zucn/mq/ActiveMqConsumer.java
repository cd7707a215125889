/*
 * Subscribes to one ActiveMQ topic and hands each incoming message to a DownstreamService. The
 * instance runs as a task. run calls startMq, which opens its own connection, starts it, creates a
 * non-transacted auto-acknowledge session and registers this object as the topic's listener. Later
 * messages then arrive through onMessage rather than on the starting thread. onMessage turns text
 * or object payloads into a result via messageHandler and forwards any non-null result with
 * downstream.
 */
package com.ixnomex.common.zucn.mq;

import com.ixnomex.common.zucn.context.BaseJsonViewBean;
import com.ixnomex.common.zucn.service.DownstreamService;

import java.io.Serializable;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class ActiveMqConsumer extends AbstractActivemqConnector implements Runnable, IConsumer {

	private static Logger logger = LoggerFactory.getLogger(ActiveMqConsumer.class);

	private final String topicName;

	private final DownstreamService downstreamService;


	public String getTopicName() {
		return topicName;
	}

	public ActiveMqConsumer(DownstreamService downstreamService, String topicName) {
		this.downstreamService = downstreamService;
		this.topicName = topicName;
	}

	@Override
	public void startMq() throws Exception {
		logger.info("Start ActiveMQ Topic Consumer = {}", topicName);
		//创建连接
		this.connection = ActivemqConnectionManager.openConnection();
		//启动连接
		this.connection.start();
		//创建session
		Session session = connection.createSession(Boolean.FALSE,Session.AUTO_ACKNOWLEDGE);
		//cmd监听
		Destination destination=session.createTopic(topicName);
		MessageConsumer consumer = session.createConsumer(destination);
		consumer.setMessageListener(this);
	}

    @Override
	public void run() {
		try {
			startMq();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
    }

    @Override
    public void onMessage(Message message) {
		if( downstreamService == null ){
			logger.warn("DEBUG_TCP,SendError,DownstreamService is null,current mq" );
			return;
		}
		// The result stays null for an unsupported message type or a JMSException, so nothing is
		// forwarded in those cases.
		BaseJsonViewBean result = null;
		try{
			if (message instanceof TextMessage){
				String text = ((TextMessage) message).getText();
				result = downstreamService.messageHandler(text);
			}else if(message instanceof ObjectMessage) {
				Serializable object = ((ObjectMessage) message).getObject();
				result = downstreamService.messageHandler(object);
			}else{
				logger.warn("JsonError,Un Support Message Type. {}",message.getClass());
			}
		} catch ( JMSException e ){
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
		if(result != null){
			downstreamService.downstream(result);
		}
    }
}
