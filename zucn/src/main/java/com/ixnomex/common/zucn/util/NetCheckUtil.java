/*
 * Tells whether a local TCP port is in use by trying to connect to it. A successful connection
 * means something is listening, and any exception counts as the port being free. The public method
 * checks that the port is from 1 to 65535 and then probes the address 0.0.0.0.
 */
package com.ixnomex.common.zucn.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class NetCheckUtil {

    /**
     * 检测本机端口是否被占用
     * @param port 端口号
     * @return true 占用  false 未占用
     */
    public static boolean checkPortOccupation(int port) {
        // Port 0, negative values and values above 65535 throw IllegalArgumentException without
        // any probe.
        if (port > 0 && port < 65536) {
            return checkPortOccupation("0.0.0.0", port);
        } else {
            throw new IllegalArgumentException("port out of range:" + port);
        }
    }

    /**
     * 检测本机端口是否被占用
     * @param theDest IP 地址
     * @param port    端口号
     * @return true 占用  false 未占用
     */
    private static boolean checkPortOccupation(final String theDest, final int port) {
        Socket socket = null;
        boolean occupied = false;
        try {
            InetAddress theAddress = InetAddress.getByName(theDest);
            // Only a successful connect reaches the line that sets occupied to true; a refused or
            // failed connect leaves it false.
            socket = new Socket(theAddress, port);
            occupied = true;
        } catch (Exception ignored) {
        } finally {
            // The socket exists only if the connect succeeded, and it is closed here; any
            // IOException from closing is swallowed.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return occupied;
    }
}
