/*
 * Turns a message context into response frame bytes. getResponse wraps convertJson so that callers
 * need not catch the checked exception.
 */
package com.ixnomex.common.service;

import com.ixnomex.allcommon.context.MessageContext;
import com.ixnomex.allcommon.exception.NoRequireKeyException;

/**
 * <p>反向解析的数据类为Map形式的，直接将Json格式的数据转换为媒介来转换为帧数据发送给请求者</p>
 */
public interface IConvertJsonService<T extends MessageContext> {

    byte[] convertJson(T messageContext) throws NoRequireKeyException;

    default byte[] getResponse(T messageContext) {
        try {
            return this.convertJson(messageContext);
        } catch (NoRequireKeyException e) {
            // A missing required key is printed and null is returned, so callers must handle a
            // null response.
            e.printStackTrace();
            return null;
        }
    }
}
