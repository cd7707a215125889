/*
 * Parses a raw frame byte array into a typed message context.
 */
package com.ixnomex.common.service;

import com.ixnomex.allcommon.context.MessageContext;

/**
 * <p>传入字节数组给予解析，直接解析成媒介</p>
 */
public interface IParserFrameService<T extends MessageContext> {

    T parserFrame(byte[] frame);

}
