/*
 * Checks that ApiConverterFactory.createDefault unwraps the shop server's {success, message, data}
 * envelope, using an interceptor that returns a fixed body for every request. One test covers both
 * branches: success hands the data list to the caller, and failure raises ResultMessageException
 * with the server's message as its text.
 */
package com.ralredor.lovebirds.service.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.converter.error.ResultMessageException;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 商城服务器应答 {success, message, data} 的拆包：成功给出 data，失败带出服务器的 message。
 */
public class ShopResultConverterTest {

    /**
     * Each call builds a fresh client whose interceptor answers any request with status 200 and
     * the given body, so only the JSON decides success or failure.
     */
    private static ApiService shopApi(final String answer) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), answer)).build()).build();
        return new Retrofit.Builder().client(client).baseUrl("http://localhost/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ApiConverterFactory.createDefault())
                .build().create(ApiService.class);
    }

    @Test
    public void successGivesTheDataAndFailureCarriesTheServersMessage() {
        List<ShopInfo> goods = shopApi("{\"success\":true,\"message\":\"\",\"data\":[{\"name\":\"蛋白棒\"}]}")
                .getProductList("t").toBlocking().first();
        assertEquals(1, goods.size());
        assertEquals("蛋白棒", goods.get(0).getName());

        try {
            // The failing answer has success false and a message but no data; toBlocking()
            // rethrows the converter's exception on this thread.
            shopApi("{\"success\":false,\"message\":\"库存不足\"}").getProductList("t").toBlocking().first();
            fail("an unsuccessful shop answer must fail");
        } catch (ResultMessageException e) {
            assertEquals("库存不足", e.getMessage());
        }
    }
}
