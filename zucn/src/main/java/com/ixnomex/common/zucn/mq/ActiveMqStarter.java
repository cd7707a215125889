/*
 * Static entry points that start the ActiveMQ producer and the topic consumers on named background
 * threads and route outgoing messages to the producer. Startup is asynchronous. The producer field
 * is set before its task runs, so sendToMq can return false until startMq has registered the
 * topic. Each start method adds a JVM shutdown hook that stops the connections it opened.
 */
package com.ixnomex.common.zucn.mq;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.ixnomex.common.zucn.properties.AppProperties;
import com.ixnomex.common.zucn.service.DownstreamService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class ActiveMqStarter {

	private static Logger logger = LoggerFactory.getLogger(ActiveMqStarter.class);

	private static ActiveMqProducer activeMqProducer;

	public static void startDefaultActiveMqProducer() {

		ThreadFactory nameFactory = new ThreadFactoryBuilder().setNameFormat("AcMQ-P-%d").build();
		// A single worker runs producer startup once in the background, and shutdown below only
		// blocks new tasks while letting this one finish.
		ExecutorService singleThreadPool = new ThreadPoolExecutor(1, 1,
				0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(1024),
				nameFactory,
				new ThreadPoolExecutor.AbortPolicy());
		Set<String> topicProducers = new HashSet<>(AppProperties.getTopicProducers());
		activeMqProducer = new ActiveMqProducer(topicProducers);
		singleThreadPool.execute(activeMqProducer);
		singleThreadPool.shutdown();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				activeMqProducer.stopMq();
			} catch (JMSException e) {
				// 关闭时忽略异常
			}
		}));
	}

	public static void startDefaultActiveMqConsumer(DownstreamService downstreamService) {
		startActiveMqConsumer(downstreamService, AppProperties.getTopicConsumerCmd());
	}

	public static void startActiveMqConsumer(DownstreamService downstreamService, @Nullable String... topicNames) {
		// Null or empty topics start nothing and add no shutdown hook.
		if (topicNames == null || topicNames.length == 0) {
			return;
		}
		ThreadFactory nameFactory = new ThreadFactoryBuilder().setNameFormat("AcMQ-C-%d").build();
		// One thread per topic lets all consumers subscribe in parallel; for example, three topics
		// give threads AcMQ-C-0 to AcMQ-C-2.
		ExecutorService threadPool = new ThreadPoolExecutor(topicNames.length, topicNames.length,
				0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(1024),
				nameFactory,
				new ThreadPoolExecutor.AbortPolicy());

		// The list is kept so the shutdown hook can stop each consumer's connection.
		List<ActiveMqConsumer> list = new ArrayList<>(topicNames.length);
		for (String topicName : topicNames) {
			ActiveMqConsumer consumer = new ActiveMqConsumer(downstreamService, topicName);
			list.add(consumer);
			threadPool.execute(consumer);
		}
		threadPool.shutdown();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			for (ActiveMqConsumer activeMqConsumer : list) {
				try {
					activeMqConsumer.stopMq();
				} catch (JMSException e) {
					// 关闭时忽略异常
				}
			}
		}));
	}

	public static boolean sendToMq(String topic, String json) {
		// Every payload is logged at info level, even when no producer exists.
		logger.info("SEND_JSON,{},{}", topic, json);
		if (activeMqProducer != null) {
			return activeMqProducer.sendToMq(topic, json);
		}
		return false;
	}
}
