/*
 * Carries one message's addressing numbers and its data items between parsing, conversion and
 * notification. Lombok generates the accessors, and equality compares these fields only, leaving
 * out the fieldless parent.
 */
package com.ixnomex.common.context;

import com.ixnomex.allcommon.context.MessageContext;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>Json信息数据传递类</p>
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BaseJsonViewBean extends MessageContext {

  private Integer sn;

  private Boolean enable;

  private Integer unitNo;

  private Integer gatewayNo;

  private Map<String, Object> dataItems;

  private Integer protocolNo;

  private Integer equipmentNo;

  private Integer functionWord;

}
