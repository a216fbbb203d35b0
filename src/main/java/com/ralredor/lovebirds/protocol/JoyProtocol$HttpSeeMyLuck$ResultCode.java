/*
 * Result codes for HttpSeeMyLuck; the values skip 3.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$HttpSeeMyLuck$ResultCode {
  public static final int SUCCESS = 1;
  public static final int SESSION_ERROR = 2;
  public static final int FAILED = 4;
}
