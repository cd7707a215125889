/*
 * Base for Netty servers that holds the port, the port-reuse flag and a notification service. It
 * asks the subclass once for the channel type, and autoTypeGroup then pairs that type with an
 * event loop group. run starts the server so it can run on its own thread.
 */
package com.ixnomex.common.zucn.netty;

import com.ixnomex.common.zucn.service.NotificationEventService;

import io.netty.channel.Channel;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;

public abstract class AbstractNettyServer<T extends Channel, R extends NotificationEventService> implements INettyServer, Runnable {

	protected final boolean reusePort;

	protected final Class<? extends T> channelClazz;

	protected R notificationEventService;

	public AbstractNettyServer(boolean reusePort, int port) {
		this.reusePort = reusePort;
		this.port = port;
		// reusePort is assigned before this call because the subclass channelClass reads it.
		channelClazz = channelClass();
	}

	protected abstract Class<? extends T> channelClass();

	protected abstract EventLoopGroup autoTypeGroup(int count) ;

	protected EventLoopGroup nioGroup(int count) {
		return new NioEventLoopGroup(count);
	}

	protected final int port;

	public R getNotificationEventService() {
		return notificationEventService;
	}

	public void setNotificationEventService(R notificationEventService) {
		this.notificationEventService = notificationEventService;
	}

	@Override
	public void run() {
		startNetty();
	}
}
