/*
 * Robolectric tests for an angel's review list, reached from the profile's score row. The first
 * test sets up a review on the server side through plain HTTP calls as another user: login, order
 * and review. It then logs in a third user, waits until the profile shows one review and opens the
 * list. A user with no reviews shows a count of 0, and the score row then opens nothing.
 */
package com.ralredor.lovebirds.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** An angel's service reviews (ScoreListActivity), opened from the angel's profile. */
@RunWith(RobolectricTestRunner.class)
public class ScoreListTest {

    /** Another user's client talking to the server: one call of the main API, returning its data. */
    private static JsonObject post(String path, JsonObject body) throws Exception {
        // Calls the same server the app uses, bypassing the app's own client.
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.server().getBaseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply is read as a JSON object.
        JsonObject reply = JsonParser.parseReader(
                new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // A nonzero resultCode fails at once, with the whole reply as the message.
        assertEquals(reply.toString(), 0, reply.get("resultCode").getAsInt());
        return reply;
    }

    /** 阿杰 (10002) buys ten minutes of 小雨 (10001) and reviews the order. */
    private static void ajieReviewsXiaoyu(String content) throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("loginType", 0);
        login.addProperty("account", "13800000002");
        login.addProperty("password", "e14fcd72fc01736928c70c08a0328de5");
        // The access token sits in the login reply's data object and authorises the two calls that
        // follow.
        String token = post("auth/v1/doLogin", login).getAsJsonObject("data").get("accessToken").getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("serverUserId", 10001);
        // Buys 10 minutes of service from user 10001.
        order.addProperty("purchaseTime", 10);
        JsonObject request = new JsonObject();
        request.addProperty("accessToken", token);
        // The request object is reused: the data set here is replaced by the review before the
        // last call, while the token stays.
        request.add("data", order);
        // The new order's id comes back as data and is what the review refers to.
        long orderId = post("chat/v2/addServerOrder", request).get("data").getAsLong();
        JsonObject review = new JsonObject();
        review.addProperty("orderId", orderId);
        review.addProperty("evaluateLevel", 5);
        review.addProperty("content", content);
        request.add("data", review);
        post("chat/v2/addEvaluate", request);
    }

    /**
     * Only the user id is filled in; the profile screen loads the rest and shows the review count.
     */
    private static Activity profileOf(long userId, String reviewCount) {
        UserInfo user = new UserInfo();
        user.userId = userId;
        Activity profile = Screens.open(
                new Intent(AppHost.app(), UserInfoActivity.class).putExtra("user_info", user));
        // Waiting for the count text shows that the service section has loaded before the caller
        // clicks anything.
        AppHost.waitFor("the angel's service", () -> Screens.shows(profile.findViewById(
                R.id.userinfo_service_ll), reviewCount));
        return profile;
    }

    @Test
    public void reviewsOfAnAngelAreListed() throws Exception {
        ajieReviewsXiaoyu("声音很好听");
        // A third user views the profile, so it shows someone else's angel.
        AppHost.loginAs("13800000004");
        Activity profile = profileOf(10001, "1条评价");
        // drain is called after the profile loads, before the score row is clicked.
        Screens.drain();
        profile.findViewById(R.id.userinfo_score_ll).performClick();
        Activity reviews = AppHost.openNext();
        assertEquals(ScoreListActivity.class, reviews.getClass());
        View list = reviews.findViewById(R.id.score_list_rv);
        AppHost.waitFor("the review", () -> Screens.shows(list, "声音很好听"));
        assertTrue(Screens.shows(list, "阿杰"));
    }

    @Test
    public void anAngelWithoutReviewsOpensNoList() {
        AppHost.loginAs("13800000004");
        Activity profile = profileOf(10003, "0条评价");
        Screens.drain();
        profile.findViewById(R.id.userinfo_score_ll).performClick();
        AppHost.idle(Duration.ZERO);
        // With no reviews, the click starts no activity, so there is nothing to open.
        assertNull(AppHost.openNext());
    }
}
