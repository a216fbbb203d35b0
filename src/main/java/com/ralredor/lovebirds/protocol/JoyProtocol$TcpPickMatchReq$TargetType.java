/*
 * Integer codes for the target type of a pick-match request.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$TcpPickMatchReq$TargetType {
    public static final int FEMALE = 2;
    public static final int MAN = 1;
}
