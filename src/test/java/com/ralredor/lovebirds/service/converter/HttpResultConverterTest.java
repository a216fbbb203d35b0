/*
 * Drives ApiService.getBalance through Retrofit, with an okhttp interceptor standing in for the
 * main server, so no host is ever contacted. FakeServer records each request's path and body and
 * picks its JSON answer. Login always succeeds with a fixed new token. A preset balanceAnswer is
 * returned as is. Otherwise the balance call succeeds only when the body carries the new token.
 * The first two tests build their own Retrofit with GsonConverterFactory to check unwrapping and
 * error codes. The third swaps the interceptor into RetrofitClient by reflection, so the proxied
 * service's re-login and retry also go through the fake.
 */
package com.ralredor.lovebirds.service.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.service.converter.error.ResultCodeException;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 主服务器应答的解析：HttpResult 拆包、出错码、令牌过期后重新登录再重试。
 * 应答由测试里的 okhttp 拦截器直接给出，不连接任何主机。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpResultConverterTest {

    /** 按路径给出 JSON 应答，并记下每个请求的路径和请求体 */
    private static class FakeServer implements Interceptor {
        /**
         * A copy-on-write list, so the test thread can iterate the recorded calls without a
         * ConcurrentModificationException even if a request is added meanwhile.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * When set, every call other than login gets this body, which overrides the token check
         * below; left null, the token decides the answer.
         */
        String balanceAnswer;

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Buffer body = new Buffer();
            // Copies the request body into an okio Buffer so it can be read as UTF-8 text;
            // request.body() is used unchecked, so every request sent through this fake must have
            // a body.
            request.body().writeTo(body);
            String sent = body.readUtf8();
            String path = request.url().encodedPath();
            calls.add(path + " " + sent);
            String answer;
            // Matched on the end of the encoded path, so the check holds whatever base path
            // precedes it.
            if (path.endsWith("auth/v1/doLogin")) {
                answer = "{\"resultCode\":0,\"resultMsg\":\"\",\"data\":{\"accessToken\":\"new-token\"}}";
            } else if (balanceAnswer != null) {
                answer = balanceAnswer;
            } else if (sent.contains("\"accessToken\":\"new-token\"")) {
                answer = "{\"resultCode\":0,\"resultMsg\":\"\",\"data\":{\"userId\":7,\"money\":12.5}}";
            } else {
                answer = "{\"resultCode\":102,\"resultMsg\":\"访问令牌错误\"}";
            }
            // Every reply is HTTP 200, so success or failure is carried only by resultCode, and it
            // is the converter rather than OkHttp that must turn a failure into an exception.
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), answer))
                    .build();
        }
    }

    /**
     * Builds Retrofit directly with the plain Gson converter and the RxJava adapter, without
     * RetrofitClient, so these calls get no re-login wrapping.
     */
    private ApiService directApi(FakeServer server) {
        return new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(server).build())
                .baseUrl("http://localhost/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The data is an empty string; only the token differs between tests, and the fake looks for it
     * in the serialized body.
     */
    private static HttpRequest<String> balanceRequest(String token) {
        HttpRequest<String> request = new HttpRequest<>();
        request.setAccessToken(token);
        request.setData("");
        return request;
    }

    @Test
    public void successCodeGivesTheData() {
        FakeServer server = new FakeServer();
        server.balanceAnswer = "{\"resultCode\":0,\"resultMsg\":\"\",\"data\":{\"userId\":7,\"money\":12.5}}";

        // toBlocking().first() runs the call on this thread and returns the unwrapped data, or
        // rethrows whatever the converter raised.
        UserBalaceInfo balance = directApi(server).getBalance(balanceRequest("t")).toBlocking().first();

        assertEquals(7, balance.userId);
        assertEquals(12.5, balance.money, 0);
    }

    @Test
    public void failureCodeBecomesResultCodeExceptionWithItsText() {
        FakeServer server = new FakeServer();
        // The resultMsg is empty, so the expected exception text has to come from the converter's
        // handling of the code, not from the server's message.
        server.balanceAnswer = "{\"resultCode\":110301,\"resultMsg\":\"\"}";

        try {
            directApi(server).getBalance(balanceRequest("t")).toBlocking().first();
            fail("a non-zero result code must fail");
        } catch (ResultCodeException e) {
            assertEquals("用户名或密码错误", e.getMessage());
        }
    }

    @Test
    public void expiredTokenLogsInAgainAndRetries() throws Exception {
        // Account and encrypted password are stored first because the re-login reads them; the
        // login body is checked against these same values below.
        UserPreferences.getInstance().init(RuntimeEnvironment.getApplication());
        UserPreferences.getInstance().putString(UserPreferences.userAccount, "13800000000");
        UserPreferences.getInstance().putString(UserPreferences.userPsw, Logger.encrypt("secret"));
        FakeServer server = new FakeServer();
        // Must run before createProxied: it clears the cached mainRetrofit so that RetrofitClient
        // rebuilds it on the fake's OkHttp.
        useInRetrofitClient(server);

        // Starts with old-token, so the first balance call gets 102, the proxy logs in and
        // receives new-token, and the retried call returns userId 7.
        UserBalaceInfo balance = RetrofitClient.getInstance().createProxied(ApiService.class)
                .getBalance(balanceRequest("old-token")).toBlocking().first();

        assertEquals(7, balance.userId);
        String login = null;
        String lastBalance = null;
        // The loop keeps the last non-login call, so the token assertion checks the retry and not
        // the first, rejected attempt.
        for (String call : server.calls) {
            if (call.startsWith("/auth/v1/doLogin")) {
                login = call;
            } else {
                lastBalance = call;
            }
        }
        assertTrue(login.contains("\"account\":\"13800000000\""));
        assertTrue(login.contains("\"password\":\"" + Logger.encrypt("secret") + "\""));
        assertTrue(lastBalance.contains("\"accessToken\":\"new-token\""));
    }

    /** RetrofitClient 的主服务器 retrofit 改用带假服务器的 OkHttp，重新登录也走它 */
    private static void useInRetrofitClient(FakeServer server) throws Exception {
        // Both fields are static, so they are read and set with a null target; the builder carries
        // the fake interceptor into any Retrofit that RetrofitClient builds after this.
        Field builder = RetrofitClient.class.getDeclaredField("clientBuilder");
        builder.setAccessible(true);
        builder.set(null, new OkHttpClient.Builder().addInterceptor(server));
        Field retrofit = RetrofitClient.class.getDeclaredField("mainRetrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }
}
