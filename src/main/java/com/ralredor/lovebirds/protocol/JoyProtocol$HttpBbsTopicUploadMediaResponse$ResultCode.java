/*
 * Holds the three integer result codes of the topic media upload response as named constants, 1, 2
 * and 3, so callers compare against names rather than raw numbers.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$HttpBbsTopicUploadMediaResponse$ResultCode {
  
	/************************************************************************
	 * 结果码 ResultCode                                                                      *
	 ************************************************************************/
    public static final int SUCCESS											= 1; //!< 上传成功
    public static final int SESSION_ERROR									= 2;
    public static final int FAILED                   						= 3; //!< 上传失败

}
