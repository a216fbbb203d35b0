/*
 * Plain record for one media entry: id, path, title, MIME type, size, duration and thumbnail.
 */
package com.ralredor.lovebirds.ui.play.videoplayer;

import android.graphics.Bitmap;

public class VideoItem {

	public int id;
	public String path;
	public String title;
	public String mimeType;
	public int size;
	public int duration;
	public Bitmap thumbnail;
}
