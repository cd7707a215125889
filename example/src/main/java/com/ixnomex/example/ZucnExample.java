/*
 * Runs a device gateway. It loads configuration first, since every later branch reads the
 * properties classes, then optionally starts an ActiveMQ producer and command consumer, and, if
 * TCP is enabled, serves device connections until the server channel closes. For each frame a
 * device sends, parser publishes a small JSON summary to every producer topic and returns a bean.
 * response turns that bean into a confirm body, which the server's outbound handlers frame before
 * it goes back. Commands from the broker are only wrapped and logged here.
 */
package com.ixnomex.example;

import com.ixnomex.allcommon.util.HexUtil;
import com.ixnomex.common.zucn.constant.DownstreamStatus;
import com.ixnomex.common.zucn.constant.ZuConstant;
import com.ixnomex.common.zucn.context.BaseJsonViewBean;
import com.ixnomex.common.zucn.handler.wrapper.DataPosWrapper;
import com.ixnomex.common.zucn.init.PropertiesLoader;
import com.ixnomex.common.zucn.mq.ActiveMqStarter;
import com.ixnomex.common.zucn.mq.MqUtil;
import com.ixnomex.common.zucn.netty.tcp.NettyTcpServer;
import com.ixnomex.common.zucn.properties.ActiveMqProperties;
import com.ixnomex.common.zucn.properties.AppProperties;
import com.ixnomex.common.zucn.properties.MqProperties;
import com.ixnomex.common.zucn.properties.NettyProperties;
import com.ixnomex.common.zucn.properties.NettyTcpProperties;
import com.ixnomex.common.zucn.service.DownstreamService;
import com.ixnomex.common.zucn.service.TcpNotifyEventService;
import com.ixnomex.common.zucn.util.CheckSumUtil;
import com.ixnomex.common.zucn.util.DateUtil;

import java.io.Serializable;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A gateway built from the library: device frames in over TCP, their data out to ActiveMQ, and
 * commands in from ActiveMQ. Frame layout read here: `@@`, serial (2 bytes, low byte first),
 * protocol version (2), time (6), the rest of the frame, checksum and `##`.
 */
public class ZucnExample {

    private static Logger logger;

    public static void main(String[] args) throws Exception {
        // With no argument null is passed and the loader uses the profile application.properties
        // names; an unknown or empty profile makes it throw an IOException, which main lets
        // escape.
        PropertiesLoader.run(args.length > 0 ? args[0] : null, ZucnExample.class);
        // The logger is created only after loading, because the loader sets the
        // logback.configurationFile property that decides the logging setup.
        logger = LoggerFactory.getLogger(ZucnExample.class);

        // Both switches must be on; otherwise neither MQ client is started.
        if (MqProperties.isEnable() && ActiveMqProperties.isEnable()) {
            ActiveMqStarter.startDefaultActiveMqProducer();
            ActiveMqStarter.startDefaultActiveMqConsumer(new DownstreamService() {
                @Override
                public BaseJsonViewBean messageHandler(Serializable message) {
                    BaseJsonViewBean bean = new BaseJsonViewBean();
                    // A command is kept only as its toString text under the single key cmd; no
                    // other field of the bean is set.
                    bean.setDataItems(Collections.singletonMap("cmd", message.toString()));
                    return bean;
                }

                @Override
                public DownstreamStatus downstream(BaseJsonViewBean responseData, boolean isNeedHandler) {
                    logger.info("DOWNSTREAM,{}", responseData);
                    // Every command counts as delivered; it is only logged, never written to a
                    // device.
                    return DownstreamStatus.SUCCESS;
                }

                @Override
                public DownstreamStatus dirDownstream(String topic, byte[] data) {
                    // Neither raw form of downstream is supported, whatever the topic or payload.
                    return DownstreamStatus.UN_SUPPORT_DOWN_STREAM;
                }

                @Override
                public Object dirDownstream(String topic, String data) {
                    return DownstreamStatus.UN_SUPPORT_DOWN_STREAM;
                }
            });
        }

        if (NettyTcpProperties.isEnable()) {
            // parser and response serve as the parser and response services; the frame handler
            // calls them in that order for each frame.
            NettyTcpServer server = new NettyTcpServer(NettyProperties.isAutoReusePort(), NettyTcpProperties.getPort(),
                    ZucnExample::parser, ZucnExample::response);
            // Only the offline notice does anything here; command responses and select events are
            // ignored.
            server.setNotificationEventService(new TcpNotifyEventService() {
                @Override
                public void cmdResponse(Object data) {
                }

                @Override
                public void selectEvent(BaseJsonViewBean data) {
                }

                @Override
                public void deviceOffline(String sn) {
                    logger.info("DEVICE_OFFLINE,{}", sn);
                }
            });
            server.run();
        }
    }

    private static BaseJsonViewBean parser(byte[] frame) {
        // The frame handed in still begins with the start bytes, so the serial is read right after
        // them; bytes 0x12 0x00 give serial 18.
        DataPosWrapper serial = new DataPosWrapper(frame, ZuConstant.STARTER_BYTE.length, 2);
        // The time follows the serial and the protocol version, so its offset is the serial's end
        // plus the version's length.
        DataPosWrapper time = new DataPosWrapper(frame, serial.getLastPos() + ZuConstant.PROTOCOL_VERSION.length, 6);
        BaseJsonViewBean bean = new BaseJsonViewBean();
        bean.setSn(serial.getAsIntData());
        bean.setDateTime(time.getAsZucnDateTime());
        bean.setProtocolNo(AppProperties.getProtocolNo());
        bean.setGatewayNo(AppProperties.getGatewayNo());
        // The JSON is built by hand from the four values just set on the bean.
        String json = String.format("{\"sn\":%d,\"dateTime\":\"%s\",\"protocolNo\":%d,\"gatewayNo\":%d}",
                bean.getSn(), bean.getDateTime(), bean.getProtocolNo(), bean.getGatewayNo());
        // The same text goes to each configured producer topic, once per frame, before the
        // response is built.
        for (String topic : AppProperties.getTopicProducers()) {
            MqUtil.sendToMq(topic, json);
        }
        return bean;
    }

    /**
     * Confirm body: serial, protocol version, current time and the checksum of those.
     */
    private static byte[] response(BaseJsonViewBean msg) {
        // The device's serial is echoed in two bytes, low byte first, so sn 0x0102 becomes 02 01;
        // the version and six bytes of current time follow.
        byte[] body = HexUtil.concatAll(HexUtil.intToByteArray(msg.getSn(), 2), ZuConstant.PROTOCOL_VERSION,
                DateUtil.getCurrentZuDate());
        // One checksum byte over the body is appended. The start and end bytes are added later by
        // the server's outbound handlers.
        return HexUtil.concatAll(body, CheckSumUtil.defaultCs(body));
    }
}
