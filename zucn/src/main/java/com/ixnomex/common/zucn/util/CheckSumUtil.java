package com.ixnomex.common.zucn.util;

import com.ixnomex.allcommon.util.HexUtil;

/**
 * 计算控制指令的校验和
 *
 */
public final class CheckSumUtil {

    /**
     * @return 校验和 和为256所得的余数
     */
    public static int calcCheckSum(byte[] array) {
        long sum = 0;
        // Bytes are signed, but masking the sum still keeps the correct low 8 bits. Example: 0x80,
        // 0x90 sum to -240, and -240 & 0xFF = 16. An empty array gives 0.
        for (byte data : array) {
            sum += data;
        }
        //只保留8位
        return (int) (sum & 0xFF);
    }

    /**
     * @param hex 十六进制串
     * @return 校验和
     */
    public static int calcCheckSum(String hex) {
        byte[] array = HexUtil.hexToByteArray(hex);
        return calcCheckSum(array);
    }

    /**
     * 对于十六进制处理
     *
     * @param hex 十六进制串
     * @return 1字节的校验和
     */
    public static byte[] defaultCs(String hex) {
        return HexUtil.intToByteArray(calcCheckSum(hex), 1);
    }

    /**
     * 对于字节数组处理
     *
     * @param data 字节数组
     * @return 1字节的校验和
     */
    public static byte[] defaultCs(byte[] data) {
        return HexUtil.intToByteArray(calcCheckSum(data), 1);
    }
}
