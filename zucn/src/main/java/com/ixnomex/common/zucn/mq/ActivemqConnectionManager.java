/*
 * Creates JMS connections from one ActiveMQ connection factory, built lazily from the configured
 * URL, credentials and async flags. Each openConnection call returns a new connection, so every
 * consumer and the producer each get their own.
 */
package com.ixnomex.common.zucn.mq;

import com.ixnomex.common.zucn.properties.ActiveMqProperties;

import java.util.Arrays;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;

@Deprecated
public class ActivemqConnectionManager {

	/**
	 * Volatile so that a factory assigned in the double-checked block below is seen fully built by
	 * other threads.
	 */
	private static volatile ActiveMQConnectionFactory factory = null;

	private static ActiveMQConnectionFactory createConnectionFactory() {
		String url = ActiveMqProperties.getUrl();
		String username = ActiveMqProperties.getUsername();
		String password = ActiveMqProperties.getPassword();
		ActiveMQConnectionFactory factory;
		// When both username and password are blank after trimming, the library's default
		// credentials are used; if either has text, both are passed as given.
		if (username.trim().length() == 0 && password.trim().length() == 0) {
			factory = new ActiveMQConnectionFactory(ActiveMQConnectionFactory.DEFAULT_USER, ActiveMQConnectionFactory.DEFAULT_PASSWORD, url);
		} else {
			factory = new ActiveMQConnectionFactory(username, password, url);
		}
		// 对象消息只反序列化这些包中的类
		factory.setTrustedPackages(Arrays.asList("java.lang", "java.util", "com.ixnomex"));
		// 是否异步发送，无需等待各个消息的发送结果
		factory.setUseAsyncSend(ActiveMqProperties.isUseAsyncSend());
		factory.setAlwaysSessionAsync(ActiveMqProperties.isAlwaysSessionAsync());
		factory.setUseDedicatedTaskRunner(ActiveMqProperties.isUseDedicatedTaskRunner());
		return factory;
	}

	/**
	 * 懒加载连接工厂并创建连接
	 *
	 * @return Connection
	 */
	public static Connection openConnection() throws JMSException {
		if (factory == null) {
			synchronized (ActivemqConnectionManager.class) {
				if (factory == null) {
					factory = createConnectionFactory();
				}
			}
		}

		//获取连接
		return factory.createConnection();
	}
}
