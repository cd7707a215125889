/*
 * Checks the zucn protocol helpers against hand-worked values: checksums, the six-byte time field,
 * writing fields from a map and reading them back by position, the layout convertAppData gives,
 * port checks, and copying a bean into a ResponseContext. Most cases write bytes with one helper
 * and read them with another, so a change to byte order or padding on one side shows up here.
 */
package com.ixnomex.common.zucn;

import com.ixnomex.allcommon.exception.NoRequireKeyException;
import com.ixnomex.allcommon.util.HexUtil;
import com.ixnomex.common.zucn.constant.ZuConstant;
import com.ixnomex.common.zucn.context.BaseJsonViewBean;
import com.ixnomex.common.zucn.context.ResponseContext;
import com.ixnomex.common.zucn.handler.IAppMapDataHandler;
import com.ixnomex.common.zucn.handler.wrapper.DataMapWrapper;
import com.ixnomex.common.zucn.handler.wrapper.DataPosWrapper;
import com.ixnomex.common.zucn.util.CheckSumUtil;
import com.ixnomex.common.zucn.util.CopyUtil;
import com.ixnomex.common.zucn.util.DateUtil;
import com.ixnomex.common.zucn.util.NetCheckUtil;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProtocolUtilTest {

    @Test
    void checkSumIsSumModulo256() {
        byte[] data = {0x40, (byte) 0x80, (byte) 0x90, (byte) 0xFF};
        // 0x40 + 0x80 + 0x90 + 0xFF is 591, so the sum modulo 256 is 79 (0x4F); the hex-string
        // form must give the same.
        assertEquals((0x40 + 0x80 + 0x90 + 0xFF) % 256, CheckSumUtil.calcCheckSum(data));
        assertEquals((0x40 + 0x80 + 0x90 + 0xFF) % 256, CheckSumUtil.calcCheckSum("408090FF"));
        // 0xF0 + 0x01 is 0xF1, which defaultCs returns as a single byte.
        assertArrayEquals(new byte[]{(byte) 0xF1}, CheckSumUtil.defaultCs("F0" + "01"));
    }

    @Test
    void currentZuDateReadsBackAsNow() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyMMddHHmmss");
        String before = LocalDateTime.now().format(format);
        String read = new DataPosWrapper(DateUtil.getCurrentZuDate(), 0, 6).getAsZucnDateTime();
        String after = LocalDateTime.now().format(format);
        // Accepting either the second before or the one after covers a clock tick between the
        // steps.
        assertTrue(read.equals(before) || read.equals(after), read);
    }

    @Test
    void mapWrapperFieldsReadBackWithPosWrapper() throws NoRequireKeyException {
        Map<String, Object> data = new HashMap<>();
        data.put("sn", 0x1234);
        // Given as text, so getAsIntByteArray must parse it; 300 in four bytes, low first, is 2C
        // 01 00 00.
        data.put("count", "300");
        // Two ASCII bytes plus three for the Chinese character make five UTF-8 bytes, so the
        // 8-byte field ends in three zero pad bytes.
        data.put("name", "ab中");
        DataMapWrapper map = new DataMapWrapper(data);
        byte[] frame = HexUtil.concatAll(map.getAsIntByteArray("sn", 2), map.getAsIntByteArray("count", 4),
                map.getAsString("name", 8, StandardCharsets.UTF_8));

        DataPosWrapper sn = new DataPosWrapper(frame, 0, 2);
        assertEquals(0x1234, sn.getAsIntData());
        // 0x1234 written low byte first is 34 12, which the hex view shows in frame order.
        assertEquals("3412", sn.getAsHexData());
        DataPosWrapper count = new DataPosWrapper(frame, sn.getLastPos(), 4);
        assertEquals(300, count.getAsIntData());
        DataPosWrapper name = new DataPosWrapper(frame, count.getLastPos(), 8);
        assertEquals("ab中", name.getAsStringData());
        // 2 + 4 + 8 = 14: getLastPos is the offset after a field, which lets the wrappers be
        // chained.
        assertEquals(frame.length, name.getLastPos());

        assertThrows(NoRequireKeyException.class, () -> map.getAsIntByteArray("missing", 1));
        // Five encoded bytes do not fit into four, which is expected to fail rather than truncate.
        assertThrows(IndexOutOfBoundsException.class, () -> map.getAsString("name", 4, StandardCharsets.UTF_8));
    }

    @Test
    void convertAppDataLaysOutCodeFlagPartUnitAndTime() throws NoRequireKeyException {
        IAppMapDataHandler handler = appData -> new DataMapWrapper(appData).getAsIntByteArray("v", 2);
        byte[] res = handler.convertAppData(0x21, Collections.singletonMap("v", 0x0102));
        // One code byte, two flag bytes, two part-code bytes, the handler's two bytes and six time
        // bytes.
        assertEquals(1 + 2 + 2 + 2 + 6, res.length);
        assertEquals(0x21, res[0]);
        assertArrayEquals(ZuConstant.APP_UNIT_TYPE_FLAG, Arrays.copyOfRange(res, 1, 3));
        assertArrayEquals(ZuConstant.APP_UNIT_PART_CODE, Arrays.copyOfRange(res, 3, 5));
        // 0x0102 comes out low byte first.
        assertArrayEquals(new byte[]{0x02, 0x01}, Arrays.copyOfRange(res, 5, 7));
        String time = new DataPosWrapper(res, 7, 6).getAsZucnDateTime();
        // Only the date part is compared, so a change of hour, minute or second during the test
        // cannot fail it.
        assertEquals(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMdd")), time.substring(0, 6));
    }

    @Test
    void portOccupation() throws Exception {
        int port;
        try (ServerSocket server = new ServerSocket(0)) {
            port = server.getLocalPort();
            // true means the port is taken, here by the test's own socket.
            assertTrue(NetCheckUtil.checkPortOccupation(port));
        }
        assertFalse(NetCheckUtil.checkPortOccupation(port));
        // Port 0 is rejected outright instead of being checked.
        assertThrows(IllegalArgumentException.class, () -> NetCheckUtil.checkPortOccupation(0));
    }

    @Test
    void copyUtilCarriesEveryProperty() {
        BaseJsonViewBean bean = new BaseJsonViewBean();
        bean.setSn(1);
        bean.setEnable(false);
        bean.setUnitNo(2);
        bean.setGatewayNo(3);
        bean.setDataItems(Collections.singletonMap("a", 1));
        bean.setProtocolNo(4);
        bean.setEquipmentNo(5);
        bean.setFunctionWord(6);
        bean.setDateTime("261217232700");
        ResponseContext response = CopyUtil.toResponseContext(bean);
        // equals includes the parent's fields as well as dateTime, so each of the nine values must
        // have been copied.
        assertEquals(bean, response);
    }
}
