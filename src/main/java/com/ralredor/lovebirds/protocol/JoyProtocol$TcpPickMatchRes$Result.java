/*
 * Holds the codes for TcpPickMatchRes.result, the only two it keeps.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$TcpPickMatchRes$Result {
    public static final int NOT_FOUND = 2;
    public static final int SUCCESS = 1;
}
