/*
 * Copies a base JSON view bean into its battery subtype, one property at a time.
 */
package com.ixnomex.common.util;

import com.ixnomex.common.context.BaseJsonViewBean;
import com.ixnomex.common.context.BatteryBaseJsonViewBean;

/**
 * 继承关系拷贝对象工具类
 */
public final class CopyUtil {

    /**
     * Copies eight properties through getters and setters, and any other property keeps the new
     * bean's default. A null argument fails at the first getter.
     */
    public static BatteryBaseJsonViewBean toBatteryBean(BaseJsonViewBean baseJsonViewBean) {
        BatteryBaseJsonViewBean data = new BatteryBaseJsonViewBean();
        data.setSn(baseJsonViewBean.getSn());
        data.setEnable(baseJsonViewBean.getEnable());
        data.setUnitNo(baseJsonViewBean.getUnitNo());
        data.setGatewayNo(baseJsonViewBean.getGatewayNo());
        data.setDataItems(baseJsonViewBean.getDataItems());
        data.setProtocolNo(baseJsonViewBean.getProtocolNo());
        data.setEquipmentNo(baseJsonViewBean.getEquipmentNo());
        data.setFunctionWord(baseJsonViewBean.getFunctionWord());
        return data;
    }
}
