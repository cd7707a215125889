/*
 * Converts a map of JSON values into frame bytes and throws when a required key is missing.
 */
package com.ixnomex.common.json;

import com.ixnomex.allcommon.exception.NoRequireKeyException;

import java.util.Map;

/**
 * Json数据转化媒介,用于将Json数据转换为帧数据
 */
public interface IDtuJsonConverter extends IJsonConverter {

    byte[] convertToFrame(Map<String, Object> data) throws NoRequireKeyException;

}
