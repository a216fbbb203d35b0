/*
 * Integer constants naming three result codes; the value 3 is not assigned.
 */
package com.ralredor.lovebirds.protocol;

public abstract interface JoyProtocol$HttpQueryBbsTopicsResponse$ResultCode
{
  public static final int FAILED = 4;
  public static final int SESSION_ERROR = 2;
  public static final int SUCCESS = 1;
}
