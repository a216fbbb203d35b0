/*
 * Codes 1 and 2 that the password change response stores in resultCode.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$TcpUpdateUserPswRes$ResultCode {
    
    int SUCCESS = 1;
    int ERROR = 2;
}
