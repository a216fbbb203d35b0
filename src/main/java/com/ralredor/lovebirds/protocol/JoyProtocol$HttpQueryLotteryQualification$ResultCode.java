/*
 * Defines integer result codes SUCCESS 1, SESSION_ERROR 2 and FAILED 4.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$HttpQueryLotteryQualification$ResultCode {
    public static final int FAILED = 4;
    public static final int SESSION_ERROR = 2;
    public static final int SUCCESS = 1;
}
