/*
 * Outbound handler that frames byte-array responses. Each byte[] written is logged as hex, wrapped
 * with the two-byte ZuConstant.STARTER_BYTE in front and the two-byte TERMINATOR_BYTE behind, and
 * sent on as a ByteBuf. Any other message type passes through unchanged.
 */
package com.ixnomex.common.zucn.netty.tcp;

import com.ixnomex.allcommon.util.HexUtil;
import com.ixnomex.common.zucn.constant.ZuConstant;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 给自定义的响应前后增加起始与结束字节码
 **/
@ChannelHandler.Sharable
public class NettyTcpTailHandler extends ChannelOutboundHandlerAdapter {
    private static Logger logger = LoggerFactory.getLogger(NettyTcpTailHandler.class);

    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        if (msg instanceof byte[]) {
            byte[] payload = (byte[]) msg;
            logger.info("TCP_RESPONSE,{}", HexUtil.byteArrayToHex(payload));
            int length = payload.length;
            // Four extra bytes hold the markers; for example, a 5-byte payload gives a 9-byte
            // frame, with the starter at 0 and 1, the payload at 2 to 6 and the terminator at 7
            // and 8.
            byte[] data = new byte[length + 4];
            System.arraycopy(ZuConstant.STARTER_BYTE, 0, data, 0, 2);
            System.arraycopy(payload, 0, data, 2, length);
            System.arraycopy(ZuConstant.TERMINATOR_BYTE, 0, data, 2 + length, 2);
            // copiedBuffer puts the framed array into a ByteBuf for Netty to write, and the
            // promise is passed along unchanged.
            super.write(ctx, Unpooled.copiedBuffer(data), promise);
        } else {
            super.write(ctx, msg, promise);
        }
    }
}
