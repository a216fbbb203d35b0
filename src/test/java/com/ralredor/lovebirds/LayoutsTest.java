/*
 * Inflates every layout file in the app's resource folder with the app theme and records each
 * failure by name, so one run reports every broken layout instead of stopping at the first.
 * Reflection on R.layout maps each file name to its id.
 */
package com.ralredor.lovebirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws IllegalAccessException {
        AppHost.start();
        // Wrapping the app in AppTheme lets the theme attributes used by the layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(AppHost.app(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        // The app's own layouts, not those of the support libraries that R also holds.
        for (String file : new File("src/main/res/layout").list()) {
            // Strips the suffix: main.xml gives the field name main.
            String name = file.substring(0, file.length() - ".xml".length());
            try {
                // A file with no matching R.layout field throws NoSuchFieldException and is
                // reported like an inflation failure.
                int id = R.layout.class.getField(name).getInt(null);
                // A parent with attachToRoot false lets the root's layout parameters resolve
                // without adding the view anywhere.
                assertNotNull(inflater.inflate(id, new FrameLayout(context), false));
            } catch (RuntimeException | NoSuchFieldException e) {
                // The cause is recorded too, because an InflateException wraps the error raised
                // while building the view.
                failed.add(name + ": " + e + " / " + e.getCause());
            }
        }
        // Comparing with an empty list makes the failure message show every layout that failed.
        assertEquals(new ArrayList<String>(), failed);
    }
}
