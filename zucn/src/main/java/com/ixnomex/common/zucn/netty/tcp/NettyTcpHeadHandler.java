/*
 * Inbound handler that copies each received ByteBuf's readable bytes into a byte array, logs them
 * as hex and forwards the array, not the buffer, to the next inbound handler. It is Sharable and
 * has no per-channel fields, so one instance can sit in every channel's pipeline.
 */
package com.ixnomex.common.zucn.netty.tcp;

import com.ixnomex.allcommon.util.HexUtil;
import com.ixnomex.common.zucn.constant.ZuConstant;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.ReferenceCountUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 读取上报报文并转换为字节数组传递给后续处理器 过短的报文直接丢弃
 **/
@ChannelHandler.Sharable
public class NettyTcpHeadHandler extends ChannelInboundHandlerAdapter {

    private static Logger logger = LoggerFactory.getLogger(NettyTcpHeadHandler.class);

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The cast assumes the stage before delivers a ByteBuf; any other message type throws
        // ClassCastException here.
        ByteBuf byteBuf = (ByteBuf) msg;
        // Shorter frames are released and dropped, so later handlers never see them.
        if (byteBuf.readableBytes() < ZuConstant.MIN_FRAME_LEN) {
            ReferenceCountUtil.release(msg);
            return;
        }
        byte[] data = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(data);
        logger.info("TCP_RECEIVED,{}", HexUtil.byteArrayToHex(data));
        // The buffer is released once its bytes are in the array, which carries the data onward;
        // later handlers receive byte[], not a ByteBuf.
        ReferenceCountUtil.release(msg);
        //模拟成客户端消息
        ctx.fireChannelRead(data);
    }
}
