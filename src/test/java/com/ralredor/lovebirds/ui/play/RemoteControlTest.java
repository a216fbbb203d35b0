/*
 * Checks that control messages from the open chat's partner reach the toy. setUp logs in, connects
 * the toy, opens a chat with user 10002, and forgets the frames sent so far, so checks see only
 * what control messages cause. control builds an incoming command message shaped like the partner
 * app's and hands it to ImHub. A message from another user is ignored, while the partner's is
 * acted on.
 */
package com.ralredor.lovebirds.ui.play;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.ble.ToyDevice;
import com.ralredor.lovebirds.ui.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ImHub;

/** A chat partner's app drives this phone's toy with control messages. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
    private final ToyDevice toy = new ToyDevice();

    @Before
    public void setUp() {
        ToyDevice.phoneHasBle();
        AppHost.loginAs("13800000001");
        toy.connect();
        UserInfo peer = new UserInfo();
        peer.userId = 10002;
        peer.easemobAccount = "lb10002";
        peer.nickName = "阿杰";
        Intent intent = new Intent(AppHost.app(), ChatActivity.class)
                .putExtra("com.ralredor.lovebirds.chat.userinfo", peer);
        // Opening the chat with peer 10002 decides whose control messages count. forget then
        // clears any frames sent up to this point.
        Robolectric.buildActivity(ChatActivity.class, intent).setup();
        toy.forget();
    }

    /** The control message as user fromId's app sends it (ChatService.sendCmdMessage) to 10001. */
    private static void control(long fromId, int mode, int pwm) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        message.addBody(new EMCmdMessageBody("USER_MESSAGE"));
        // Sender and receiver use lb-prefixed account names, and userId carries the sender's
        // numeric id.
        message.setFrom("lb" + fromId);
        message.setTo("lb10001");
        message.setAttribute("userId", Long.toString(fromId));
        message.setAttribute("nickName", "阿杰");
        message.setAttribute("gender", "1");
        message.setAttribute("type", "0");
        // The JSON body carries enable, num, mode and pwm, which decide the frame sent to the toy.
        // For example, mode 2 with pwm 153 gives the frame awaited in the first test.
        message.setAttribute("body", "{\"enable\":1,\"num\":1,\"mode\":" + mode + ",\"pwm\":" + pwm + "}");
        ImHub.get().send(message);
    }

    @Test
    public void thePartnersControlReachesTheToy() {
        control(10002, 2, 153);
        toy.await("AA BB 06 01 01 01 02 99 9C");
    }

    @Test
    public void controlFromSomeoneElseIsIgnored() {
        // 10003 is not the chat partner, so its frame must never be sent. The partner's later
        // message is awaited first, so the check runs after both were handled.
        control(10003, 2, 153);
        control(10002, 1, 51);
        toy.await("AA BB 06 01 01 01 01 33 35");
        assertFalse(toy.frames().contains("AA BB 06 01 01 01 02 99 9C"));
    }
}
