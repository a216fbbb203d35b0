/*
 * Result code constants for the user image update response, matching the values 1 to 4 its
 * mergeFrom accepts.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$HttpUpdateUserImgResponse$ResultCode
{
	public static final int SUCCESS = 1;
	//* Session Error
	public static final int SESSION_ERROR = 2;
	//*文件为空
	public static final int FILE_EMPTY = 3;
	//*文件不是图片
	public static final int FILE_NOT_PIC = 4;
}
