/*
 * Integer codes for the result field of the logout response.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$TcpLogOutRes$Result {
    public static final int FAILED = 2;
    public static final int SUCCESS = 1;
}
