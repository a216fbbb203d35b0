/*
 * Exercises an open chat screen against ImHub: sending text and images, receiving text, image and
 * video, paging older history by pulling down, and deleting a message. open builds the chat screen
 * as a profile page would, and peerInbox stands in for the other account's client. row and status
 * read a bubble by its text, so each test builds the screen, acts, then waits on the peer's inbox
 * or on the list. receivedFromSeedUser, png and pull supply the file messages, images and drag
 * gesture that the media and paging tests need.
 */
package com.ralredor.lovebirds.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.image.ImageMultiselectActivity;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.play.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ImHub;

@RunWith(RobolectricTestRunner.class)
public class ChatTabTest {

    @Before
    public void setUp() {
        AppHost.loginAs("13800000001");
    }

    /** The chat with a seed user, opened as a profile page opens it. */
    static ChatActivity open(long peerId, String nick) {
        // The peer is passed as a UserInfo under the chat's intent key. Its account is "lb" plus
        // the id, matching the addressing that ChatListTest.from writes on incoming messages.
        UserInfo peer = new UserInfo();
        peer.userId = peerId;
        peer.easemobAccount = "lb" + peerId;
        peer.nickName = nick;
        Intent intent = new Intent(AppHost.app(), ChatActivity.class)
                .putExtra("com.ralredor.lovebirds.chat.userinfo", peer);
        // setup runs the screen through to resumed, so it is already showing when the test sends.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** The other account's IM client: it keeps what it receives. */
    static List<EMMessage> peerInbox(String account) {
        // A copy-on-write list lets the test read and stream it while the hub's client callback
        // adds to it.
        List<EMMessage> inbox = new CopyOnWriteArrayList<>();
        // Only onMessage records anything; incoming calls, call events and disconnects are
        // ignored.
        ImHub.get().register(account, new ImHub.Client() {
            public void onMessage(EMMessage message) {
                inbox.add(message);
            }

            public void onIncomingCall(String from) {
            }

            public void onCallEvent(CallState state, CallError error) {
            }

            public void onDisconnected(int error) {
            }
        });
        return inbox;
    }

    /** The row whose bubble shows the text, or null. */
    static View row(ChatActivity chat, String text) {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_listview);
        int i = ChatListTest.rowWith(list, R.id.chatlist_text, text);
        // Gives null when no shown row holds the text, including rows scrolled out of view.
        return i < 0 ? null : list.getChildAt(i);
    }

    /**
     * Returns the text of the bubble's status view, or null when there is no row. A wait that
     * compares a string to it therefore stays false until the row exists.
     */
    static String status(ChatActivity chat, String text) {
        View row = row(chat, text);
        return row == null ? null : ((TextView) row.findViewById(R.id.msgStatus)).getText().toString();
    }

    @Test
    public void sentTextReachesThePeerAndShowsReached() {
        List<EMMessage> inbox = peerInbox("lb10002");
        ChatActivity chat = open(10002, "阿杰");
        ((EditText) chat.findViewById(R.id.chat_msgInput)).setText("你好呀");
        chat.findViewById(R.id.chat_msgSend).performClick();

        // Exactly one message is expected: the sent text, whose body and sender id attribute are
        // checked next.
        AppHost.waitFor("the peer's copy", () -> inbox.size() == 1);
        assertEquals("你好呀", ((EMTextMessageBody) inbox.get(0).getBody()).getMessage());
        assertEquals("10001", inbox.get(0).getStringAttribute("userId", null));
        String reached = chat.getString(R.string.msg_status_reached);
        AppHost.waitFor("the row turned reached", () -> reached.equals(status(chat, "你好呀")));
    }

    @Test
    public void receivedTextShowsAndIsMarkedRead() {
        ChatActivity chat = open(10003, "晴天");
        ImHub.get().send(ChatListTest.text(10003, "晴天", 10001, "在吗"));
        AppHost.waitFor("the received row", () -> row(chat, "在吗") != null);
        // The unread count is zero because the message arrives while its chat is open.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("lb10003").getUnreadMsgCount());
    }

    @Test
    public void pullingDownLoadsTheOlderPage() {
        // Twenty messages are stamped 1,000,000 ms apart. Message 1 is about 99,000,000 ms before
        // now and message 20 about 80,000,000 ms before, so all lie in the past and run in number
        // order.
        for (int i = 1; i <= 20; i++) {
            EMMessage m = ChatListTest.text(10004, "老王", 10001, "消息" + i);
            m.setMsgTime(1000000L * i + System.currentTimeMillis() - 100000000L);
            ImHub.get().send(m);
        }
        // All twenty are delivered before the chat opens, so they load from stored history rather
        // than arriving live.
        AppHost.idle(Duration.ZERO);
        ChatActivity chat = open(10004, "老王");
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_listview);
        // The first page holds the 15 newest, messages 6 to 20, so even scrolled to the top,
        // message 5 must be missing.
        AppHost.waitFor("the newest page", () -> list.getAdapter().getItemCount() == 15);
        list.scrollToPosition(0);
        AppHost.idle(Duration.ZERO);
        assertNull(row(chat, "消息5"));

        // The pull goes to the view that holds the list, not the list itself, and the 5 older
        // messages bring the count to 20.
        pull(chat.findViewById(R.id.chat_list));
        AppHost.waitFor("the older page", () -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(0);
        AppHost.waitFor("the oldest row", () -> row(chat, "消息1") != null);
    }

