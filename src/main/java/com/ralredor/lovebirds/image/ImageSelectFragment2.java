/*
 * Builds an image picker on a MediaStore cursor loader. onActivityCreated starts the loader, and
 * onLoadFinished hands the cursor to loadImages, which rebuilds the shared folder map, folder-name
 * list and recent list and then creates the grid adapter. The folder popup swaps the grid's items
 * to one folder's list from that same map. A grid click either launches the camera with request 1
 * or records selectedPath. The commit menu item returns selectedPath directly or routes it through
 * ImageFactoryActivity with request 0, and onActivityResult turns both requests into this
 * activity's result.
 */
package com.ralredor.lovebirds.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.ui.userinfo.ImageFactoryActivity;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists MediaStore images grouped by parent folder name, with a "Recently100" group listed first
 * when there are any images. Grid cell 0 opens the camera. A chosen image is returned with "entry" 2 and "image_path",
 * unless it is first sent to ImageFactoryActivity for cropping.
 */
public class ImageSelectFragment2 extends BaseFragment implements LoaderManager.LoaderCallbacks
{
	private RelativeLayout rootView;

	private GridView gridView;

	private String photoPath;

	/**
	 * Prefix for camera output: each capture appends the current millisecond count, so the file
	 * name is take_photo followed by digits, with no extension.
	 */
	private final String photoDir = StoragePaths.getMsgImageDir() + "take_photo";

	public final int entryType = 1;

	/**
	 * Set by a grid tap or by a returned camera photo; while it is null the commit item does
	 * nothing.
	 */
	private String selectedPath = null;

	private boolean isCrop = false;

	/**
	 * cropType, isCrop and gotoType come from the arguments and are passed on to
	 * ImageFactoryActivity only when isCrop is true.
	 */
	private int cropType = 0;
	private int gotoType = 0;

	public static ImageSelectFragment2 newInstance(Bundle bundle)
	{
		ImageSelectFragment2 imageSelectFragment2 = new ImageSelectFragment2();
		imageSelectFragment2.setArguments(bundle);
		return imageSelectFragment2;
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
		// With the instance retained, onCreate runs only once, so the collections built below and
		// the data loaded into them survive a configuration change.
		setRetainInstance(true);
		setHasOptionsMenu(true);

		// Restoring photoPath lets a camera result that arrives after recreation from saved state
		// still find the file the camera wrote.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("camera_photo_path");
		}

