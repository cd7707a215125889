/*
 * Tests of the common module. One checks that CopyUtil carries every field of a BaseJsonViewBean
 * into a BatteryBaseJsonViewBean. The others check that the default paths of IConverter and
 * IConvertJsonService turn a NoRequireKeyException from the conversion into a null result instead
 * of letting it escape.
 */
package com.ixnomex.common;

import com.ixnomex.allcommon.context.MessageContext;
import com.ixnomex.allcommon.exception.NoRequireKeyException;
import com.ixnomex.common.context.BaseJsonViewBean;
import com.ixnomex.common.context.BatteryBaseJsonViewBean;
import com.ixnomex.common.service.IConvertJsonService;
import com.ixnomex.common.service.sub.IConverter;
import com.ixnomex.common.util.CopyUtil;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class CommonTest {

    @Test
    void copyUtilCarriesEveryProperty() {
        BaseJsonViewBean bean = new BaseJsonViewBean();
        bean.setSn(1);
        bean.setEnable(true);
        bean.setUnitNo(2);
        bean.setGatewayNo(3);
        bean.setDataItems(Collections.singletonMap("a", 1));
        bean.setProtocolNo(4);
        bean.setEquipmentNo(5);
        bean.setFunctionWord(6);
        BatteryBaseJsonViewBean battery = CopyUtil.toBatteryBean(bean);
        // equals compares the eight fields set above, so a field the copy drops makes this fail.
        assertEquals(bean, battery);
    }

    @Test
    void converterGivesNullOnMissingKeyAndFallsBackToDefault() {
        // Every abstract method is stubbed and convertMessage always throws, so only the default
        // methods of IConverter decide what the assertions see.
        IConverter converter = new IConverter() {
            @Override
            public byte[] defaultSnAndEquipmentNo(Integer sn, Integer equipmentNo) {
                return new byte[]{sn.byteValue(), equipmentNo.byteValue()};
            }

            @Override
            public byte[] convertMessage(BaseJsonViewBean message) throws NoRequireKeyException {
                throw new NoRequireKeyException("sn");
            }

            @Override
            public byte[] itemBodyConverter(Integer sn, Integer equipmentNo, Integer itemNo, Map<String, Object> itemData) {
                return null;
            }

            @Override
            public byte[] convertItemBody(Integer itemNo, Map<String, Object> itemData) {
                return null;
            }
        };
        // convert is expected to catch the exception from convertMessage and give null.
        assertNull(converter.convert(new BaseJsonViewBean()));
        // customSnAndEquipmentNo is not overridden, so the expected {7, 9} is what the stubbed
        // defaultSnAndEquipmentNo builds from the two numbers.
        assertArrayEquals(new byte[]{7, 9}, converter.customSnAndEquipmentNo(7, 9));

        // The lambda is the single abstract method, which getResponse is expected to call and
        // whose NoRequireKeyException it turns into null.
        IConvertJsonService<MessageContext> service = messageContext -> {
            throw new NoRequireKeyException("equipmentNo");
        };
        assertNull(service.getResponse(new BaseJsonViewBean()));
    }
}
