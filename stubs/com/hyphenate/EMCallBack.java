/* Stand-in for the Hyphenate IM SDK's com.hyphenate.EMCallBack: result of login, logout, a send or a download. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
