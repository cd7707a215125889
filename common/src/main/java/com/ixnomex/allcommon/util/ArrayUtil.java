package com.ixnomex.allcommon.util;

public final class ArrayUtil {

    /**
     * Copies len bytes of src from pos; a range outside src throws IndexOutOfBoundsException.
     */
    public static byte[] copyTo(byte[] src, int pos, int len) {
        byte[] res = new byte[len];
        System.arraycopy(src, pos, res, 0, len);
        return res;
    }
}
