/*
 * Result codes for the user info query; its parser accepts only these three values.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$HttpQueryUserInfoResponse$ResultCode {
  public static final int SUCCESS = 1;
  public static final int HALF_SUCCESS = 2;
  public static final int NO_SUCCESS = 3;
}
