/*
 * Extension point that builds reply bytes from a parsed bean; its annotation allows a null result.
 */
package com.ixnomex.common.zucn.service;

import com.ixnomex.common.zucn.context.BaseJsonViewBean;

import org.jetbrains.annotations.Nullable;

/**
 * 用于根据解析后的数据构造响应字节数组
 * 扩展接口
 **/
public interface IResponseService {

    @Nullable
    byte[] getResponse(BaseJsonViewBean msg);
}
