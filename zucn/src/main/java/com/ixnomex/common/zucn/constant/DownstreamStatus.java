/*
 * Result of a downstream command: a message, a CmdStatus code and optional payload bytes. The
 * fixed outcomes are shared static instances without data, while createSuccess builds a new
 * success that carries data. Lombok's @Data adds getters, a setter only for data since the other
 * fields are final, and value-based equals, hashCode and toString.
 */
package com.ixnomex.common.zucn.constant;

import lombok.Data;

@Data
public class DownstreamStatus {

  public static DownstreamStatus DEVICE_ID_NOT_VALID =
          new DownstreamStatus("deviceId not valid!", CmdStatus.FAILED);
  public static DownstreamStatus UN_SUPPORT_DOWN_STREAM =
          new DownstreamStatus("un support down stream", CmdStatus.FAILED);
  public static DownstreamStatus OFF_LINE = new DownstreamStatus("device offline", CmdStatus.OFF_LINE);
  public static DownstreamStatus SUCCESS = new DownstreamStatus("success", CmdStatus.SUCCESS);

  private final String msg;

  private final int code;

  private byte[] data;

  private DownstreamStatus(String msg, int code) {
    this.msg = msg;
    this.code = code;
  }

  private DownstreamStatus(String msg, int code, byte[] data) {
    this.msg = msg;
    this.code = code;
    this.data = data;
  }


  public static DownstreamStatus createSuccess(byte[] data) {
    return new DownstreamStatus("success", CmdStatus.SUCCESS, data);
  }

}
