/* Stand-in for the Hyphenate IM SDK's com.hyphenate.exceptions.HyphenateException (checked). */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
