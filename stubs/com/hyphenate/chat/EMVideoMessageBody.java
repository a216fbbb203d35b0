/* Stand-in for the Hyphenate IM SDK's EMVideoMessageBody: a local video and thumbnail, their URLs. */
package com.hyphenate.chat;

import java.io.File;

import stubserver.ImHub;

public class EMVideoMessageBody extends EMMessageBody {
    private String localUrl;
    private String localThumb;
    private final int length;
    private String remoteUrl;
    private String thumbnailUrl;

    EMVideoMessageBody(String localUrl, String localThumb, int length) {
        this.localUrl = localUrl;
        this.localThumb = localThumb;
        this.length = length;
    }

    @Override
    public void upload() {
        remoteUrl = ImHub.get().fileUrl(localUrl);
        thumbnailUrl = ImHub.get().fileUrl(localThumb);
    }

    @Override
    void received(File dir) {
        localUrl = localCopy(dir, remoteUrl, localUrl);
        localThumb = localCopy(dir, thumbnailUrl, localThumb);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
