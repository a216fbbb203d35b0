/*
 * Checks the status line under a sent chat bubble in two cases. A text the hub refuses while
 * blocked shows as unreached, and the popup's resend delivers it once unblocked. A picked video
 * hides its upload bar and its status turns reached. Chat screens, peer inboxes and status reads
 * come from ChatTabTest's helpers.
 */
package com.ralredor.lovebirds.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;

import stubserver.ImHub;

@RunWith(RobolectricTestRunner.class)
public class ChatSendStatusTest {

    @Before
    public void setUp() {
        AppHost.loginAs("13800000001");
    }

    @Test
    public void refusedTextIsOfferedForResendAndResendDeliversIt() {
        List<EMMessage> inbox = ChatTabTest.peerInbox("lb10002");
        // Blocking before the chat opens makes the first send fail, so the row starts in the
        // unreached state.
        ImHub.get().block("lb10002", "lb10001", true);
        ChatActivity chat = ChatTabTest.open(10002, "阿杰");
        ((EditText) chat.findViewById(R.id.chat_msgInput)).setText("收到吗");
        chat.findViewById(R.id.chat_msgSend).performClick();
        AppHost.idle(Duration.ZERO);
        assertEquals(chat.getString(R.string.msg_status_unreached), ChatTabTest.status(chat, "收到吗"));

        // A plain click on the bubble, not a long click, brings up the resend popup for the failed
        // message.
        ChatTabTest.row(chat, "收到吗").findViewById(R.id.chatlist_text).performClick();
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Unblocking happens only after the popup is up and before the resend. The inbox check
        // next shows no text reached the peer during the block, so the copy waited for below can
        // only come from the resend.
        ImHub.get().block("lb10002", "lb10001", false);
        assertTrue(inbox.stream().noneMatch(m -> m.getType() == EMMessage.Type.TXT));
        popup.getContentView().findViewById(R.id.resend).performClick();

        AppHost.waitFor("the peer's copy", () -> inbox.stream().anyMatch(m -> m.getType() == EMMessage.Type.TXT
                && "收到吗".equals(((EMTextMessageBody) m.getBody()).getMessage())));
        String reached = chat.getString(R.string.msg_status_reached);
        AppHost.waitFor("the row turned reached", () -> reached.equals(ChatTabTest.status(chat, "收到吗")));
    }

    @Test
    public void sentVideoLeavesUploadingOnceSent() throws Exception {
        // Empty temp files stand for the picked clip and its thumbnail; only their paths go into
        // the result.
        File video = File.createTempFile("clip", ".mp4");
        File thumb = File.createTempFile("clip", ".jpg");
        ChatActivity chat = ChatTabTest.open(10002, "阿杰");
        chat.findViewById(R.id.take_voide).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The result carries the extras the chat reads from its video picker: the two paths and a
        // length of 5.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("video_path", video.getPath())
                .putExtra("thumbnail_path", thumb.getPath()).putExtra("video_length", 5));

        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_listview);
        AppHost.waitFor("the video row", () -> list.getChildCount() > 0);
        // The row is captured once as the last child, and the wait keeps polling that same view
        // until the upload bar is gone and the status reads reached.
        View row = list.getChildAt(list.getChildCount() - 1);
        String reached = chat.getString(R.string.msg_status_reached);
        AppHost.waitFor("the row sent", () -> row.findViewById(R.id.uploading_bar).getVisibility() == View.GONE
                && reached.equals(((TextView) row.findViewById(R.id.msgStatus)).getText().toString()));
    }
}
