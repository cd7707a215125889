package com.ixnomex.common.service.sub;

import com.ixnomex.allcommon.exception.NoRequireKeyException;
import com.ixnomex.common.context.BaseJsonViewBean;

import java.util.Map;

/**
 * Json转化为帧数据组
 */
public interface IConverter {

    /**
     * Returns null instead of throwing when convertMessage raises NoRequireKeyException, and drops
     * the exception without logging it.
     */
    default byte[] convert(BaseJsonViewBean message) {
        try {
            return this.convertMessage(message);
        } catch (NoRequireKeyException e) {
            return null;
        }
    }

    /**
     * 为了判断某些特殊数据是定制或者默认
     *
     * @param sn          sn
     * @param equipmentNo 设备号
     * @return byte[] frame
     */
    default byte[] customSnAndEquipmentNo(Integer sn, Integer equipmentNo) {
        // By default this delegates straight to defaultSnAndEquipmentNo; override it to return
        // customised bytes.
        return this.defaultSnAndEquipmentNo(sn, equipmentNo);

    }

    /**
     * Fallback that customSnAndEquipmentNo uses unless that method is overridden.
     */
    byte[] defaultSnAndEquipmentNo(Integer sn, Integer equipmentNo);

    /**
     * 转化messages
     *
     * @param message message
     * @return part frame
     * @throws NoRequireKeyException 当body中无sn或equipmentNo会抛出此异常
     */
    byte[] convertMessage(BaseJsonViewBean message) throws NoRequireKeyException;

    /**
     * 数据项的转化
     *
     * @param sn          sn
     * @param itemData    item数据类型
     * @param itemNo      item号
     * @param equipmentNo 设备号
     * @return 转化后的字节数组
     */
    byte[] itemBodyConverter(Integer sn, Integer equipmentNo, Integer itemNo, Map<String, Object> itemData) throws NoRequireKeyException;

    /**
     * 获取相应数据项号的数据转化后的帧
     *
     * @param itemNo   item号
     * @param itemData item数据
     * @return 有效帧数据
     */
    byte[] convertItemBody(Integer itemNo, Map<String, Object> itemData) throws NoRequireKeyException;


}
