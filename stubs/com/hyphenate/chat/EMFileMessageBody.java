/* Stand-in for the Hyphenate IM SDK's EMFileMessageBody: a local file and its URL on the hub's server. */
package com.hyphenate.chat;

import java.io.File;

import stubserver.ImHub;

public abstract class EMFileMessageBody extends EMMessageBody {
    private String localUrl;
    private String remoteUrl;

    EMFileMessageBody(String localUrl) {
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
}
