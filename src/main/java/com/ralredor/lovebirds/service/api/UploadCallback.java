/*
 * Counts each call to a and passes the running count to onUploaded; count is never reset, so a
 * subclass can compare it with a batch size.
 */
package com.ralredor.lovebirds.service.api;

import com.qiniu.android.b.h;
import com.qiniu.android.c.g;

import org.json.JSONObject;

public abstract class UploadCallback implements g {
	
	private int count = 0;
	
	@Override
	public void a(String key, h info, JSONObject resp) {
		count++;
		onUploaded(key, info, resp, count);
	}
	
	public abstract void onUploaded(String key, h info, JSONObject resp, int count);
}
