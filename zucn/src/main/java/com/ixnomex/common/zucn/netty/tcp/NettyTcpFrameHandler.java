/*
 * Handles one device connection's decoded frames. Each frame goes through the parser service, the
 * bean it yields goes to the response service, and those bytes are written back. The last serial
 * seen is kept so that, when the connection ends, the notify service is told which device went
 * offline.
 */
package com.ixnomex.common.zucn.netty.tcp;

import com.ixnomex.common.zucn.context.BaseJsonViewBean;
import com.ixnomex.common.zucn.service.IParserService;
import com.ixnomex.common.zucn.service.IResponseService;
import com.ixnomex.common.zucn.service.TcpNotifyEventService;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 解析上报帧并写回响应 一个连接一个实例 记住设备的sn以便离线通知
 **/
public class NettyTcpFrameHandler extends SimpleChannelInboundHandler<byte[]> {

    private final IParserService parserService;

    private final IResponseService responseService;

    private final TcpNotifyEventService notifyEventService;

    /**
     * Null until a parsed frame carries a serial; later frames overwrite it, so the offline notice
     * names the latest one.
     */
    private Integer sn;

    public NettyTcpFrameHandler(IParserService parserService, IResponseService responseService,
                                TcpNotifyEventService notifyEventService) {
        this.parserService = parserService;
        this.responseService = responseService;
        this.notifyEventService = notifyEventService;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, byte[] frame) {
        BaseJsonViewBean bean = parserService.parser(frame);
        if (bean == null) {
            // A frame the parser rejects gets no answer and leaves the remembered serial
            // unchanged.
            return;
        }
        if (bean.getSn() != null) {
            sn = bean.getSn();
        }
        byte[] response = responseService.getResponse(bean);
        if (response != null) {
            // 经过前面的尾处理器加上起始与结束字节码
            ctx.writeAndFlush(response);
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            // Any idle event closes the connection, which leads to channelInactive and so to the
            // offline notice.
            ctx.close();
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // No notice is sent for a connection that never delivered a frame with a serial, or when
        // no notify service was set.
        if (sn != null && notifyEventService != null) {
            notifyEventService.deviceOffline(String.valueOf(sn));
        }
        super.channelInactive(ctx);
    }
}
