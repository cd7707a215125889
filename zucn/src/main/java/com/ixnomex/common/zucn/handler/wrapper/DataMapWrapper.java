/*
 * Reads required entries from a map and encodes them as fixed-width byte fields. Any missing
 * entry, or one mapped to null, raises NoRequireKeyException naming the key.
 */
package com.ixnomex.common.zucn.handler.wrapper;

import com.ixnomex.allcommon.exception.NoRequireKeyException;
import com.ixnomex.allcommon.util.HexUtil;

import java.nio.charset.Charset;
import java.util.Map;

public class DataMapWrapper {

    private Map<String, Object> data;

    public DataMapWrapper(Map<String, Object> data) {
        this.data = data;
    }

    private Object getData(String key) throws NoRequireKeyException {
        Object o = data.get(key);
        if (o == null) {
            throw new NoRequireKeyException(key);
        }
        return o;
    }

    public byte[] getAsIntByteArray(String key, int len) throws NoRequireKeyException {
        return HexUtil.intToByteArray(getData(key), len);
    }


    /**
     * Casts the value to String, so another type throws ClassCastException, then encodes it with
     * charset and pads it on the right with zero bytes to len. For example, "ab" in UTF-8 with len
     * 4 gives 61 62 00 00. Exactly len bytes are returned as encoded, and more than len throw
     * IndexOutOfBoundsException.
     */
    public byte[] getAsString(String key, int len, Charset charset) throws NoRequireKeyException {
        String data = (String) getData(key);
        byte[] res = new byte[len];
        byte[] bytes = data.getBytes(charset);
        if (bytes.length > len) {
            throw new IndexOutOfBoundsException(String.format("key = %s and maxLen = %d,current data = %s,currentDataLen = %d", key, len, data, bytes.length));
        } else if (bytes.length == len) {
            return bytes;
        } else {
            System.arraycopy(bytes, 0, res, 0, bytes.length);
            return res;
        }
    }

}
