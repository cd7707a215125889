/*
 * Kinds of command a handler can report; DEFAULT is what IAppHexDataHandler returns unless
 * overridden.
 */
package com.ixnomex.common.zucn.constant;

public enum CmdType {
    UPLOAD,CMD_RESPONSE,CMD_REQ,DEFAULT;
}
