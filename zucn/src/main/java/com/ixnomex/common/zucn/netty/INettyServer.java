package com.ixnomex.common.zucn.netty;

public interface INettyServer {

    /**
     * 启动 Netty 服务器
     */
    void startNetty();

    /**
     * 停止 Netty 服务器
     */
    void stopNetty();
}
