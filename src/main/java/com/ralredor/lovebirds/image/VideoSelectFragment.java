/*
 * Lists .mp4 files from the media directory in a grid whose cell 0 opens RecorderActivity, and
 * returns the chosen or recorded video as this activity's result. onCreate reads the files once
 * with listVideos, and onCreateView hands that same list to the grid adapter. A tap stores
 * selectedVideo and marks its list index. The commit menu item either sends the path to
 * ImageFactoryActivity with request 0 or makes a 320 by 240 thumbnail and calls finishWithVideo,
 * which is also reached when a recording comes back on request 3. finishWithVideo accepts only
 * videos whose metadata reports exactly 320 by 240.
 */
package com.ralredor.lovebirds.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore.Video.Thumbnails;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.chat.RecorderActivity;
import com.ralredor.lovebirds.ui.userinfo.ImageFactoryActivity;
import com.ralredor.lovebirds.util.ImageUtil;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.MediaPathUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoSelectFragment extends BaseFragment
{

	private RelativeLayout rootView;

	private GridView gridView;

	private RelativeLayout folderSelect;

	/**
	 * Sent as the entry extra of every result that finishWithVideo builds.
	 */
	public final int entryType = 3;

	/**
	 * Filled once in onCreate; null when the directory could not be listed.
	 */
	private List<String> videoPaths;

	private String selectedVideo = null;
	private boolean isCrop = false;
	private int cropType = 0;
	private int gotoType = 0;

	public static VideoSelectFragment newInstance(Bundle bundle)
	{
		VideoSelectFragment fragment = new VideoSelectFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			cropType = getArguments().getInt("isCrop_type");
			isCrop = getArguments().getBoolean("isCrop");
			gotoType = getArguments().getInt("goto_type");
		}
		setRetainInstance(true);
		setHasOptionsMenu(true);
		// The list has to exist before onCreateView hands it to the grid adapter. A null result
		// means the listing failed, and the activity is finished after a toast.
		videoPaths = listVideos(MediaPathUtil.getMediaDir());
		if (videoPaths == null)
		{
			ToastUtils.show(getActivity(), "找不到文件路径");
			getActivity().finish();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		((VideoSelectActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((VideoSelectActivity) getActivity()).getSupportActionBar().setTitle(R.string.page_video_select_title);
		folderSelect.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
			}
		});
	}

	private PopupWindow folderPopup;

	private View folderPopupView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		rootView = (RelativeLayout) inflater.inflate(R.layout.image_select, container, false);
		gridView = (GridView) rootView.findViewById(R.id.image_select_gridview);
		folderSelect = (RelativeLayout) rootView.findViewById(R.id.folder_select);

		folderPopupView = inflater.inflate(R.layout.image_folder_select_window, container, false);
		folderPopup = new PopupWindow(folderPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0x0);
		folderPopup.setBackgroundDrawable(dw);
		folderPopup.setFocusable(true);
		folderPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		rootView.setOnKeyListener(new View.OnKeyListener()
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				boolean result = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN)
				{
					switch (keyCode)
					{
						case KeyEvent.KEYCODE_BACK:
							getActivity().setResult(Activity.RESULT_CANCELED);
							break;
					}
					result = true;
				}
				return result;
			}
		});
		// The adapter shares videoPaths, so grid position n shows videoPaths at index n - 1.
		gridAdapter = new ImageGridAdapter3(getActivity(), videoPaths);
		gridView.setAdapter(gridAdapter);
		gridView.setSelector(R.drawable.btn_bg_selector);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (position == 0)
				{
					Intent intent = new Intent(getActivity(), RecorderActivity.class);
					startActivityForResult(intent, 3);
				}
				else
				{
					selectedVideo = videoPaths.get(position - 1);
					// setSelected takes the list index, which matches the adapter's comparison
					// against position minus one.
					gridAdapter.setSelected(position - 1);
					Logger.log("image selected to send " + selectedVideo);
				}
			}
		});
		return rootView;
	}

	private ImageGridAdapter3 gridAdapter;

	public List<String> listVideos(String path)
	{
		List<String> videoPaths = new ArrayList<String>();
		File mediaDir = new File(path);
		// A missing directory is created first, so that when creation succeeds listFiles returns
		// an empty array rather than null.
		if (!mediaDir.exists())
		{
			mediaDir.mkdirs();
		}
		File[] medieas = mediaDir.listFiles();
		if (null == medieas)
		{
			return null;
		}
		for (int i = 0; i < medieas.length; i++)
		{
			// Subdirectories are not searched. A file counts only if its trimmed, lowercased name
			// ends in .mp4, so CLIP.MP4 is kept and clip.mov is not.
			if (medieas[i].isDirectory())
			{
				continue;
			}
			else
			{
				String name = medieas[i].getName();
				if (name.trim().toLowerCase().endsWith(".mp4"))
				{
					// Paths are built from the given directory string plus the file name, so they
					// keep the form of the path passed in.
					videoPaths.add(path + "/" + name);
				}
			}
		}
		return videoPaths;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_imageselect, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				getActivity().setResult(Activity.RESULT_CANCELED);
				getActivity().finish();
				return true;
			case R.id.menu_userinfo_commit:
				// With no selection the item is consumed with no effect; with one, the switch
				// breaks out and the call falls through to the superclass.
				if (selectedVideo != null)
				{
					if (isCrop)
					{
						Intent data = new Intent(getActivity(), ImageFactoryActivity.class);
						if (gotoType == 1)
						{
							data.putExtra("image_goto_type", gotoType);
						}
						else if (gotoType == 2)
						{
							data.putExtra("image_goto_type", gotoType);
						}
						data.putExtra("image_path", selectedVideo);
						data.putExtra("image_crop_type", cropType);
						startActivityForResult(data, 0);
					}
					else
					{
						// The thumbnail is generated at 320 by 240 in mini kind, and the length is
						// passed as 0 because it is not read on this path.
						String thumbnail = ImageUtil.saveVideoThumbnail(selectedVideo, 320, 240, Thumbnails.MINI_KIND);
						finishWithVideo(thumbnail, 0);
					}
					break;
				}
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void finishWithVideo(String thumbnail, int videoLength)
	{
		Intent data = new Intent();
		data.putExtra("entry", entryType);
		data.putExtra("video_path", selectedVideo);
		data.putExtra("thumbnail_path", thumbnail);
		data.putExtra("video_length", videoLength);
		// The result intent is prepared first but set only after the metadata check passes; a
		// missing file returns with no result and no message.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		if (!new File(selectedVideo).exists())
			return;
		retriever.setDataSource(selectedVideo);
		String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
		String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
		// Both values are compared as strings, so only a video reporting width 320 and height 240,
		// in that orientation, is accepted. Any other size shows a toast and keeps the picker
		// open.
		if (videoHeight != null && videoWidth != null && videoHeight.equals("240") && videoWidth.equals("320"))
		{
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
		else
		{
			ToastUtils.show(getActivity(), "视频文件必须是小视频文件");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				if (data != null && data.getIntExtra("setting_type", 0) == 11)
				{
					getActivity().setResult(Activity.RESULT_OK, data);
					getActivity().finish();
				}
			}
			else
			{
				getActivity().setResult(Activity.RESULT_CANCELED);
				getActivity().finish();
			}
		}
		else if (requestCode == 3)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// A recording replaces any grid selection and goes through the same size check,
				// using the recorder's own thumbnail and length.
				String videoPath = data.getStringExtra("video_path");
				String thumbnailPath = data.getStringExtra("thumbnail_path");
				int videoLength = data.getIntExtra("video_length", 0);
				selectedVideo = videoPath;
				finishWithVideo(thumbnailPath, videoLength);
			}
		}
	}

	@Override
	public void onDestroyView()
	{
		releaseView(rootView);
		super.onDestroyView();
	}

}
