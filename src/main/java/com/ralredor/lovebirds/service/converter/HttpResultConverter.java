/*
 * Unwraps an HttpResult envelope from a response body into its data and turns server result codes
 * into exceptions: codes 102 and 201 and one token message raise TokenExpiredException, which
 * LoginRetryHandler answers by logging in and retrying, while other nonzero codes raise
 * ResultCodeException.
 */
package com.ralredor.lovebirds.service.converter;

import com.google.gson.TypeAdapter;
import com.ralredor.lovebirds.protocol.HttpResult;
import com.ralredor.lovebirds.service.converter.error.ResultCodeException;
import com.ralredor.lovebirds.service.converter.error.TokenExpiredException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 服务器返回数据的转换
 */
final class HttpResultConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    HttpResultConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // The adapter must really parse the HttpResult wrapper for this unchecked cast to
            // hold, since T names only the payload type.
            HttpResult<T> result = (HttpResult<T>) adapter.fromJson(value.charStream());
            if (result.getResultCode() == 102) {
                throw new TokenExpiredException();
            } else if (result.getResultCode() == 201) {
                throw new TokenExpiredException();
            } else if (result.getResultMsg().equals("访问令牌错误")) {
                throw new TokenExpiredException();
            } else if (result.getResultMsg().equals("你今天已签过到了")) {
                return result.getData();
            } else if (result.getResultCode() != 0) {
                throw new ResultCodeException(result.getResultCode());
            }
            if(result.getResultCode() != 0){
                return null;
            }
            return result.getData();
        } finally {
            // Closing in finally releases the body on the return path and on every throw.
            value.close();
        }
    }
}
