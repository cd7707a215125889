/*
 * Encodes application data for a frame. convertAppData joins, in this order: appCode written as
 * one byte, the unit type flag and part code from ZuConstant, the implementor's encoding of the
 * map from convertAppUnit, and the current date from DateUtil. A missing required key propagates
 * as NoRequireKeyException.
 */
package com.ixnomex.common.zucn.handler;

import com.ixnomex.allcommon.exception.NoRequireKeyException;
import com.ixnomex.allcommon.util.HexUtil;
import com.ixnomex.common.zucn.constant.ZuConstant;
import com.ixnomex.common.zucn.util.DateUtil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IAppMapDataHandler {

  @NotNull
  public default byte[] convertAppData(int appCode, Map<String, Object> appData)
          throws NoRequireKeyException {
    return HexUtil.concatAll(
            HexUtil.intToByteArray(appCode, 1),
            ZuConstant.APP_UNIT_TYPE_FLAG,
            ZuConstant.APP_UNIT_PART_CODE,
            convertAppUnit(appData),
            DateUtil.getCurrentZuDate());
  }

  @NotNull
  byte[] convertAppUnit(Map<String, Object> appData) throws NoRequireKeyException;
}
