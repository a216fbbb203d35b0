/* Stand-in for the Hyphenate IM SDK's EMMessageBody, the base of the message bodies. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
    /** Media bodies set their download URLs here when the message is sent. */
    void upload() {
    }
}
