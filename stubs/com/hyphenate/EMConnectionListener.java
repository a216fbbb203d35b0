/* Stand-in for the Hyphenate IM SDK's com.hyphenate.EMConnectionListener: connected after login, disconnected with a code. */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
