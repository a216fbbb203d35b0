/* Stand-in for the Hyphenate IM SDK's EMImageMessageBody: a local image, its URL on the hub's server. */
package com.hyphenate.chat;

import stubserver.ImHub;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;
    private String remoteUrl;

    EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    @Override
    void upload() {
        remoteUrl = ImHub.get().fileUrl(localUrl);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** No separate thumbnail is made: the image stands for it. */
    public String thumbnailLocalPath() {
        return localUrl;
    }

    public String getThumbnailUrl() {
        return remoteUrl;
    }
}
