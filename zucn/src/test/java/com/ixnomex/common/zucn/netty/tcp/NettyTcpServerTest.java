/*
 * Runs a NettyTcpServer on a free local port with two stubs: a parser that records frames and
 * reads the serial at offset 2, and a response of the serial byte plus 0x55. A plain socket sends
 * one valid frame and one without start bytes, then closes. The test expects one framed answer, no
 * answer to the second write, and an offline notice carrying the serial once the socket is gone.
 */
package com.ixnomex.common.zucn.netty.tcp;

import com.ixnomex.common.zucn.context.BaseJsonViewBean;
import com.ixnomex.common.zucn.handler.wrapper.DataPosWrapper;
import com.ixnomex.common.zucn.service.TcpNotifyEventService;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NettyTcpServerTest {

    @Test
    void answersFramesAndReportsDeviceOffline() throws Exception {
        BlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
        BlockingQueue<String> offline = new LinkedBlockingQueue<>();
        int port;
        // The probe socket only finds a free port and is closed at once so that the server can
        // bind it.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        NettyTcpServer server = new NettyTcpServer(true, port, bytes -> {
            frames.add(bytes);
            BaseJsonViewBean bean = new BaseJsonViewBean();
            // Bytes 2 and 3 hold the serial, low byte first: 0x12 and 0x00 give 18.
            bean.setSn(new DataPosWrapper(bytes, 2, 2).getAsIntData());
            return bean;
        }, msg -> new byte[]{msg.getSn().byteValue(), 0x55});
        server.setNotificationEventService(new TcpNotifyEventService() {
            @Override
            public void cmdResponse(Object data) {
            }

            @Override
            public void selectEvent(BaseJsonViewBean data) {
            }

            @Override
            public void deviceOffline(String sn) {
                offline.add(sn);
            }
        });
        // The server blocks while it runs, so it gets its own thread, and connect retries until it
        // listens.
        Thread thread = new Thread(server);
        thread.start();
        try (Socket client = connect(port)) {
            client.setSoTimeout(5000);
            // 23 bytes starting with 0x40 0x40; apart from the serial byte the rest stays zero.
            byte[] frame = new byte[23];
            frame[0] = 0x40;
            frame[1] = 0x40;
            frame[2] = 0x12;
            OutputStream out = client.getOutputStream();
            InputStream in = client.getInputStream();
            out.write(frame);
            out.flush();
            byte[] answer = new byte[6];
            // read can return fewer bytes than asked for, so it loops until all six have arrived.
            for (int read = 0; read < answer.length; ) {
                read += in.read(answer, read, answer.length - read);
            }
            // The stub's {0x12, 0x55} comes back between 0x40 0x40 and 0x23 0x23, added by the
            // server's outbound handlers, while the parser saw the whole frame, start bytes
            // included.
            assertArrayEquals(new byte[]{0x40, 0x40, 0x12, 0x55, 0x23, 0x23}, answer);
            assertArrayEquals(frame, frames.poll(5, TimeUnit.SECONDS));

            // 22 zero bytes lack the start bytes, so no frame should reach the parser and nothing
            // should come back within the shorter timeout.
            out.write(new byte[22]);
            out.flush();
            client.setSoTimeout(500);
            assertThrows(SocketTimeoutException.class, in::read);
            assertTrue(frames.isEmpty());
        }
        // Closing the socket ends the connection, and the handler reports the last serial as
        // decimal text.
        assertEquals("18", offline.poll(5, TimeUnit.SECONDS));
        // stopNetty closes the server channel, which releases the blocked server thread.
        server.stopNetty();
        thread.join(10000);
    }

    private static Socket connect(int port) throws Exception {
        // Up to 51 attempts 100 ms apart while the server thread is still binding; the last
        // failure is rethrown.
        for (int i = 0; ; i++) {
            try {
                return new Socket(InetAddress.getLoopbackAddress(), port);
            } catch (ConnectException e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }
}
