/*
 * Result codes for the update query; its parser accepts only these two values.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$HttpQueryUpdateResponse$ResultCode {
  public static final int NO_UPDATE = 1;
  public static final int NEED_UPDATE = 2;
}
