/* Stand-in for the Hyphenate IM SDK's EMVideoMessageBody: a local video and thumbnail, their URLs. */
package com.hyphenate.chat;

import java.io.File;

import stubserver.ImHub;

/**
 * Video and thumbnail URLs come from the in-memory ImHub, not from Hyphenate's servers.
 */
public class EMVideoMessageBody extends EMFileMessageBody {
    private String localThumb;
    private final int length;
    private String thumbnailUrl;

    EMVideoMessageBody(String localUrl, String localThumb, int length) {
        super(localUrl);
        this.localThumb = localThumb;
        this.length = length;
    }

    @Override
    public void upload() {
        super.upload();
        thumbnailUrl = ImHub.get().fileUrl(localThumb);
    }

    @Override
    void received(File dir) {
        super.received(dir);
        localThumb = localCopy(dir, thumbnailUrl, localThumb);
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
