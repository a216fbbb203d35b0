/*
 * rotateTo works out how far the wheel must still turn and the starting speed that covers exactly
 * that distance. It then resets the inherited spin fields so the slowdown begins from that speed.
 */
package com.ralredor.lovebirds.widget.lucky;

import android.content.Context;
import android.util.AttributeSet;

import com.ralredor.lovebirds.widget.LuckyPanView;

/**
 * The lottery wheel that spins: rotateTo turns it at least three full turns and slows it down so
 * it stops with the given sector under the pointer at the top, then tells the end listener.
 */
public class RotatePan extends LuckyPanView {
    private static final int MIN_TURNS = 3;

    public RotatePan(Context context) {
        super(context);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void rotateTo(int index) {
        float sweep = 360 / sectorCount;
        // sector index is centred at the top (270°) when rotation ≡ 270 - sweep * (index + 0.5)
        double target = 270 - sweep * (index + 0.5);
        // The double modulo keeps the remaining angle in [0, 360) even when target − rotation is
        // negative, e.g. −60 becomes 300. The three extra turns put the distance between 1080 and
        // just under 1440.
        double distance = ((target - rotation) % 360 + 360) % 360 + 360 * MIN_TURNS;
        // Starting at speed v and losing 1 per frame covers n·v − n(n−1)/2 in n = ⌈v⌉ frames; pick
        // the n whose range holds the distance, then the v that covers it exactly.
        int frames = (int) Math.ceil((Math.sqrt(1 + 8 * distance) - 1) / 2);
        speed = (distance + frames * (frames - 1) / 2.0) / frames;
        rotateCount = 0;
        notifyOnEnd = true;
        decelerating = true;
    }
}
