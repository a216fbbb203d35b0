/*
 * Opens the photo viewer on the second of three PNG files and checks its counter, its paging and
 * that it closes on a tap. The counter shows the current position plus one over the list size, and
 * each page's ImageView carries its position as a tag. The photo loads asynchronously, so the test
 * waits for a drawable before paging on.
 */
package com.ralredor.lovebirds.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PagerImageActivityTest {

    @Test
    public void opensOnTheTappedPhotoPagesAndClosesOnATap() throws IOException {
        AppHost.start();
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File photo = new File(AppHost.app().getCacheDir(), "photo" + i + ".png");
            try (OutputStream out = new FileOutputStream(photo)) {
                // Real 8 by 8 PNG files are written so the viewer has images it can decode and
                // show.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(photo.getPath());
        }
        // As the feedback screen opens it for the second of its pictures.
        PagerImageActivity viewer = Robolectric.buildActivity(PagerImageActivity.class, new Intent()
                .putExtra("position", 1).putStringArrayListExtra("ImageUrl", photos)).setup().get();
        TextView counter = (TextView) viewer.findViewById(R.id.text);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
        assertEquals("2/3", counter.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // Pages are tagged with their Integer position, so findViewWithTag(1) returns the page on
        // screen.
        ImageView shown = (ImageView) pager.findViewWithTag(1);
        AppHost.waitFor("the photo", () -> shown.getDrawable() != null);

        // Moving to the last page updates the counter to 3/3. Tapping that page must then close
        // the viewer.
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        pager.findViewWithTag(2).performClick();
        assertTrue(viewer.isFinishing());
    }
}
