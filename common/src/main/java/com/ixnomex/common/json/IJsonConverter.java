package com.ixnomex.common.json;

/**
 * Json数据转化媒介
 */
public interface IJsonConverter {

}
