/*
 * Static helpers stand in for the user's hand in the shop and profile tests. They tap through real
 * touch events, click through performClick, lay out a list row before it is read, type into a
 * field, and hand results between activities. After every action they advance the main loop with
 * AppHost.idle, so posted work runs before the next step. next peeks at the application's next
 * started activity until one appears, then opens it through AppHost.openNext.
 */
package com.ralredor.lovebirds.ui.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ralredor.lovebirds.AppHost;

import java.time.Duration;

/**
 * A person's hand on the screens of these tests: taps (list rows take clicks from touch gestures,
 * base.click), clicks, typing, and the host's part of handing results back between activities.
 */
public final class Touch {
    /**
     * Only static helpers, so there is no instance.
     */
    private Touch() {
    }

    /** Taps the middle of the view through its window, as a finger would. */
    public static void tap(View view) {
        // getLocationOnScreen gives the top-left corner; adding half the size aims at the centre.
        // For example, a 200×80 view at (100, 400) is hit at (200, 440).
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Both events go to the root view, so they travel the real dispatch path to whatever view
        // lies under that point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 20 ms after the down at the same point, which keeps it a plain tap and not
        // a long press or a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // the pause of a person between taps: a next tap soon after would count as a double tap
        AppHost.idle(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 20));
    }

    /** The row at the adapter position (headers counted), laid out. */
    public static View row(RecyclerView list, int position) {
        // Scrolling alone does not lay out the new rows, so a measure and layout are forced at the
        // list's current size. findViewByPosition returns null for a position that is still not
        // laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Hands the finished activity's result back to the activity that started it for one. */
    public static void returnResult(Activity from, Activity to) {
        // The starting activity receives the finished one's own intent with its result code and
        // data, as a started-for-result reply.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
        // A zero-length idle runs the work posted while the result was handled.
        AppHost.idle(Duration.ZERO);
    }

    /** Puts the cursor in the field and types the text. */
    public static void type(Activity activity, int id, String text) {
        android.widget.EditText edit = activity.findViewById(id);
        edit.requestFocus();
        // The shadow's current focus is set as well, so the activity sees this field as focused.
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(text);
    }

    /**
     * A click, then the main loop runs on, as between two taps of a person (ButterKnife drops a
     * click that follows another in the same loop turn).
     */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(android.app.Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        // Advancing the loop after each click means two clicks in a row never fall in the same
        // loop turn.
        AppHost.idle(Duration.ZERO);
    }

    /** Waits for the activity the app starts next, and opens it. */
    public static Activity next(String what) {
        // peek leaves the intent queued, so openNext can still consume and build it.
        AppHost.waitFor(what, () -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        return AppHost.openNext();
    }

    /** The text of the view with the id inside the view, or null when there is none. */
    public static String text(View view, int id) {
        // A null view or a missing id gives null rather than an exception, so the waits can poll
        // screens that have not loaded yet.
        android.widget.TextView text = view == null ? null : view.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    public static String text(Activity activity, int id) {
        // The decor view also covers views added outside the content layout.
        return text(activity.getWindow().getDecorView(), id);
    }
}