    @Test
    public void deletingATextRemovesItsRow() {
        ImHub.get().send(ChatListTest.text(10002, "阿杰", 10001, "删掉我"));
        AppHost.idle(Duration.ZERO);
        ChatActivity chat = open(10002, "阿杰");
        // The text is sent and stored before the chat opens; the wait covers the list loading it.
        AppHost.waitFor("the row", () -> row(chat, "删掉我") != null);

        row(chat, "删掉我").findViewById(R.id.chatlist_text).performLongClick();
        // A long click brings up a different popup from the failed-send one, and it has a delete
        // action.
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        AppHost.waitFor("the row gone", () -> row(chat, "删掉我") == null);
        // Recreating reloads the screen, so a missing row shows the delete reached the stored
        // conversation, not only the adapter.
        chat.recreate();
        assertNull(row(chat, "删掉我"));
    }

    @Test
    public void receivedImageOpensInTheViewerOnceDownloaded() throws Exception {
        File png = png("peer");
        // The image message is built as a send to lb10001; the helper then rewrites its sender to
        // 10003 and uploads it.
        RecyclerView list = receivedFromSeedUser(EMMessage.createImageSendMessage(png.getPath(), false, "lb10001"),
                R.id.chatlist_image_content);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.chatlist_image_content).performClick();

        // The viewer shows page "1/1" for the single image and receives its local path in
        // chatImagePath.
        ChatImageViewActivity viewer = (ChatImageViewActivity) AppHost.openNext();
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.text)).getText().toString());
        File copy = new File(viewer.getIntent().getStringArrayExtra("chatImagePath")[0]);
        // The file appears once it is downloaded. Its length must equal the original PNG's, and
        // the page tagged 0 must then get a drawable.
        AppHost.waitFor("the download", copy::exists);
        assertEquals(png.length(), copy.length());
        AppHost.waitFor("the full image", () -> ((ImageView) ((ViewPager) viewer.findViewById(R.id.viewpager))
                .findViewWithTag(0)).getDrawable() != null);
    }

    @Test
    public void receivedVideoDownloadsOnPlayOffWifiThenOpens() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        // A small non-empty clip is written so the upload and the download have content to move.
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        RecyclerView list = receivedFromSeedUser(EMMessage.createVideoSendMessage(clip.getPath(), png("thumb").getPath(), 5, "lb10001"),
                R.id.chatlist_video_play);
        // Robolectric's network is mobile data, so only the play tap fetches the video
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.chatlist_video_play).performClick();
        // Each pass taps the video again, and the wait ends on the first tap that starts an
        // activity, which happens only once the download has finished.
        AppHost.waitFor("the downloaded video to open", () -> {
            list.getChildAt(list.getChildCount() - 1).findViewById(R.id.chatlist_video).performClick();
            return shadowOf(AppHost.app()).peekNextStartedActivity() != null;
        });
        assertEquals(VideoActivity.class, AppHost.openNext().getClass());
    }

    @Test
    public void imagePickedInTheQuickReplyWindowIsSent() throws Exception {
        List<EMMessage> inbox = peerInbox("lb10002");
        ChatActivity chat = open(10002, "阿杰");
        chat.findViewById(R.id.chat_oftenMsg).performClick();
        AppHost.idle(Duration.ZERO);
        // The image button sits inside the quick reply panel that the previous click opened, and
        // the idle before it lets the panel show.
        chat.findViewById(R.id.oftenMsgLayout).findViewById(R.id.select_image).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // the picker whose answer (a list under "image_path") the chat reads
        assertEquals(ImageMultiselectActivity.class.getName(), picker.getComponent().getClassName());
        // The list holds one picked path and is sent back as the picker's OK result.
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(png("picked").getPath()));
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_path", picked));
        AppHost.waitFor("the peer's image", () -> inbox.stream().anyMatch(m -> m.getType() == EMMessage.Type.IMAGE));
    }

    /** Seed user 10003 uploads the file message and sends it into the open chat; waits for its row, the last one. */
    private static RecyclerView receivedFromSeedUser(EMMessage m, int rowViewId) {
        // Addressing is rewritten to 10003 → 10001 and the body is uploaded first, so the hub can
        // serve the file when the app downloads it.
        ChatListTest.from(m, 10003, "晴天", 10001).getBody().upload();
        // The chat opens before the send, so the message arrives into a live screen.
        ChatActivity chat = open(10003, "晴天");
        ImHub.get().send(m);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_listview);
        // The wait needs the last row to contain the given view, so the row found is the one for
        // this message type rather than an earlier one.
        AppHost.waitFor("the row", () -> list.getChildCount() > 0
                && list.getChildAt(list.getChildCount() - 1).findViewById(rowViewId) != null);
        return list;
    }

    static File png(String name) throws Exception {
        File png = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40×30 ARGB bitmap compressed as PNG at quality 100 gives a decodable image, and
            // try-with-resources closes the stream before the file is used.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** A finger pulling the view down by 400 px. */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=20, moves to y=60, 100, … 420 (ten steps of 40 px, timed t+60
        // to t+420) and lifts at y=420 at t+500: a 400 px downward drag at x=50.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        for (int y = 60; y <= 420; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 420, 0));
    }
}
