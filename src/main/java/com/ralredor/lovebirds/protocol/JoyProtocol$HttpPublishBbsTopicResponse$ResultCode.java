/*
 * Result codes 1 to 4 for the topic-publish response, all of which its mergeFrom stores.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol$HttpPublishBbsTopicResponse$ResultCode {
    public static final int FAILED = 4;
    public static final int LIMITED = 3;
    public static final int SESSION_ERROR = 2;
    public static final int SUCCESS = 1;
}
