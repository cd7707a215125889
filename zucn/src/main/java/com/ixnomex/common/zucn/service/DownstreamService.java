/*
 * Contract for sending data down to devices from messages received over MQ. messageHandler builds
 * a BaseJsonViewBean from a message, or returns null to do nothing, and the downstream methods
 * send the result. Raw byte or string payloads skip the bean and go straight to a named topic.
 */
package com.ixnomex.common.zucn.service;

import com.ixnomex.common.zucn.constant.DownstreamStatus;
import com.ixnomex.common.zucn.context.BaseJsonViewBean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * mq 消息下发 处理类
 **/
public interface DownstreamService {

    /**
     * 处理收到的消息,生成待下发的数据
     * 返回null时不做任何操作
     */
    @Nullable
    BaseJsonViewBean messageHandler(Serializable message);

    /**
     * 默认的下发接口方法,用来下发构造好的控制指令
     */
    default DownstreamStatus downstream(BaseJsonViewBean data) {
        // Delegates with isNeedHandler set to true, so this default always asks for the built-in
        // conversion.
        return downstream(data, true);
    }

    /**
     * 默认的下发接口方法,用来下发构造好的控制指令
     * @param responseData 待下发的数据
     * @param isNeedHandler 是否进行数据转换处理 此项为false时,将不会使用内置转换器进行转换
     */
    DownstreamStatus downstream(BaseJsonViewBean responseData, boolean isNeedHandler);

    /**
     * 自定义主题消息推送,直接下发字节数组
     */
    DownstreamStatus dirDownstream(String topic, byte[] data);

    /**
     * 自定义主题消息推送,直接下发字符串
     */
    Object dirDownstream(String topic, String data);
}
