/*
 * Decodes an application unit's raw bytes into a non-null map and reports its command type,
 * DEFAULT unless overridden.
 */
package com.ixnomex.common.zucn.handler;

import com.ixnomex.common.zucn.constant.CmdType;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IAppHexDataHandler {

  default CmdType getCmdType() {
    return CmdType.DEFAULT;
  }


  @NotNull
  Map<String, Object> parseAppUnit(byte[] appData);

}
