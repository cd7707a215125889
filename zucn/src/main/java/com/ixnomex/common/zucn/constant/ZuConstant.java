/*
 * Holds the protocol's fixed byte fields (version, vendor, equipment and unit codes, start and end
 * markers), two map key names, and the allowed frame length range.
 */
package com.ixnomex.common.zucn.constant;

public final class ZuConstant {

    public static final byte[] MAJOR_VERSION = {0x01};
    public static final byte[] MINOR_VERSION = {0x01};
    public static final byte[] PROTOCOL_VERSION = {0x01, 0x01};
    public static final byte[] VENDOR_UNIQUE_CODE = {0x01, 0x01};
    public static final byte[] EQUIPMENT_TYPE = {(byte) 0xff, (byte) 0xff};
    public static final byte[] APP_UNIT_TYPE_FLAG = {0x07, (byte) 0xd2};
    public static final byte[] APP_UNIT_PART_CODE = {0x00, 0x00};
    public static final byte[] STARTER_BYTE = {0x40, 0x40};
    public static final byte[] TERMINATOR_BYTE = {0x23, 0x23};
    public static final String DATE_TIME_APP_UNIT = "dateTime";
    public static final String RET = "ret";
    /**
     * Evaluates to 1053 bytes.
     */
    public static final int MAX_FRAME_LEN = 22 + 1025 + 6;
    /**
     * This is one byte more than the 22 counted in MAX_FRAME_LEN.
     */
    public static final int MIN_FRAME_LEN = 23;

    /**
     * The private constructor stops instances of this constant holder.
     */
    private ZuConstant() {
    }

}
