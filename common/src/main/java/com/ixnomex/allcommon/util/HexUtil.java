package com.ixnomex.allcommon.util;

import java.nio.charset.StandardCharsets;

/**
 * Byte, hex and integer conversions of the protocol. Multi-byte integers go low byte first.
 */
public final class HexUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * @param hex 十六进制串, two digits a byte
     */
    public static byte[] hexToByteArray(String hex) {
        byte[] res = new byte[hex.length() / 2];
        for (int i = 0; i < res.length; i++) {
            res[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return res;
    }

    /**
     * @return len bytes of value, low byte first; higher bytes that do not fit are dropped
     */
    public static byte[] intToByteArray(int value, int len) {
        byte[] res = new byte[len];
        for (int i = 0; i < len && i < 4; i++) {
            res[i] = (byte) (value >> (8 * i));
        }
        return res;
    }

    /**
     * A Number gives its int value, anything else is read as decimal text.
     */
    public static byte[] intToByteArray(Object value, int len) {
        int i = value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        return intToByteArray(i, len);
    }

    /**
     * @return the unsigned value of the bytes, low byte first
     */
    public static int byteArrayToInt(byte[] data) {
        int res = 0;
        for (int i = data.length - 1; i >= 0; i--) {
            res = (res << 8) | (data[i] & 0xFF);
        }
        return res;
    }

    /**
     * @return upper-case hex, two digits a byte
     */
    public static String byteArrayToHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * @return the utf-8 text of a fixed-width field, without its trailing zero padding
     */
    public static String byteToString(byte[] data) {
        int len = data.length;
        while (len > 0 && data[len - 1] == 0) {
            len--;
        }
        return new String(data, 0, len, StandardCharsets.UTF_8);
    }

    public static byte[] concatAll(byte[]... arrays) {
        int len = 0;
        for (byte[] array : arrays) {
            len += array.length;
        }
        byte[] res = new byte[len];
        int pos = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, res, pos, array.length);
            pos += array.length;
        }
        return res;
    }
}
