package com.ixnomex.common.zucn.context;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The common Json bean plus the frame's time, as yyMMddHHmmss.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BaseJsonViewBean extends com.ixnomex.common.context.BaseJsonViewBean {

  private String dateTime;

}
