/*
 * Result codes 1 and 2 that the matching response carries in its resultCode field.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$TcpUpdateUserInfoRes$ResultCode {
    
    int SUCCESS = 1;
    int ERROR = 2;
}
