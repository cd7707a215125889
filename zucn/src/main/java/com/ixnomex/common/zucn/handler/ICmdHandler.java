/*
 * Turns a command's app data bytes into a non-null view bean, given a key bytes argument and an
 * existing view bean.
 */
package com.ixnomex.common.zucn.handler;

import com.ixnomex.common.zucn.context.BaseJsonViewBean;

import org.jetbrains.annotations.NotNull;

public interface ICmdHandler {
    @NotNull
    BaseJsonViewBean parserAppData(byte[] deviceCmdIntervalKey, BaseJsonViewBean viewBean, byte[] valuesMap);


}
