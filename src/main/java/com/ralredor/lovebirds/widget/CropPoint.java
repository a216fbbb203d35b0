/*
 * Mutable point with x and y coordinates plus a mode and an index, alongside state constants 0, 1
 * and 2 named none, move and grow.
 */
package com.ralredor.lovebirds.widget;

public class CropPoint {

    public static int STATE_NONE = 0;
    public static int STATE_MOVE = 1;
    public static int STATE_GROW = 2;

    public float x;
    public float y;
    public int mode = 0;
    public int index = 0;

    public CropPoint() {

    }

    public CropPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
