/*
 * Loads the device's video or audio entries from the MediaStore on a background thread and shows
 * them in a ListView, while tracking which entry is current. The loading thread hands its finished
 * list to the handler as message 0. The handler adds the entries on its own thread, refreshes the
 * adapter if one exists and tells the listener. The adapter is attached 200 ms after construction
 * through the same handler. Tapping a row plays that entry and records its position, and nextItem
 * and previousItem step from there with wrap-around.
 */
package com.ralredor.lovebirds.ui.play.videoplayer;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class VideoList {

	/**
	 * Shared by the adapter and the step methods; after construction it is only changed inside the
	 * handler.
	 */
	private List<VideoItem> items;
	private Context context;

	/**
	 * Index of the current entry, set on tap and moved by nextItem and previousItem; it starts at
	 * 0 before any tap.
	 */
	private int position;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Message 0 arrives after loading and carries the loaded entries, which are added
			// here. If loading finishes before the adapter exists, the adapter reads the filled
			// list when it is first attached.
			if (msg.what == 0) {
				items.addAll((List<VideoItem>) msg.obj);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				listener.onLoaded();
			}
		}
	};

	/**
	 * 0 selects videos and any other value selects audio; it also decides each row's icon.
	 */
	private int mediaType;

	private VideoListAdapter adapter;

	private VideoPlayerFragment player;

	/**
	 * Entry last picked by tapping a row; nextItem and previousItem do not update it.
	 */
	public VideoItem currentItem;

	private ListLoadListener listener;

	public VideoList(VideoPlayerFragment player, final ListView listView, Context context,
			ListLoadListener listener) {
		this.player = player;
		this.mediaType = player.getVideoType();
		this.context = context;
		this.listener = listener;

		items = new ArrayList<VideoItem>();

		// type 0 lists videos, anything else lists audio
		if (mediaType == 0)
			loadVideos();
		else
			loadAudios();

		// A tap turns the player's effect on, plays the entry and records its position, so the
		// next or previous step starts from this row.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VideoItem item = (VideoItem) adapter.getItem(position);

				VideoList.this.player.setEffectEnabled(true);
				VideoList.this.player.playItem(item);
				currentItem = item;
				VideoList.this.position = position;
			}
		});

		// The adapter is set 200 ms later. Message 0 may arrive before or after that, and either
		// order ends with the full list shown.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				adapter = new VideoListAdapter();
				listView.setAdapter(adapter);
			}

		}, 200);
	}

	/**
	 * Steps forward with wrap-around; with 3 entries, position 2 becomes 0. Returns null on an
	 * empty list. Before any tap, the first call returns the entry at index 1.
	 */
	public VideoItem nextItem() {
		if (items.size() == 0)
			return null;
		position++;
		if (position >= items.size())
			position = 0;
		return items.get(position);
	}

	/**
	 * Steps back with wrap-around; with 3 entries, position 0 becomes 2. Returns null on an empty
	 * list.
	 */
	public VideoItem previousItem() {
		if (items.size() == 0)
			return null;
		position--;
		if (position < 0)
			position = items.size() - 1;
		return items.get(position);
	}

	/**
	 * The listener is called on the handler's thread after the entries are added. It is called
	 * even when the query gives no cursor.
	 */
	private void loadVideos() {

		new Thread() {
			@Override
			public void run() {
				long start = System.currentTimeMillis();
				ContentResolver contentResolver = context.getContentResolver();
				String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE,
						MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION };

				final List<VideoItem> loaded = new ArrayList<VideoItem>();
				Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						projection, null, null, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						VideoItem video = new VideoItem();

						// getColumnIndexOrThrow throws IllegalArgumentException if a column is
						// absent, which ends this thread before message 0 is sent.
						video.id = cursor.getInt(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
						video.path = cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
						video.title = cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
						video.mimeType = cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
						video.size = cursor.getInt(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
						video.duration = cursor.getInt(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

						loaded.add(video);
					}
					cursor.close();
				}

				handler.obtainMessage(0, loaded).sendToTarget();
				Logger.log("getVideoList costs " + (System.currentTimeMillis() - start));
			}
		}.start();
	}

	/**
	 * Follows the same flow as loadVideos but queries the audio table, and it also posts a list
	 * when there is no cursor.
	 */
	private void loadAudios() {

		new Thread() {
			@Override
			public void run() {
				long start = System.currentTimeMillis();
				ContentResolver contentResolver = context.getContentResolver();
				String[] projection = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
						MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.MIME_TYPE,
						MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION };

				final List<VideoItem> loaded = new ArrayList<VideoItem>();
				Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						projection, null, null, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						VideoItem video = new VideoItem();

						// Indexes are looked up with the Video constants, which name the same
						// columns as the Audio projection above.
						video.id = cursor.getInt(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
						video.path = cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
						video.title = cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
						video.mimeType = cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
						video.size = cursor.getInt(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
						video.duration = cursor.getInt(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

						loaded.add(video);
					}
					cursor.close();
				}

				handler.obtainMessage(0, loaded).sendToTarget();
				Logger.log("getMusicList costs " + (System.currentTimeMillis() - start));
			}
		}.start();
	}

	/**
	 * Reads items directly, so its count and rows follow whatever the handler has added by the
	 * time the ListView asks.
	 */
	class VideoListAdapter extends BaseAdapter {

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			// Row ids are list positions, not media store ids.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused; a new one is inflated from video_item only when none
			// is given.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.video_item, parent,
						false);
			}
			VideoItem video = items.get(position);
			((TextView) convertView.findViewById(R.id.video_title)).setText(video.title);
			((TextView) convertView.findViewById(R.id.video_szie))
					.setText(player.formatSize(video.size));
			((TextView) convertView.findViewById(R.id.video_duration)).setText(player
					.formatTime((long) video.duration));
			ImageView thumb = (ImageView) convertView.findViewById(R.id.video_thumbimage);
			// A video row sets a thumbnail only if the entry already has one; an audio row always
			// gets the music icon.
			if (mediaType == 0) {
				long start = System.currentTimeMillis();
				if (video.thumbnail != null) {
					thumb.setImageBitmap(video.thumbnail);
				}
				Logger.log("VideoList getView costs : " + (System.currentTimeMillis() - start));
			} else {
				thumb.setImageResource(R.drawable.media_music_icon);
			}
			return convertView;
		}
	}

	/**
	 * Called on the handler's thread after each load's entries are in the list.
	 */
	public interface ListLoadListener {
		void onLoaded();
	}

}
