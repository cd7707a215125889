/*
 * Converts between system time and the protocol's six-byte time field. The field stores second,
 * minute, hour, day, month and year from the first byte to the last. getCurrentZuDate encodes the
 * current local time, and getZuDateTime reads the bytes in reverse so the year is printed first.
 */
package com.ixnomex.common.zucn.util;

import com.ixnomex.allcommon.util.HexUtil;

import java.time.LocalDateTime;

/**
 * 日期转换
 **/
public final class DateUtil {

    /**
     * 由于协议中的时间用了二进制形式,我们将系统时间转换成指定的二进制
     *
     * @return 协议规定的格式 6字节 由低位至高位
     */
    public static byte[] getCurrentZuDate() {
        byte[] date = new byte[6];
        LocalDateTime now = LocalDateTime.now();
        date[0] = HexUtil.intToByteArray(now.getSecond(), 1)[0];
        date[1] = HexUtil.intToByteArray(now.getMinute(), 1)[0];
        date[2] = HexUtil.intToByteArray(now.getHour(), 1)[0];
        date[3] = HexUtil.intToByteArray(now.getDayOfMonth(), 1)[0];
        date[4] = HexUtil.intToByteArray(now.getMonthValue(), 1)[0];
        // The year is stored as its offset from 2000 in a single byte.
        date[5] = HexUtil.intToByteArray(now.getYear() - 2000, 1)[0];
        return date;
    }

    /**
     * 将协议中的时间转换成字符串
     *
     * @param data 协议时间数据
     */
    public static String getZuDateTime(byte[] data) {
        StringBuilder sb = new StringBuilder();
        // 6字节
        for (int i = data.length - 1; i >= 0; i--) {
            // Values below 10 get a leading zero so each byte prints as two decimal digits; for
            // example, bytes {9,8,7,6,5,4} give "040506070809".
            if (data[i] < 10) {
                sb.append("0").append(data[i]);
            } else {
                sb.append(data[i]);
            }
        }
        return sb.toString();
    }
}
