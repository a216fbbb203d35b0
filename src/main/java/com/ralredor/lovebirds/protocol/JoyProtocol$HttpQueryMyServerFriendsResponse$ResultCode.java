/*
 * Names the three result codes a server-friends query response can carry.
 */
package com.ralredor.lovebirds.protocol;

public abstract interface JoyProtocol$HttpQueryMyServerFriendsResponse$ResultCode
{
    public static final int ERROR = 3;
    public static final int SESSION_ERROR = 2;
    public static final int SUCCESS = 1;
}
