/*
 * Names the three result codes for an online-users query response.
 */
package com.ralredor.lovebirds.protocol;

public abstract interface JoyProtocol$HttpQueryOnlineUsersResponse$ResultCode
{
    public static final int FAILED = 4;
    public static final int SESSION_ERROR = 2;
    public static final int SUCCESS = 1;
}
