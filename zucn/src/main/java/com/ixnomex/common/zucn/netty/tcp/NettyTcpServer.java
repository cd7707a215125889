/*
 * Runs the device TCP server on Netty. startNetty builds the event loop groups and gives each
 * accepted connection a pipeline of idle detection, head and tail framing handlers and its own
 * NettyTcpFrameHandler. It then binds the port and blocks until the server channel closes.
 * stopNetty closes that channel and shuts the groups down, and it also runs on the way out of
 * startNetty. The parser and response services passed in are shared by every connection.
 */
package com.ixnomex.common.zucn.netty.tcp;

import com.ixnomex.common.zucn.netty.AbstractNettyTcpServer;
import com.ixnomex.common.zucn.properties.NettyTcpProperties;
import com.ixnomex.common.zucn.service.IParserService;
import com.ixnomex.common.zucn.service.IResponseService;

import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.EpollChannelOption;
import io.netty.channel.epoll.EpollServerSocketChannel;
import io.netty.channel.kqueue.KQueueChannelOption;
import io.netty.channel.kqueue.KQueueServerSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.DefaultEventExecutorGroup;
import io.netty.util.concurrent.EventExecutorGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备TCP服务 按NettyTcpProperties的配置启动
 **/
public class NettyTcpServer extends AbstractNettyTcpServer {

    private static Logger logger = LoggerFactory.getLogger(NettyTcpServer.class);

    private final IParserService parserService;

    private final IResponseService responseService;

    private EventLoopGroup bossGroup;

    private EventLoopGroup workGroup;

    /**
     * Null when the configured business group count is zero or less; the frame handler then runs
     * on the connection's own event loop, as Netty does for a null group.
     */
    private EventExecutorGroup businessGroup;

    private Channel channel;

    /**
     * The reuse-port flag and the port go to the parent class; the services are kept to hand to
     * each connection's frame handler.
     */
    public NettyTcpServer(boolean reusePort, int port, IParserService parserService, IResponseService responseService) {
        super(reusePort, port);
        this.parserService = parserService;
        this.responseService = responseService;
    }

    /**
     * Binds the port and blocks until the channel closes.
     */
    @Override
    public void startNetty() {
        bossGroup = autoTypeGroup(NettyTcpProperties.getBossGroupCount());
        workGroup = autoTypeGroup(NettyTcpProperties.getWorkGroupCount());
        if (NettyTcpProperties.getBusinessGroupCount() > 0) {
            businessGroup = new DefaultEventExecutorGroup(NettyTcpProperties.getBusinessGroupCount());
        }
        // One head handler and one tail handler serve every connection's pipeline, which Netty
        // accepts only for handlers marked sharable. The frame handler is created per connection
        // because it remembers a serial.
        NettyTcpHeadHandler headHandler = new NettyTcpHeadHandler();
        NettyTcpTailHandler tailHandler = new NettyTcpTailHandler();
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(bossGroup, workGroup)
                .channel(channelClazz)
                .childHandler(new ChannelInitializer<Channel>() {
                    // The idle times are read in seconds; an IdleStateEvent from them makes the
                    // frame handler close the connection.
                    @Override
                    protected void initChannel(Channel ch) {
                        // 响应只经过写入处理器之前的处理器 尾处理器须在帧处理器之前
                        ch.pipeline()
                                .addLast(new IdleStateHandler(NettyTcpProperties.getReaderIdleTime(),
                                        NettyTcpProperties.getWriterIdleTime(),
                                        NettyTcpProperties.getAllIdleTime(), TimeUnit.SECONDS))
                                .addLast(headHandler)
                                .addLast(tailHandler)
                                .addLast(businessGroup, new NettyTcpFrameHandler(parserService, responseService,
                                        notificationEventService));
                    }
                });
        // The reuse-port option is set only for the epoll and kqueue channel types; the plain NIO
        // type gets none.
        if (channelClazz == EpollServerSocketChannel.class) {
            bootstrap.option(EpollChannelOption.SO_REUSEPORT, true);
        } else if (channelClazz == KQueueServerSocketChannel.class) {
            bootstrap.option(KQueueChannelOption.SO_REUSEPORT, true);
        }
        // A timeout of zero or less leaves Netty's default in place.
        if (NettyTcpProperties.getTcpChannelTimeout() > 0) {
            bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, NettyTcpProperties.getTcpChannelTimeout());
        }
        try {
            // sync rethrows a bind failure, such as a port already in use, and the finally block
            // then releases the groups.
            channel = bootstrap.bind(port).sync().channel();
            logger.info("TCP server started on port {} with {}", port, channelClazz.getSimpleName());
            // Blocks the calling thread until the server channel closes, for example when
            // stopNetty is called from another thread.
            channel.closeFuture().sync();
        } catch (InterruptedException e) {
            // An interrupt while waiting ends the server; the flag is set again so the caller can
            // still see it.
            Thread.currentThread().interrupt();
        } finally {
            // Runs on every exit, so the groups are shut down even when binding failed.
            stopNetty();
        }
    }

    @Override
    public void stopNetty() {
        // Each step checks for null, so stopNetty works before startNetty has created anything and
        // again after it has returned.
        if (channel != null) {
            channel.close();
        }
        if (bossGroup != null) {
            bossGroup.shutdownGracefully();
        }
        if (workGroup != null) {
            workGroup.shutdownGracefully();
        }
        if (businessGroup != null) {
            businessGroup.shutdownGracefully();
        }
    }
}
