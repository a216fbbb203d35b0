/*
 * Lists the only result codes that the friends-list add response keeps when parsing field 1. The
 * values are 1, 2 and 4, with no 3, and any other number read is dropped.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$HttpAddUidToMyServerFriendsListResponse$ResultCode {
  
	/************************************************************************
	 * 结果码 ResultCode                                                                      *
	 ************************************************************************/
    public static final int SUCCESS											= 1;
    public static final int CONT_LIMIT										= 2;
    public static final int FAILED                   						= 4;

}
