/*
 * Four integer result codes, 1 through 4, for the resource-publish response.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$HttpPublishResourceResponse$ResultCode {
    public static final int AUTH_FAILED = 3;
    public static final int DENIED = 2;
    public static final int OTHER = 4;
    public static final int SUCCESS = 1;
}
