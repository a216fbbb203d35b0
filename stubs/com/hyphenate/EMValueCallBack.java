/* Stand-in for the Hyphenate IM SDK's com.hyphenate.EMValueCallBack: a result carrying a value (the joined chat room). */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
