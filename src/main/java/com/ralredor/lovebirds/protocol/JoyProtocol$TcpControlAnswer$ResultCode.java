/*
 * Lists the only two values TcpControlAnswer.mergeFrom accepts into resultCode.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$TcpControlAnswer$ResultCode {
    public static final int YES_YOU_CAN = 1;
    public static final int NO_YOU_CANT = 2;
}
