/*
 * Holds the codes for TcpQueryMatcherStatusRes.resultCode; its mergeFrom accepts all four values,
 * 1 through 4.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$TcpQueryMatcherStatusRes$ResultCode {
    public static final int HAV_MATCHER = 4;
    public static final int NOT_LOGIN = 2;
    public static final int NO_MATCHER = 3;
    public static final int VERIFY_ERROR = 1;
}