		imagesByFolder = new HashMap<String, List<ImageManager.ImageInfo>>();
		recentImageList = new ArrayList<ImageManager.ImageInfo>();
		folderNames = new ArrayList<String>();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("camera_photo_path", photoPath);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		((ImageSelectActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((ImageSelectActivity) getActivity()).getSupportActionBar().setTitle(R.string.page_image_select_title);

		baseActivity = (BaseActivity) getActivity();
		// The loading indicator stays up until loadImages reaches its end and calls hideLoading.
		baseActivity.showLoading("loading");

		// Loader id 0 delivers its cursor to onLoadFinished. Until that happens, the label below
		// shows a count of 0 unless recentImages is left over from an earlier load.
		getLoaderManager().initLoader(0, null, this);

		if(recentImages!=null && recentImages.size()>0){
			folderSelectBtn.setText(getResources().getString(R.string.page_image_select_recently)+getResources().getString(R.string.page_image_select_count,recentImages.size()));
		}
		else{
			folderSelectBtn.setText(getResources().getString(R.string.page_image_select_recently)+getResources().getString(R.string.page_image_select_count,0));
		}

		folderSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// recentImages is null before the first load sets it, so the popup opens only
				// after loadImages has run.
				if(recentImages!=null && recentImages.size()>=0){
					folderPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, folderSelectLayout.getHeight());
				}
			}
		});
	}

	private RelativeLayout folderSelect;
	private LinearLayout folderSelectLayout;
	private TextView folderSelectBtn;

	private PopupWindow folderPopup;
	private View folderPopupView;
	private ListView folderList;
	private List<String> folderNames;
	/**
	 * Keyed by parent folder name, plus the key Recently100, which points at recentImageList
	 * itself, so both groupings share the same ImageInfo objects.
	 */
	private Map<String,List<ImageManager.ImageInfo>> imagesByFolder;
	/**
	 * Alias of the Recently100 entry; it stays null until a load finds at least one row with a
	 * data column.
	 */
	private List<ImageManager.ImageInfo> recentImages;
	/**
	 * The newest images, capped at 100 and kept in cursor order.
	 */
	private ArrayList<ImageManager.ImageInfo> recentImageList;
	private BaseActivity baseActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		rootView = (RelativeLayout) inflater.inflate(R.layout.image_select, container, false);
		gridView = (GridView) rootView.findViewById(R.id.image_select_gridview);
		folderSelectLayout = (LinearLayout)rootView.findViewById(R.id.folder_select_layout);
		folderSelect = (RelativeLayout)rootView.findViewById(R.id.folder_select);
		folderSelectBtn = (TextView)rootView.findViewById(R.id.folder_select_btn);
		folderPopupView = inflater.inflate(R.layout.image_folder_select_window,container,false);
		folderPopup = new PopupWindow(folderPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.app_color_bg));
		folderPopup.setBackgroundDrawable(dw);
		// A focusable popup with a background drawable can be dismissed by a touch outside it or
		// by the back key.
		folderPopup.setFocusable(true);
		folderPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		folderList = (ListView) folderPopupView.findViewById(R.id.image_folder_list);
		FolderListAdapter folderListAdapter = new FolderListAdapter();
		folderList.setAdapter(folderListAdapter);
		folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				folderPopup.dismiss();

				// Index 0 is Recently100 whenever that group exists, because loadImages inserts it
				// first; it gets the translated label with its count instead of the raw key.
				if(i== 0){
					folderSelectBtn.setText(getResources().getString(R.string.page_image_select_recently)+getResources().getString(R.string.page_image_select_count,imagesByFolder.get("Recently100").size()));
				}
				else{
					folderSelectBtn.setText(folderNames.get(i));
				}

				// The grid receives the chosen folder's list object from the map; for index 0 that
				// object is recentImageList.
				gridAdapter.setItems(imagesByFolder.get(folderNames.get(i)));
			}
		});
		rootView.setOnKeyListener(new View.OnKeyListener()
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				boolean result = false;
				// Every key-down on the root view is reported as handled; only the back key also
				// sets a canceled result.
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
		return rootView;
	}

	private ImageGridAdapter2 gridAdapter;
	public void initGridView()
	{
		// Called after each load, so the new adapter starts on the recent list that loadImages has
		// just refilled.
		gridAdapter = new ImageGridAdapter2(getActivity(), recentImageList);
		gridView.setAdapter(gridAdapter);
		gridView.setSelector(R.drawable.btn_bg_selector);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (position == 0)
				{
					// Example: a millisecond count of 12345 gives take_photo12345 inside the
					// message image directory.
					photoPath = photoDir + System.currentTimeMillis();
					File path = new File(photoPath);
					// The camera app writes to this path, so its directory has to exist before the
					// intent is sent.
					path.getParentFile().mkdirs();
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(path));
					// Request code 1 is handled in onActivityResult. Notifications are resumed
					// there whenever the camera returns.
					startActivityForResult(intent, 1);
					// disable notify
					NotifyHelper.getInstance().setSuspended(true);
				}
				else
				{
					// Offset by one because grid position 0 is the camera cell.
					ImageManager.ImageInfo imageInfo = (ImageManager.ImageInfo)gridView.getItemAtPosition(position-1);
					selectedPath = imageInfo.originalPath;
					gridAdapter.setSelectedPosition(position);
					Logger.log("image selected to send " + selectedPath);
				}
			}
		});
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
				if (selectedPath != null)
				{
					if(isCrop) {
						Intent data = new Intent(getActivity(), ImageFactoryActivity.class);
						// Only goto types 1 and 2 are forwarded; any other value is left out of
						// the intent.
						if(gotoType == 1) {
							data.putExtra("image_goto_type", gotoType);
						}else if(gotoType == 2){
							data.putExtra("image_goto_type", gotoType);
						}
						data.putExtra("image_path", selectedPath);
						data.putExtra("image_crop_type", cropType);
						startActivityForResult(data, 0);
					}else {
						Intent data = new Intent();
						data.putExtra("entry", 2);
						data.putExtra("image_path", selectedPath);
						getActivity().setResult(Activity.RESULT_OK, data);
						getActivity().finish();
					}
					break;
				}
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				// An OK result without setting_type 11 leaves the picker open, while any other
				// result code cancels and finishes.
				if (data != null && data.getIntExtra("setting_type", 0) == 11) {
					getActivity().setResult(Activity.RESULT_OK, data);
					getActivity().finish();
				}
			}else {
				getActivity().setResult(Activity.RESULT_CANCELED);
				getActivity().finish();
			}
		} else if (requestCode == 1) {
			// Notifications are resumed for every camera result, including a cancel, undoing the
			// suspend made when the camera was started.
			NotifyHelper.getInstance().setSuspended(false);
			if (resultCode == Activity.RESULT_OK) {
				Intent intent = new Intent();
				intent.putExtra("entry", 2);
				// The captured file is returned as it is, skipping the crop step even when isCrop
				// is set.
				selectedPath = photoPath;
				intent.putExtra("image_path", selectedPath);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
		// A null projection requests every column. Sorting by newest modification first is what
		// makes the first 100 kept rows the recent ones.
		String[] projection = null;
		return new CursorLoader(getActivity(),MediaStore.Images.Media.EXTERNAL_CONTENT_URI,projection,null,null,MediaStore.Images.ImageColumns.DATE_MODIFIED+" DESC");
	}

	@Override
	public void onLoadFinished(Loader loader, Object o) {
		loadImages(loader,(Cursor)o);
	}

	public void loadImages(Loader<Cursor> loader,Cursor cursor) {
		// A null cursor or a detached fragment leaves the previous lists untouched.
		if (cursor == null || getActivity() == null)
			return;
		long time = System.currentTimeMillis();
		Map<String,String> thumbPaths = new HashMap<String,String>();
		recentImageList.clear();
		imagesByFolder.clear();

		// Builds a map from image id to thumbnail file path, skipping rows that lack either
		// column; if the query returns no cursor, the method returns with the lists already
		// cleared.
		Cursor thumbCursor = getActivity().getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,null,null,null,null);
		if(thumbCursor == null)
			return;
		while (thumbCursor.moveToNext()){
			if(!thumbCursor.isNull(thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)) && !thumbCursor.isNull(thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA)))
			thumbPaths.put(thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)),thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
		}

		// Rewinds first because a loader can deliver the same cursor again after it has already
		// been read.
		cursor.moveToPosition(-1);
		while (cursor.moveToNext())
		{
			int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			if (index == -1)
				continue;
			String originalPath = cursor.getString(index);
			// Put on every row so the key exists as soon as one row has a data column, even if
			// every later check then skips the row.
			imagesByFolder.put("Recently100", recentImageList);

			// Paths containing lovebirds/msg/image are left out of every group.
			if((originalPath.contains("lovebirds/msg/image")) || recentImageList.contains(originalPath))
				continue;

			ImageManager.ImageInfo imageInfo = new ImageManager.ImageInfo();
			// Rows without an _ID are skipped. The id is also the key into the thumbnail map, and
			// compressedPath stays null when no thumbnail is found.
			if(cursor.isNull(cursor.getColumnIndex(MediaStore.Images.Media._ID)))
				continue;
			String uri = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
			imageInfo.url = uri;
			imageInfo.originalPath = originalPath;
			String compresedpath = thumbPaths.get(imageInfo.url);
			imageInfo.compressedPath = compresedpath;

			// Images beyond the first 100 still go into their folder groups.
			if(recentImageList.size()<100){
				recentImageList.add(imageInfo);
			}
			// Grouped by the parent folder's name alone, so same-named folders in different places
			// share one group.
			File parentFile = new File(originalPath).getParentFile();
			String parentName = parentFile.getName();
			if (!imagesByFolder.containsKey(parentName))
			{
				List<ImageManager.ImageInfo> imageList = new ArrayList<ImageManager.ImageInfo>();
				imageList.add(imageInfo);
				imagesByFolder.put(parentName, imageList);
			}
			else
			{
				imagesByFolder.get(parentName).add(imageInfo);
			}
		}
		time = System.currentTimeMillis() - time;

		Set<Map.Entry<String, List<ImageManager.ImageInfo>>> imageItems = imagesByFolder.entrySet();
		Iterator<Map.Entry<String,List<ImageManager.ImageInfo>>> itr = imageItems.iterator();
		folderNames.clear();
		while(itr.hasNext()){
			Map.Entry<String,List<ImageManager.ImageInfo>> temp = itr.next();
			folderNames.add(temp.getKey());
		}
		// Map order is not fixed, so the recent key is removed and reinserted at index 0, and only
		// when it has images. Every remaining name has at least one image, because each group is
		// created together with its first entry.
		folderNames.remove("Recently100");
		if (!recentImageList.isEmpty())
			folderNames.add(0,"Recently100");

		recentImages = imagesByFolder.get("Recently100");
		if(recentImages!=null && recentImages.size()>=0){
			folderSelectBtn.setText(getActivity().getResources().getString(R.string.page_image_select_recently)+getActivity().getResources().getString(R.string.page_image_select_count,imagesByFolder.get("Recently100").size()));
		}
		else{
			folderSelectBtn.setText(getResources().getString(R.string.page_image_select_recently)+getResources().getString(R.string.page_image_select_count,0));
		}

		Logger.log("write Image Uris data into list costs " + time);
		Logger.log("total image :" + recentImageList.size());
		// Each completed load builds a fresh grid adapter on the refilled recent list.
		initGridView();
		baseActivity.hideLoading();
	}

	static class FolderViewHolder{
		public ImageView thumbnail;
		public TextView nameText;
		public TextView countText;
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	class FolderListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return folderNames.size();
		}

		@Override
		public Object getItem(int i) {
			return folderNames.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			FolderViewHolder viewHolder;
			if(view==null){
				viewHolder = new FolderViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(R.layout.image_folder_list_item,viewGroup,false);
				viewHolder.thumbnail = (ImageView)view.findViewById(R.id.folder_image);
				viewHolder.nameText = (TextView)view.findViewById(R.id.folder_name);
				viewHolder.countText = (TextView)view.findViewById(R.id.folder_image_count);
				view.setTag(viewHolder);
			}
			else{
				viewHolder = (FolderViewHolder)view.getTag();
			}

			String realPath = null;
			// Every listed folder has at least one image, so get(0) is its newest one. That
			// image's thumbnail file is used if it exists, otherwise the original image.
			String thumbnailPath = imagesByFolder.get(folderNames.get(i)).get(0).compressedPath;
			if(thumbnailPath != null && new File(thumbnailPath).exists()){
				realPath = thumbnailPath;
			}
			else{
				realPath = imagesByFolder.get(folderNames.get(i)).get(0).originalPath;
			}
			ImageManager.getInstance().loadBitmap(realPath,viewHolder.thumbnail);
			// Position 0 is Recently100 whenever any images exist, so it shows the translated
			// label instead of the key.
			if (i==0) {
				viewHolder.nameText.setText(R.string.page_image_select_recently);
			} else {
				viewHolder.nameText.setText(folderNames.get(i));
			}
			viewHolder.countText.setText(getActivity().getResources().getString(R.string.page_image_select_count,imagesByFolder.get(folderNames.get(i)).size()));

			return view;
		}
	}

	@Override
	public void onDestroyView()
	{
		releaseView(rootView);
		super.onDestroyView();
	}
}
