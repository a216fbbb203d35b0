/* Stand-in for the Hyphenate IM SDK's EMServiceNotReadyException: a call was made while not logged in. */
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(String message) {
        super(message);
    }
}
