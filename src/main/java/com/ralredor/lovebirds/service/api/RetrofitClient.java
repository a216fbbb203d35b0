/*
 * Lazily builds two Retrofit instances on one shared OkHttp builder. The main instance converts
 * with GsonConverterFactory, and the app instance uses ApiConverterFactory. Both read their base
 * URL from the lovebirds.server system property, each falling back to its own default. create2 and
 * createProxied use the main instance, and createApp uses the app instance. createProxied also
 * wraps the generated API in a dynamic proxy whose calls pass through LoginRetryHandler.
 */
package com.ralredor.lovebirds.service.api;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import com.ralredor.lovebirds.service.converter.ApiConverterFactory;
import com.ralredor.lovebirds.service.converter.GsonConverterFactory;
import com.ralredor.lovebirds.service.converter.LoginRetryHandler;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * All Retrofit state is static, so every instance shares the same two Retrofit objects.
 */
public class RetrofitClient {

    private static RetrofitClient instance;
    private static Retrofit mainRetrofit;
    private static Retrofit appRetrofit;
    private static HttpLoggingInterceptor loggingInterceptor;
    /**
     * Shared by both getters. Whichever getter runs first creates it with a 180 s read and 30 s
     * connect timeout.
     */
    private static OkHttpClient.Builder clientBuilder;

    /**
     * One lock for both Retrofit getters, so changes to the shared builder and interceptor never
     * run at the same time.
     */
    private static final Object lock = new Object();

    /***
     * 应用主服务器的retrofit实例
     * @return retrofit
     */
    private static Retrofit getMainRetrofit() {
        // The unlocked check skips the lock once the instance exists. The recheck inside the lock
        // stops two threads from both building one.
        if (mainRetrofit == null) {
            synchronized (lock) {
                if (mainRetrofit == null) {
                    if (clientBuilder == null) {
                        clientBuilder = new OkHttpClient().newBuilder()
                                .readTimeout(180, TimeUnit.SECONDS)
                                .connectTimeout(30, TimeUnit.SECONDS);
                    }

                    // The null check makes sure the logger is added to the shared builder only
                    // once. Without it, the second getter would add a duplicate and every request
                    // would be logged twice.
                    if (loggingInterceptor == null) {
                        loggingInterceptor = new HttpLoggingInterceptor();
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                        clientBuilder.addInterceptor(loggingInterceptor);
                    }

                    // build() creates a separate OkHttpClient from the builder's current settings,
                    // so each Retrofit instance owns its own client.
                    mainRetrofit = new Retrofit.Builder()
                            .client(clientBuilder.build())
                            .baseUrl(System.getProperty("lovebirds.server", "http://main.example:8090/"))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return mainRetrofit;
    }

    /***
     * 应用增加retrofit实例
     * @return retrofit
     */
    private static Retrofit getAppRetrofit() {
        if (appRetrofit == null) {
            synchronized (lock) {
                if (appRetrofit == null) {
                    if (clientBuilder == null) {
                        clientBuilder = new OkHttpClient().newBuilder()
                                .readTimeout(180, TimeUnit.SECONDS)
                                .connectTimeout(30, TimeUnit.SECONDS);
                    }

                    if (loggingInterceptor == null) {
                        loggingInterceptor = new HttpLoggingInterceptor();
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                        clientBuilder.addInterceptor(loggingInterceptor);
                    }

                    // Differs from the main instance only in its fallback base URL and its
                    // converter.
                    appRetrofit = new Retrofit.Builder()
                            .client(clientBuilder.build())
                            .baseUrl(System.getProperty("lovebirds.server", "http://shop.example/ttt/"))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(ApiConverterFactory.createDefault())
                            .build();
                }
            }
        }
        return appRetrofit;
    }

    /**
     * Uses a separate lock on the class object. The instance carries no fields of its own, since
     * its methods delegate to the static Retrofit instances.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <T> T create2(final Class<T> tClass) {
        return getMainRetrofit().create(tClass);
    }

    /**
     * Retrofit and Proxy both require tClass to be an interface. Each call on the result is routed
     * to LoginRetryHandler, which holds the real Retrofit implementation. The cast is unchecked
     * but holds because the proxy implements only tClass.
     */
    public <T> T createProxied(final Class<T> tClass) {
        T api = getMainRetrofit().create(tClass);
        return (T) Proxy.newProxyInstance(tClass.getClassLoader(),
                new Class[]{tClass}, new LoginRetryHandler(api));
    }

    /**
     * Uses the app instance, whose responses go through ApiConverterFactory rather than Gson
     * directly.
     */
    public <T> T createApp(final Class<T> tClass) {
        return getAppRetrofit().create(tClass);
    }

}
