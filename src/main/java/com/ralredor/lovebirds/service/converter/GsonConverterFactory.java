/*
 * Retrofit converter factory backed by the one Gson instance built in create(). For responses, it
 * gets a Gson adapter for HttpResult parameterised by the API method's declared type and hands it
 * to HttpResultConverter. For request bodies, it uses an adapter for the declared type itself and
 * passes Gson and that adapter to RequestBodyConverter. Neither method ever returns null, so
 * Retrofit, which uses the first factory that supplies a converter, never reaches any converter
 * factory registered after this one.
 */
package com.ralredor.lovebirds.service.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralredor.lovebirds.protocol.HttpResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 主服务器的转换工厂：应答按 HttpResult 解析，只把 data 交给调用方，出错码变成异常
 */
public final class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    private final Gson gson;

    /**
     * Private, so instances come only from create().
     */
    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Retrofit 给出的是 data 的类型，例如 LoginRegister 按 HttpResult<LoginRegister> 解析
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.getParameterized(HttpResult.class, type));
        return new HttpResultConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies get no HttpResult wrapper: the object is serialised as its own declared
        // type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }
}
