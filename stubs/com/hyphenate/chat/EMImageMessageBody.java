/* Stand-in for the Hyphenate IM SDK's EMImageMessageBody: a local image, its URL on the hub's server. */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {

    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    /** No separate thumbnail is made: the image stands for it. */
    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    public String getThumbnailUrl() {
        return getRemoteUrl();
    }
}
