/*
 * Robolectric tests for the feedback screen, which shows picture slots for picked images and a
 * submit button. Both tests start from the same logged-in user with the screen opened in setUp.
 * Picked paths arrive as a string list in an OK result, fill the slots and hide the add icon; a
 * long click removes a picture. Submitting text shows a success toast and finishes the screen, and
 * submitting nothing is refused.
 */
package com.ralredor.lovebirds.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** FeedBackActivity: a complaint with up to three pictures. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    /**
     * Opened fresh for each test by setUp.
     */
    private Activity feedback;

    @Before
    public void setUp() {
        AppHost.loginAs("13800000002");
        feedback = Screens.open(new Intent(AppHost.app(), FeedBackActivity.class));
    }

    @Test
    public void feedbackWithPicturesIsSubmitted() throws Exception {
        feedback.findViewById(R.id.feedback_add_iv).performClick();
        String photo = FillUserInfoTest.galleryPhoto();
        // The same path is given twice, so two slots fill from one file.
        Screens.answer(feedback, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_path",
                new ArrayList<>(Arrays.asList(photo, photo))));
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.feedback_img_iv2).getVisibility());
        assertEquals(View.GONE, feedback.findViewById(R.id.feedback_add_iv).getVisibility());
        // A long click on the second picture removes it, so the third slot stays hidden.
        feedback.findViewById(R.id.feedback_img_iv2).performLongClick();
        assertEquals(View.GONE, feedback.findViewById(R.id.feedback_img_iv3).getVisibility());

        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("语音通话有杂音");
        // The idle runs posted work before the submit click.
        AppHost.idle(Duration.ZERO);
        feedback.findViewById(R.id.feedback_commit_btn).performClick();
        // One second of loop time leaves room for the submit call to answer.
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals("提交反馈成功", AppHost.lastToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        feedback.findViewById(R.id.feedback_commit_btn).performClick();
        // The screen is checked after a second, so a later finish would also fail the test.
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals("请填写反馈意见", AppHost.lastToast());
        assertFalse(feedback.isFinishing());
    }
}
