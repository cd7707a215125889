/*
 * Exercises the ActiveMQ path end to end. A consumer built from a DownstreamService records what
 * reaches messageHandler and downstream into two queues, and the tests publish to the command
 * topic and wait on those queues. Setup runs once per class, and the queues, like the MQ switch,
 * are static, so each test must leave them as it found them. Every wait is a bounded poll, so a
 * lost message fails a test instead of hanging it.
 */
package com.ixnomex.common.zucn.mq;

import com.ixnomex.common.zucn.constant.DownstreamStatus;
import com.ixnomex.common.zucn.context.BaseJsonViewBean;
import com.ixnomex.common.zucn.init.PropertiesLoader;
import com.ixnomex.common.zucn.properties.AppProperties;
import com.ixnomex.common.zucn.properties.MqProperties;
import com.ixnomex.common.zucn.service.DownstreamService;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Runs against the embedded broker that the test config's vm:// url starts.
 */
class ActiveMqTest {

    /**
     * Filled from the consumer's thread with each message handed to messageHandler.
     */
    private static final BlockingQueue<Serializable> MESSAGES = new LinkedBlockingQueue<>();

    /**
     * Each entry holds the bean and the isNeedHandler flag that one downstream call received.
     */
    private static final BlockingQueue<Object[]> DOWNSTREAMS = new LinkedBlockingQueue<>();

    @BeforeAll
    static void start() throws Exception {
        PropertiesLoader.run(null, ActiveMqTest.class);
        ActiveMqStarter.startDefaultActiveMqConsumer(new DownstreamService() {
            @Override
            public BaseJsonViewBean messageHandler(Serializable message) {
                MESSAGES.add(message);
                BaseJsonViewBean bean = new BaseJsonViewBean();
                // dateTime only carries the message text along, so the test can find it again in
                // downstream.
                bean.setDateTime(message.toString());
                return bean;
            }

            @Override
            public DownstreamStatus downstream(BaseJsonViewBean responseData, boolean isNeedHandler) {
                DOWNSTREAMS.add(new Object[]{responseData, isNeedHandler});
                return DownstreamStatus.SUCCESS;
            }

            @Override
            public DownstreamStatus dirDownstream(String topic, byte[] data) {
                return null;
            }

            @Override
            public Object dirDownstream(String topic, String data) {
                return null;
            }
        });
        ActiveMqStarter.startDefaultActiveMqProducer();
        // Producer and consumer start on threads of their own: ping until one arrives, then
        // drop the pings still on their way.
        for (int i = 0; i < 50 && MESSAGES.poll(200, TimeUnit.MILLISECONDS) == null; i++) {
            MqUtil.sendToMq(AppProperties.getTopicConsumerCmd(), "ping");
        }
        Thread.sleep(500);
        MESSAGES.clear();
        DOWNSTREAMS.clear();
    }

    @Test
    void publishedCommandReachesDownstreamService() throws Exception {
        MqUtil.sendToMq(AppProperties.getTopicConsumerCmd(), "{\"sn\":1}");
        assertEquals("{\"sn\":1}", MESSAGES.poll(5, TimeUnit.SECONDS));
        Object[] downstream = DOWNSTREAMS.poll(5, TimeUnit.SECONDS);
        assertEquals("{\"sn\":1}", ((BaseJsonViewBean) downstream[0]).getDateTime());
        // assertSame holds because autoboxing true yields the cached Boolean.TRUE; the flag must
        // be true for a consumed command.
        assertSame(Boolean.TRUE, downstream[1]);
    }

    @Test
    void disabledMqSendsNothing() throws Exception {
        // The switch is static and shared with the other tests; the finally block turns it back on
        // whatever happens.
        MqProperties.setEnable(false);
        try {
            MqUtil.sendToMq(AppProperties.getTopicConsumerCmd(), "off");
            // A full second with nothing arriving is taken as nothing sent.
            assertNull(MESSAGES.poll(1, TimeUnit.SECONDS));
        } finally {
            MqProperties.setEnable(true);
        }
    }

    @Test
    void objectCommandIsReadOnlyFromTrustedPackages() throws Exception {
        // A JMS connection of its own lets the test put object messages straight onto the command
        // topic.
        Connection connection = ActivemqConnectionManager.openConnection();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer producer = session.createProducer(session.createTopic(AppProperties.getTopicConsumerCmd()));
            // The URI is sent first, so if it were handed on it would be the first message polled
            // below.
            producer.send(session.createObjectMessage(URI.create("http://device")));
            producer.send(session.createObjectMessage(new ArrayList<>(Collections.singletonList("cmd"))));
        } finally {
            // Closing in finally keeps a failed send from leaving the connection open.
            connection.close();
        }
        // The list is expected to be the first thing messageHandler receives; the URI message must
        // not get there.
        assertEquals(Collections.singletonList("cmd"), MESSAGES.poll(5, TimeUnit.SECONDS));
        assertNotNull(DOWNSTREAMS.poll(5, TimeUnit.SECONDS));
    }
}
