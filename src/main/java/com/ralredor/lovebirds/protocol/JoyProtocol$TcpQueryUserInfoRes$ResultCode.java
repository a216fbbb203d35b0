/*
 * Holds the codes for TcpQueryUserInfoRes.resultCode; its mergeFrom keeps 1, 2, 4 and 5.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$TcpQueryUserInfoRes$ResultCode {
    public static final int CLIENT_CACHE_IS_LATEST = 5;
    public static final int LIMITED = 4;
    public static final int NOT_FOUND = 2;
    public static final int SUCCESS = 1;
}
