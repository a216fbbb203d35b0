/* Stand-in for the Hyphenate IM SDK's EMMessageBody, the base of the message bodies. */
package com.hyphenate.chat;

import java.io.File;

public abstract class EMMessageBody {
    /** Media bodies set their download URLs here when the message is sent (a test sending as another account calls it). */
    public void upload() {
    }

    /** On receipt media bodies point their local paths into dir, this client's own store, where the app downloads them. */
    void received(File dir) {
    }

    /** The path in dir for the file at remoteUrl (its name on the server); the old path while there is no URL. */
    static String localCopy(File dir, String remoteUrl, String localPath) {
        return remoteUrl == null ? localPath : new File(dir, remoteUrl.substring(remoteUrl.lastIndexOf('/') + 1)).getPath();
    }
}
