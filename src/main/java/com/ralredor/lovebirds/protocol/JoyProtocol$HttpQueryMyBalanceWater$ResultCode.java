/*
 * Names the three result codes a balance-water response can carry.
 */
package com.ralredor.lovebirds.protocol;

public abstract interface JoyProtocol$HttpQueryMyBalanceWater$ResultCode
{
    public static final int FAILED = 4;
    public static final int SESSION_ERROR = 2;
    public static final int SUCCESS = 1;
}
