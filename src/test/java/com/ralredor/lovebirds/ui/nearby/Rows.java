/*
 * Turns a RecyclerView's laid-out rows into text so tests can assert on what is visible, and taps
 * a row by its text with a real down and up touch sent through the list. Both use only the rows
 * that are currently children of the list, so rows scrolled away are neither seen nor tappable.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Reads and taps the rows of a list the way a person sees and touches them. */
public final class Rows {
    private Rows() {
    }

    /** The texts shown in the list's rows, one string per row (its TextViews joined by "|"). */
    public static List<String> texts(RecyclerView list) {
        // Lets 50 ms of pending looper work run first, so recent adapter changes are laid out.
        // Polling callers get a fresh layout on every read.
        AppHost.idle(Duration.ofMillis(50));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            // Child i is the i-th row on screen, not adapter position i.
            collect(list.getChildAt(i), text);
            rows.add(text.toString());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder text) {
        // Invisible and gone views are skipped, together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text ends with a bar. For example, a row showing 小雨 and 2.0金币/分钟 gives
            // 小雨|2.0金币/分钟|.
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Taps, near its top left corner, the first row whose texts contain the given text. */
    public static void tap(RecyclerView list, String text) {
        List<String> rows = texts(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                View row = list.getChildAt(i);
                // Three pixels in from the row's top left corner, in the list's coordinates,
                // because the events are sent to the list.
                float x = row.getLeft() + 3;
                float y = row.getTop() + 3;
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                // The up comes 40 ms after the down at the same point, so it reads as a tap. The
                // 200 ms idle then lets the click run.
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
                AppHost.idle(Duration.ofMillis(200));
                return;
            }
        }
        // Fails listing the rows that were seen, to show what was on screen.
        throw new AssertionError("no row shows " + text + " in " + rows);
    }
}
