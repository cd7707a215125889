/*
 * Builds a ResponseContext from a parsed BaseJsonViewBean by copying its fields one at a time. A
 * reply can then reuse the request's protocol, gateway, unit, equipment and serial numbers along
 * with its function word, data items, time and enable value.
 */
package com.ixnomex.common.zucn.util;

import com.ixnomex.common.zucn.context.BaseJsonViewBean;
import com.ixnomex.common.zucn.context.ResponseContext;

/**
 * 复制
 **/
public final class CopyUtil {

    /**
     * A null parent throws NullPointerException at its first getter, before anything is returned.
     */
    public static ResponseContext toResponseContext(BaseJsonViewBean parent) {
        ResponseContext response = new ResponseContext();
        response.setProtocolNo(parent.getProtocolNo());
        response.setGatewayNo(parent.getGatewayNo());
        response.setUnitNo(parent.getUnitNo());
        response.setFunctionWord(parent.getFunctionWord());
        response.setEquipmentNo(parent.getEquipmentNo());
        response.setSn(parent.getSn());
        response.setDataItems(parent.getDataItems());
        response.setDateTime(parent.getDateTime());
        response.setEnable(parent.getEnable());
        return response;
    }
}
