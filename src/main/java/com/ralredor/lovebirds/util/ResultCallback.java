/*
 * Adapts OkHttp's asynchronous Callback to a FileDownloader.StringCallback. The callback field
 * must be set before the call runs, or either method throws NullPointerException.
 */
package com.ralredor.lovebirds.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 把响应内容转交给回调，请求失败时传 null
 */
class ResultCallback implements Callback {
	FileDownloader.StringCallback callback;
	@Override
	public void onFailure(Call call, IOException e) {
		callback.onResult(null);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		callback.onResult(response.body().string());
	}
}
