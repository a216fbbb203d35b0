/* Stand-in for the Hyphenate IM SDK's EMOptions: settings handed to EMClient.init; the in-memory client has nothing to tune. */
package com.hyphenate.chat;

public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoLogin(boolean value) {
    }

    public void setRequireAck(boolean value) {
    }

    public void setRequireDeliveryAck(boolean value) {
    }
}
