/* Stand-in for the Hyphenate IM SDK's EMNoActiveCallException: answer/reject/end without a call. */
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String message) {
        super(message);
    }
}
