/*
 * One handler type that both parses hex data and encodes map data.
 */
package com.ixnomex.common.zucn.handler;

public interface IAppDataHandler extends IAppHexDataHandler, IAppMapDataHandler {
}
