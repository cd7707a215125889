/*
 * Extension point that parses raw reported bytes into a data bean.
 */
package com.ixnomex.common.zucn.service;

import com.ixnomex.common.zucn.context.BaseJsonViewBean;

/**
 * 单片机上报字节解析接口完成转换
 **/
public interface IParserService {

    BaseJsonViewBean parser(byte[] bytes);
}
