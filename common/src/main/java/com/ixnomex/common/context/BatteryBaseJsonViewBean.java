package com.ixnomex.common.context;

/**
 * <p>电池协议用Json信息数据传递类</p>
 */
public class BatteryBaseJsonViewBean extends BaseJsonViewBean {
}
