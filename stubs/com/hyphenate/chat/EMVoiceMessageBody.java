/* Stand-in for the Hyphenate IM SDK's EMVoiceMessageBody: a local recording, its length and its URL. */
package com.hyphenate.chat;

import stubserver.ImHub;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int length;
    private String remoteUrl;

    EMVoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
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

    public int getLength() {
        return length;
    }
}
