/*
 * Helpers that act on play screens as a person does, then run the main looper, so each step's
 * queued work is done before the test's next assertion.
 */
package com.ralredor.lovebirds.ui.play;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;

import java.time.Duration;

/** What a person does on the play screens. */
final class PlayScreens {
    private PlayScreens() {
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle(Duration.ZERO);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the cell at the position of a grid or list. */
    static void tapCell(Activity activity, int gridId, int position) {
        AbsListView grid = activity.findViewById(gridId);
        // performItemClick needs the child at the position, and children are only the cells laid
        // out, so the position must be on screen. The id passed equals the position.
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppHost.idle(Duration.ZERO);
    }

    /** A finger goes down (or moves, or goes up) at x, y on the view. */
    static void touch(View view, int action, float x, float y) {
        // Every event has down and event times of 0, so the view receives only the action and the
        // point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        AppHost.idle(Duration.ZERO);
    }
}
