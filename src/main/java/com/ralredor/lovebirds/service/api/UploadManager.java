/*
 * Singleton for token-based file uploads. fetchUploadTokens sends the access token, typeId and
 * count through ApiService. uploadFiles drops a null token reply, then passes each file with its
 * token's file name and token to uploader.a, sharing one UploadCallback. Each reply emits a URL,
 * the stream completes when the reply count reaches the token count, and toList gathers the URLs
 * into one list. uploadFile wraps a single path and flattens that list.
 */
package com.ralredor.lovebirds.service.api;

import com.qiniu.android.a.b_2;
import com.qiniu.android.b.h;
import com.qiniu.android.c.a_2;
import com.qiniu.android.c.j;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.QiniuUploadToken;
import com.ralredor.lovebirds.protocol.bean.UploadToken;
import com.ralredor.lovebirds.protocol.bean.UploadTokenVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class UploadManager {
	
	private static UploadManager instance;
	public j uploader;
	
	private UploadManager(){
		initUploader();
	}
	
	public static UploadManager getInstance(){
		if (instance == null) instance = new UploadManager();
		return instance;
	}
	
	private int initUploader(){
		a_2 config = new a_2.a_3()  
				.a(10)
				.b(60)
				.a(b_2.a)
				.a();
		uploader = new j(config);
		return 0;
	}
	
	public Observable<UploadTokenVo> fetchUploadTokens(int uploadCount, int typeId, String token){
		HttpRequest<QiniuUploadToken> uploadTokenReq = new HttpRequest<>();
		uploadTokenReq.setAccessToken(token);
		uploadTokenReq.setData(new QiniuUploadToken());
		uploadTokenReq.getData().setTypeId(typeId);
		uploadTokenReq.getData().setCount(uploadCount);;
		
		ApiService api = RetrofitClient.getInstance().createProxied(ApiService.class);
		return api.getQiniuUploadToken(uploadTokenReq);
	}
	
	public Observable<List<String>> uploadFiles(final List<String> files, int typeId, String token){
		int uploadCount = files.size();
		// One token per file, except typeId 4, which asks for half as many: 6 files request 3
		// tokens.
		if (typeId == 4) uploadCount = files.size()/2;
		
		return fetchUploadTokens(uploadCount, typeId, token)
				.filter(new Func1<UploadTokenVo, Boolean>() {

					@Override
					public Boolean call(UploadTokenVo vo) {
						if (vo != null){
							return true;
						}else{
							return false;
						}
					}
				})
				.flatMap(new Func1<UploadTokenVo, Observable<String>>(){

					@Override
					public Observable<String> call(final UploadTokenVo vo) {
						final List<UploadToken> tokens = vo.getTokens();					
						return Observable.create(new Observable.OnSubscribe<String>() {

							@Override
							public void call(Subscriber<? super String> subscriber) {
								
								// One callback per subscription, so its count starts at 0 for each
								// batch and reaches tokens.size() once every file has reported.
								UploadCallback callback = new UploadCallback(){

									@Override
									public void onUploaded(String key, h info,	JSONObject resp, int count) {
										// A failed upload has no reply, and fails the batch.
										if (resp == null) {
											subscriber.onError(new IOException("upload failed: " + key));
											return;
										}
										// The URL is vo.getUrl() followed by info.j_2 and the key
										// returned with the reply.
										String url = vo.getUrl() + info.j_2 + key;
										subscriber.onNext(url);
										// Completing after the last reply lets toList emit; with
										// an empty token list no upload starts and this never
										// happens.
										if (count == tokens.size()) subscriber.onCompleted();
									}
									
								};
								
								// File i is paired with token i for each returned token, so only
								// the first tokens.size() files are passed.
								for (int i = 0; i < tokens.size(); i++){
									uploader.a(files.get(i), tokens.get(i).getFileName(), tokens.get(i).getToken(), callback, null);
								}
								
							}
							
						});
					}
					
				})
				.toList();
	}
	
	public Observable<String> uploadFile(String file, int typeId, String token){
		List<String> files = new ArrayList<>();
		files.add(file);
		return uploadFiles(files, typeId, token)
				.flatMap(new Func1<List<String>, Observable<String>>(){

					@Override
					public Observable<String> call(List<String> list) {
						// Turns the one-element list back into single URL emissions.
						return Observable.from(list);
					}
					
				});
	}

}
