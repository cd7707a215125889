package com.ixnomex.common.frame;

/**
 * 解析帧数据标准
 */
public interface IFrameParser {
}
