/* Stand-in for the Hyphenate IM SDK's EMVoiceMessageBody: a local recording, its length and its URL. */
package com.hyphenate.chat;

import java.io.File;

import stubserver.ImHub;

public class EMVoiceMessageBody extends EMMessageBody {
    private String localUrl;
    private final int length;
    private String remoteUrl;

    EMVoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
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

    public int getLength() {
        return length;
    }
}
