/*
 * Stand-in for Calligraphy's context wrapper: no custom fonts are injected, so wrap returns the
 * context it gets.
 */
package uk.co.chrisjenx.calligraphy;

import android.content.Context;

public class CalligraphyContextWrapper {

    public static Context wrap(Context base) {
        // Returns base itself, unlike Calligraphy, whose wrap returns a new wrapper around base.
        return base;
    }
}
