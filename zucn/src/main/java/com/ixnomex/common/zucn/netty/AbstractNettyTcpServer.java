/*
 * Chooses the TCP server channel type for the current platform and builds the event loop group
 * that matches it.
 */
package com.ixnomex.common.zucn.netty;

import com.ixnomex.common.zucn.service.TcpNotifyEventService;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.ServerChannel;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollServerSocketChannel;
import io.netty.channel.kqueue.KQueue;
import io.netty.channel.kqueue.KQueueEventLoopGroup;
import io.netty.channel.kqueue.KQueueServerSocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

public abstract class AbstractNettyTcpServer extends AbstractNettyServer<ServerChannel, TcpNotifyEventService> {

    public AbstractNettyTcpServer(boolean reusePort, int port) {
        super(reusePort,port);
    }

    @Override
    protected Class<? extends ServerChannel> channelClass() {
        //根据当前系统的可用性，选择channel
        if (reusePort) {
            if (Epoll.isAvailable()) {
                return EpollServerSocketChannel.class;
            }
            if (KQueue.isAvailable()) {
                return KQueueServerSocketChannel.class;
            }
        }
        return NioServerSocketChannel.class;
    }

    @Override
    protected EventLoopGroup autoTypeGroup(int count) {
        // The group follows the chosen channel class because Netty's native channels need an event
        // loop of the same transport; for example, an epoll channel gets an EpollEventLoopGroup of
        // count threads.
        if (channelClazz == EpollServerSocketChannel.class) {
            return new EpollEventLoopGroup(count);
        }
        if (channelClazz == KQueueServerSocketChannel.class) {
            return new KQueueEventLoopGroup(count);
        }
        return nioGroup(count);
    }
}
