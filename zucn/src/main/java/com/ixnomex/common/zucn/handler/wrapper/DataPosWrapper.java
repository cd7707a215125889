/*
 * Cuts one field out of an application data byte array and reads it as an int, text, hex or a date
 * through HexUtil and DateUtil. lastPos is set to the offset just past the field, so pos 3 with
 * len 2 gives 5, which a caller can pass as the next pos to read fields in sequence.
 */
package com.ixnomex.common.zucn.handler.wrapper;

import com.ixnomex.allcommon.util.ArrayUtil;
import com.ixnomex.allcommon.util.HexUtil;
import com.ixnomex.common.zucn.util.DateUtil;

public class DataPosWrapper {
    private byte[] data;

    private int lastPos;

    public DataPosWrapper(byte[] appData, int pos, int len) {
        this.data = ArrayUtil.copyTo(appData, pos, len);
        this.lastPos = pos + len;
    }

    public int getAsIntData() {
        return HexUtil.byteArrayToInt(data);
    }

    public String getAsStringData() {
        return HexUtil.byteToString(data);
    }

    public String getAsHexData() {
        return HexUtil.byteArrayToHex(data);
    }

    public String getAsZucnDateTime() { return DateUtil.getZuDateTime(data); }


    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getLastPos() {
        return lastPos;
    }

    public void setLastPos(int lastPos) {
        this.lastPos = lastPos;
    }

}
