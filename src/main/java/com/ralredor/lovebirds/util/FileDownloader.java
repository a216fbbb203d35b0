/*
 * Runs file downloads on three background threads and also offers blocking JSON GET and POST
 * helpers over one OkHttp client. init must be called once before any other method, because it
 * builds the client, the semaphores and the workers. enqueue adds a task to a shared deque and
 * releases taskSignal. A worker then wakes, claims the first unclaimed task, streams it to a
 * temporary file and posts progress and a final result through EventCenter. It then removes the
 * task and frees its slot, and at most 20 tasks can be queued or running at once.
 */
package com.ralredor.lovebirds.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileDownloader {
	private OkHttpClient client;
	/**
	 * Counts free queue places, 20 after init; enqueue takes one and a worker returns it when its
	 * task finishes.
	 */
	private Semaphore slots;
	/**
	 * Counts tasks waiting for a worker: each enqueue releases one permit and each worker loop
	 * acquires one.
	 */
	private Semaphore taskSignal;
	private final MediaType jsonType = MediaType
			.parse("application/json; charset=utf-8");

	private boolean running = true;
	private DownloadWorker[] workers;
	private static FileDownloader instance;
	public class DownloadTask {
		public int type;
		public long id;
		public String name;
		public String url;
		public String path;
		/**
		 * 0 means waiting and 1 means claimed by a worker. nextTask changes it under the tasks
		 * lock, so two workers cannot take the same task.
		 */
		public int state;
	}

	private final ArrayDeque<DownloadTask> tasks = new ArrayDeque<>();

	private class DownloadWorker extends Thread {
		@Override
		public void run() {
			while (running) {
				try {
					taskSignal.acquire();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				DownloadTask task = nextTask();
				if(task != null) {
					// The result event has type 0 after a successful download and 2 after a
					// failure, and carries the task as extra. Progress events from download use
					// type 1 with the same code.
					EventMessage msg = new EventMessage(67108864L);
					msg.setExtra(task);
					if (download(task)) {
						msg.setType(0);
					} else {
						msg.setType(2);
					}
					EventCenter.getInstance().post(msg);
					// The task stays in the deque while downloading so enqueue can see its URL and
					// skip duplicates; it is removed only after the result is posted.
					synchronized (tasks) {
						tasks.remove(task);
					}
					slots.release();
				}
			}

		}
	}

	private FileDownloader() {
	}

	public static FileDownloader getInstance() {
		if (instance == null) {
			instance = new FileDownloader();
		}
		return instance;
	}

	public void init () {
		client = new OkHttpClient().newBuilder()
				.readTimeout(180, TimeUnit.SECONDS)
				.connectTimeout(30, TimeUnit.SECONDS)
				.build();
		taskSignal = new Semaphore(0);
		slots = new Semaphore(20);
		workers = new DownloadWorker[3];
		for(int i= 0; i< 3; i++) {
			DownloadWorker worker = new DownloadWorker();
			worker.start();
			workers[i] = worker;
		}
	}

	public interface StringCallback {
		public void onResult(String e);
	}

	/**
	 * Blocks the calling thread. Returns the body text only for HTTP 200, and null for any other
	 * status or an I/O error.
	 */
	public String httpGet (String url) {
		String result = null;
		Request request = new Request.Builder().url(url).get().build();
		try {
			Response response = client.newCall(request).execute();
			if (response.code() == 200) {
				result = response.body().string();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String httpPost(String url, String json) {
		String result = null;
		RequestBody body = RequestBody.create(jsonType, json);
		Request request = new Request.Builder().url(url).post(body).build();
		try {
			Response response = client.newCall(request).execute();
			if (response.code() == 200) {
				result = response.body().string();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 下载一个文件
	 * @param id 唯一id
	 * @param name 用户友好型的名字
	 * @param url 下载地址
	 * @param path 文件保存地址
	 * @return 是否成功
	 */
	public boolean enqueue(long id, String name, String url, String path, int type) {
		// A place is taken before any check, and every early return below releases it again, so
		// the count matches the number of tasks in the deque.
		if(!slots.tryAcquire()) {
			Logger.log("the download queue is full");
			return false;
		}

		if(TextUtils.isEmpty(url)) {
			slots.release();
			return false;
		}

		synchronized (tasks) {
			for(DownloadTask t: tasks) {
				// A URL that is already queued or downloading counts as success, with no new task
				// or event.
				if(t.url.equals(url)) {
					slots.release();
					return true;
				}
			}
			DownloadTask task = new DownloadTask();
			task.id = id;
			task.name = name;
			task.url = url;
			task.path = path;
			task.type = type;
			tasks.offer(task);
			taskSignal.release();
		}
		return true;
	}

	private DownloadTask nextTask() {
		synchronized (tasks){
			for(DownloadTask t: tasks) {
				if(t.state == 0) {
					t.state = 1;
					return t;
				}
			}
		}
		return null;
	}
	private boolean download(DownloadTask task) {
		Request request;
		try {
			request = new Request.Builder().url(task.url).get().build();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
		OutputStream outputStream = null;
		BufferedInputStream bis = null;
		// Data goes to path plus _tmp and is renamed to path only when complete, so a partial file
		// never sits at the final path.
		File file = new File(task.path + "_tmp");
		long contentLength = 0;
		long size = 0;
		try {
			Response response = client.newCall(request).execute();
			if (response.code() != 200) {
				return false;
			}
			// OkHttp reports -1 when the length is unknown; progress events are then skipped and
			// any size is accepted at the end.
			contentLength = response.body().contentLength();
			if (contentLength == 0l) {
				return false;
			}
			File dir = new File(file.getParent());
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					return false;
				}
			}
			outputStream = new FileOutputStream(file);
			bis = new BufferedInputStream(response.body().byteStream());
			byte[] buffer = new byte[1024];
			int progress = 0;
			while (true) {
				int read = bis.read(buffer);
				if (read == -1) {
					break;
				}
				size += read;
				outputStream.write(buffer, 0, read);
				if(contentLength != -1l) {
					// 进度按 10% 一档通知
					int cp = (int)(size * 10 / contentLength) * 10;
					if(progress != cp) {
						progress = cp;
						EventMessage msg = new EventMessage(67108864L);
						msg.setType(1);
						msg.setTime(progress);
						msg.setExtra(task);
						EventCenter.getInstance().post(msg);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
				if (bis != null) {
					bis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return (contentLength == size || contentLength == -1l)
				&& file.renameTo(new File(task.path));
	}
}
