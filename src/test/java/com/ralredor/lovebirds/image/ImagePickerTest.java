/*
 * Drives the image, multi-image and video pickers against a media store provider backed by an
 * in-memory SQLite database. setUp registers that provider under the media authority. takePictures
 * writes files to the camera folder and inserts their rows. open waits for the grid to load, tap
 * clicks a cell by adapter position, and commit presses the confirm menu item and returns the
 * result intent. Grid position 0 is the camera or record tile, so position p shows the p-th newest
 * picture.
 */
package com.ralredor.lovebirds.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.MediaPathUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /** The device's media store as the pickers read it: images and their thumbnails. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so the rows last only as long as this
            // provider.
            db = SQLiteDatabase.create(null);
            // Only the columns that the pickers read are declared. _id is the row id that insert
            // returns.
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, date_modified INTEGER)");
            db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, image_id INTEGER, _data TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Grouping and having are not passed. Selection, arguments and sort order go straight
            // to SQLite.
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row's id is appended to the given URI. A failed insert makes that id -1.
            return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        AppHost.start();
        // Registered under MediaStore.AUTHORITY, the provider answers the media URIs the pickers
        // query through the content resolver.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Takes pictures with the camera app: files in DCIM/Camera, newest listed first. */
    private static List<String> takePictures(int count) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        List<String> newestFirst = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file holds only two bytes. The tests check paths taken from the rows, not the
            // pictures' contents.
            File picture = new File(dir, "IMG_" + i + ".jpg");
            Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, picture.getPath());
            // date_modified set to i makes later files newer. For a count of 3, the list returned
            // is IMG_2, IMG_1, IMG_0.
            values.put(MediaStore.Images.Media.DATE_MODIFIED, i);
            AppHost.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            newestFirst.add(0, picture.getPath());
        }
        return newestFirst;
    }

    private static Activity open(Class<? extends Activity> picker, Intent extras) {
        Activity activity = Robolectric.buildActivity(picker, extras).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.image_select_gridview);
        // Waits until the grid has an adapter, so that taps have cells to hit.
        AppHost.waitFor("the media list", () -> grid.getAdapter() != null);
        return activity;
    }

    /** Taps the grid cell shown at the position (0 is the camera or record tile). */
    private static void tap(Activity activity, int position) {
        // A short idle lets the grid lay out its cells before one is looked up.
        AppHost.idle(Duration.ofMillis(100));
        GridView grid = (GridView) activity.findViewById(R.id.image_select_gridview);
        // Child views are indexed from the first visible position, so the adapter position is
        // shifted by it. A cell that isn't laid out fails the assertion.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        assertNotNull("cell " + position + " is shown", cell);
        // performItemClick calls the grid's item click listener with the cell, position and id, as
        // a touch would.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
    }

    private static Intent commit(Activity activity) {
        // The confirm action is a menu item. Its click sets the activity's result, which is read
        // back from the shadow.
        shadowOf(activity).clickMenuItem(R.id.menu_userinfo_commit);
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void multiPickerReturnsTheChosenPicturesUpToItsLimit() throws IOException {
        List<String> pictures = takePictures(3);
        Activity picker = open(ImageMultiselectActivity.class,
                new Intent().putExtra("isCrop", false).putExtra("max_select", 2));
        tap(picker, 1);
        tap(picker, 2);
        // The third choice exceeds the limit of two, so the picker only shows a toast.
        tap(picker, 3);
        assertEquals("最多选择2张图片", AppHost.lastToast());
        // Tapping position 1 again deselects it. That leaves positions 2 and 3, which hold
        // pictures.get(1) and pictures.get(2).
        tap(picker, 1);
        tap(picker, 3);

        Intent result = commit(picker);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries entry 2 and the chosen paths in the order of their positions.
        assertEquals(2, result.getIntExtra("entry", 0));
        assertEquals(Arrays.asList(pictures.get(1), pictures.get(2)),
                result.getStringArrayListExtra("image_path"));
    }

    @Test
    public void singlePickerReturnsTheTappedPictureOrACameraShot() throws IOException {
        List<String> pictures = takePictures(2);
        Activity picker = open(ImageSelectActivity.class, new Intent().putExtra("isCrop", false));
        // Position 2 holds the second-newest picture, pictures.get(1).
        tap(picker, 2);
        assertEquals(pictures.get(1), commit(picker).getStringExtra("image_path"));
        assertTrue(picker.isFinishing());

        Activity camera = open(ImageSelectActivity.class, new Intent().putExtra("isCrop", false));
        // Position 0 is the camera tile, which starts the capture activity for a result.
        tap(camera, 0);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera's reply carries no data. The picker returns the path of the output URI it
        // passed in EXTRA_OUTPUT.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(photo.getPath(), shadowOf(camera).getResultIntent().getStringExtra("image_path"));
    }

    @Test
    public void videoPickerReturnsOnlyASmallVideo() throws IOException {
        String video = MediaPathUtil.getMediaDir() + "/clip.mp4";
        // The file only has to exist. Its width and height come from the metadata registered with
        // the shadow retriever.
        Files.write(new File(video).toPath(), new byte[]{0, 0, 0, 24});
        ShadowMediaMetadataRetriever.addMetadata(video,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        Activity picker = open(VideoSelectActivity.class, new Intent().putExtra("isCrop", false));
        // Position 1 is the video, after the record tile at 0.
        tap(picker, 1);
        commit(picker);
        // At 640 by 480 the commit is refused with a toast, and the picker stays open.
        assertEquals("视频文件必须是小视频文件", AppHost.lastToast());
        assertFalse(picker.isFinishing());

        // Registering 320 by 240 for the same path replaces the size, and the same selection is
        // then committed again.
        ShadowMediaMetadataRetriever.addMetadata(video,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        Intent result = commit(picker);
        assertTrue(picker.isFinishing());
        // The accepted video gives entry 3 and its path.
        assertEquals(3, result.getIntExtra("entry", 0));
        assertEquals(video, result.getStringExtra("video_path"));
    }
}
