/*
 * Integer result codes for commands: success, failure and device offline.
 */
package com.ixnomex.common.zucn.constant;

public final class CmdStatus {

    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int OFF_LINE = 2;

}
