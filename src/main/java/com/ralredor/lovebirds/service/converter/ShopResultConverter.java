/*
 * Unwraps a ShopResult envelope into its data, throws ResultMessageException with the server's
 * message when isSuccess is false, and closes the response body in every case.
 */
package com.ralredor.lovebirds.service.converter;

import com.google.gson.TypeAdapter;
import com.ralredor.lovebirds.protocol.ShopResult;
import com.ralredor.lovebirds.service.converter.error.ResultMessageException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Shop服务器返回数据的转换
 */
final class ShopResultConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    ShopResultConverter(TypeAdapter<T> adapter) {

        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // ApiConverterFactory builds this adapter for ShopResult of the requested type, so the
            // unchecked cast matches what the adapter returns.
            ShopResult<T> result = (ShopResult<T>) adapter.fromJson(value.charStream());
            if (!result.isSuccess()) {
                throw new ResultMessageException(result.getMessage());
            }
            return result.getData();
        } finally {
            value.close();
        }
    }
}
