/*
 * Converts a length in dp to pixels using the display density; for example, 10dp at density 2
 * gives 20.
 */
package com.ralredor.lovebirds.util;

import android.content.Context;
import android.util.TypedValue;

public class AppUtils {

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
