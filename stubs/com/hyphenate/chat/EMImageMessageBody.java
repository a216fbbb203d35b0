/* Stand-in for the Hyphenate IM SDK's EMImageMessageBody: a local image, its URL on the hub's server. */
package com.hyphenate.chat;

import java.io.File;

import stubserver.ImHub;

public class EMImageMessageBody extends EMMessageBody {
    private String localUrl;
    private String remoteUrl;

    EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    @Override
    public void upload() {
        remoteUrl = ImHub.get().fileUrl(localUrl);
    }

    @Override
    void received(File dir) {
        localUrl = localCopy(dir, remoteUrl, localUrl);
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
