/*
 * Publishes text messages to a fixed set of ActiveMQ topics. startMq usually runs on a pool
 * thread. It opens one shared connection on first use and creates a session and a non-persistent
 * producer for each topic, storing the pair in a static map keyed by topic name. sendToMq looks up
 * that pair, so startMq must register a topic before anything can be sent to it, and unknown
 * topics return false.
 */
package com.ixnomex.common.zucn.mq;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class ActiveMqProducer extends AbstractActivemqConnector implements Runnable, IProducer {

	private static Logger logger = LoggerFactory.getLogger(ActiveMqProducer.class);

	private final Set<String> topicNames;

	public Set<String> getTopicNames() {
		return topicNames;
	}

	public ActiveMqProducer(Set<String> topicNames) {
		this.topicNames = topicNames;
	}

	/**
	 * The map is static, so every instance shares it, and a later startMq for the same topic
	 * replaces the earlier pair.
	 */
	private static final Map<String, SessionProducerBean> ACTIVEMQ_PRODUCER_MAP = new ConcurrentHashMap<>(8);

	/**
	 * Only the first call opens and starts the connection, and later calls reuse it, so all
	 * sessions of this producer share one connection.
	 */
	private Session createSession() throws JMSException {
		if (this.connection == null) {
			//创建连接
			this.connection = ActivemqConnectionManager.openConnection();
			//启动连接
			this.connection.start();
		}
		return connection.createSession(Boolean.FALSE, Session.AUTO_ACKNOWLEDGE);
	}

	private MessageProducer createProducer(Session session, @NotNull String topic) throws JMSException {
		//创建目的地和生产者
		Destination destination = session.createTopic(topic);
		MessageProducer producer = session.createProducer(destination);
		//设置生产者的模式，有两种可选：持久化与非持久话
		producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
		return producer;
	}

	@Override
	public void startMq() throws Exception {
		logger.debug("Start ActiveMQ Topic Producer");
		for (String topicName : topicNames) {
			logger.info("Start ActiveMQ Topic Producer = {}", topicName);
			Session session = createSession();
			MessageProducer producer = createProducer(session, topicName);
			ACTIVEMQ_PRODUCER_MAP.put(topicName, new SessionProducerBean(session, producer));
		}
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
	public synchronized boolean sendToMq(String topic, Object message) {
		SessionProducerBean sessionProducerBean = ACTIVEMQ_PRODUCER_MAP.get(topic);
		if (sessionProducerBean == null) {
			return false;
		}
		Session session;
		MessageProducer producer;
		try {
			session = sessionProducerBean.getSession();
			if(session == null){
				if( sessionProducerBean.getProducer() != null ){
					sessionProducerBean.getProducer().close();
				}
				session = createSession();
				producer = sessionProducerBean.getProducer();
				ACTIVEMQ_PRODUCER_MAP.put(topic, new SessionProducerBean(session, producer));
			}
			producer = sessionProducerBean.getProducer();
			if (producer == null) {
				producer = createProducer(session, topic);
			}
			//创建消息体
			TextMessage tm = session.createTextMessage(message.toString());
			//发送消息
			producer.send(tm);
			return true;
		} catch (JMSException e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Pairs a topic's session with its producer and is never changed; a new pair is built whenever
	 * one must be replaced.
	 */
	private static class SessionProducerBean{

		private final Session session;

		private final MessageProducer producer;

		public SessionProducerBean(Session session, MessageProducer producer) {
			this.session = session;
			this.producer = producer;
		}

		public Session getSession() {
			return session;
		}

		public MessageProducer getProducer() {
			return producer;
		}
	}
}
