/*
 * Extension point that turns a business data bean into the bytes to send; the result may be null.
 */
package com.ixnomex.common.zucn.service;

import com.ixnomex.common.zucn.context.BaseJsonViewBean;

import org.jetbrains.annotations.Nullable;

/**
 * 业务数据转换至目标字节数组的接口方法
 * 扩展接口
 **/
public interface IConvertService {

    @Nullable
    byte[] convert(BaseJsonViewBean data);
}
