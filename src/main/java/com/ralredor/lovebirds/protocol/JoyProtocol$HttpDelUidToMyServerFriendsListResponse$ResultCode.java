/*
 * Named result codes 1, 2 and 4, the only values the matching response's mergeFrom stores.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$HttpDelUidToMyServerFriendsListResponse$ResultCode {
    public static final int CONT_LIMIT = 2;
    public static final int FAILED = 4;
    public static final int SUCCESS = 1;
}
