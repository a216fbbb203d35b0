/*
 * Test helpers that stand in for the Android system around screens started by the app under test.
 * open builds and sets up the activity an explicit intent names, then calls
 * AppHost.runStartedServices. nextForResult and openForResult take entries from the shadow's queue
 * of intents started for a result. returnResult and answer feed a result back into the starting
 * activity. Each read removes an entry from the queue, so a test that only wants to look at an
 * entry must use the shadow's peek methods before calling these helpers. shows and tap inspect and
 * touch the built view tree.
 */
package com.ralredor.lovebirds.ui.userinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;

/** Opens a screen another one started for a result, and hands that result back. */
public final class Screens {
    /**
     * Holds only static helpers, so there are no instances.
     */
    private Screens() {
    }

    public static Activity open(Intent intent) {
        try {
            // The class is read from the intent's component, so the intent must name a class; an
            // intent without a component has no class name to load.
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Robolectric's setup() drives the activity through create, start and resume and makes
            // it visible before it is returned.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            AppHost.runStartedServices();
            return activity;
        } catch (ClassNotFoundException e) {
            // Wrapped in an unchecked exception so callers need not declare
            // ClassNotFoundException.
            throw new IllegalStateException(e);
        }
    }

    /** Forgets the screens the app started so far (those the test does not open). */
    public static void drain() {
        // Each call removes one started intent from the application's queue, so the loop ends only
        // once the queue is empty; the body has nothing else to do.
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Opens the screen `from` started last, waiting for a result. */
    public static Activity openForResult(Activity from) {
        // Needs a for-result start to be queued already; if nextForResult finds none it returns
        // null and reading .intent fails.
        return open(nextForResult(from).intent);
    }

    /** The next screen started for a result (plain starts are passed over), or null. */
    public static IntentForResult nextForResult(Activity from) {
        IntentForResult next;
        do {
            // Entries with a negative request code are removed from the queue as the loop passes
            // them.
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (next != null && next.requestCode < 0);
        return next;
    }

    /** Delivers what `child` set as its result to `from`, as the system does on finish. */
    public static void returnResult(Activity from, Activity child) {
        // The child's own launch intent is passed as the request, which the shadow matches against
        // what from started; the result code and data are read from what the child set.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** Delivers a result for the screen `from` started last (one the test plays itself). */
    public static void answer(Activity from, int resultCode, Intent data) {
        shadowOf(from).receiveResult(nextForResult(from).intent, resultCode, data);
    }

    /** Whether a shown TextView under `root` reads `text`. */
    public static boolean shows(View root, String text) {
        // A TextView that is not shown never matches, even if its text is right; the search is
        // depth-first and stops at the first match.
        if (root instanceof TextView && root.isShown()) {
            return text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger tap on `target`, given to its ancestor `list` (which handles the touch). */
    public static void tap(ViewGroup list, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        // The centre of the target in screen coordinates: a 200×80 view at (100, 400) gives (200,
        // 440).
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events get the same down time, so the pair reads as one quick press.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            // dispatchTouchEvent expects coordinates relative to the list, so the list's screen
            // origin is subtracted: with the list at (0, 300), (200, 440) becomes (200, 140).
            event.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(event);
        }
        // Runs work the touch posted to the main looper, such as click handling, before the caller
        // checks the result.
        AppHost.idle(Duration.ZERO);
    }
}
