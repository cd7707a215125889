/*
 * Response context type that adds nothing to BaseJsonViewBean.
 */
package com.ixnomex.common.zucn.context;

public class ResponseContext extends BaseJsonViewBean {

}
