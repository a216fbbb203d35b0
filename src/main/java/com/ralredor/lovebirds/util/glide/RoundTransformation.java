/*
 * Only fixes the second CircleTransform constructor argument at 6; all the drawing is done by
 * CircleTransform.
 */
package com.ralredor.lovebirds.util.glide;

import android.content.Context;

/**
 * Square crop with 6dp round corners.
 */
public class RoundTransformation extends CircleTransform {

    public RoundTransformation(Context context) {
        super(context, 6);
    }
}
