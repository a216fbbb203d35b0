/*
 * Integer codes for the result field of the login response.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$TcpLoginRes$Result {
    public static final int AUTHENTICATE_FAILED = 2;
    public static final int SUCCESS = 1;
    public static final int SYS_DENIED = 3;
}
