/*
 * Lets the user pick images from the device media store or take a new photo, then returns the
 * chosen paths to the hosting activity. onActivityCreated starts a cursor loader over external
 * images. When it finishes, loadImages joins each image with its thumbnail, groups images by
 * parent folder plus a "Recently100" list of at most 100, and then builds the grid. A popup list
 * of folders swaps which list the grid shows, and the shared selectedPaths list is handed to the
 * grid adapter and returned on commit. Camera capture and the optional crop step report back
 * through onActivityResult with request codes 1 and 0.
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageSelectFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {
    private GridView imageGrid;
    private ListView folderListView;
    private PopupWindow folderPopup;
    private TextView folderSelectButton;
    private LinearLayout folderSelectLayout;
    private RelativeLayout folderSelectView;
    private View folderPopupView;
    private RelativeLayout rootLayout;
    /**
     * Maps a folder name to its images; after a load the "Recently100" key maps to the same list
     * object as allImages.
     */
    private Map<String, List<ImageManager.ImageInfo>> imagesByFolder;
    private List<ImageManager.ImageInfo> recentImages;
    /**
     * List that the grid and its click handler read; choosing a folder replaces it with that
     * folder's list, so grid position p refers to allImages[p - 1].
     */
    private ArrayList<ImageManager.ImageInfo> allImages;
    /**
     * Keys of imagesByFolder in display order, with "Recently100" at index 0 whenever it is
     * present; FolderAdapter and the folder click handler index into it directly.
     */
    private List<String> folderNames;
    private ImageGridAdapter imageAdapter;
    private BaseActivity activity;
    /**
     * Target file of the camera capture in progress, saved in onSaveInstanceState so it is still
     * known when onActivityResult reads it.
     */
    private String cameraPhotoPath;
    /**
     * Base path for camera photos; each capture appends a millisecond timestamp, giving every shot
     * its own file.
     */
    private final String photoPathPrefix = StoragePaths.getMsgImageDir() + "take_photo.jpg";
    public final int entryCode = 1;
    /**
     * Paths chosen so far, possibly seeded from the "select_path" argument; the same list object
     * is passed to the grid adapter and returned to the caller.
     */
    private List<String> selectedPaths = new ArrayList<String>();
    private boolean cropEnabled = false;
    private int cropType = 0;
    private int gotoType = 0;
    /**
     * The default of 6 holds only when the fragment has no arguments, since onCreate otherwise
     * reads "max_select" and a missing key there yields 0.
     */
    private int maxSelect = 6;

    public static ImageSelectFragment newInstance(Bundle arg) {
        ImageSelectFragment fragment = new ImageSelectFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((ImageMultiselectActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ImageMultiselectActivity)getActivity()).getSupportActionBar().setTitle(R.string.page_image_select_title);


        activity = (BaseActivity) getActivity();
        activity.showLoading("loading");
        // Loader id 0 delivers its cursor to onLoadFinished, which builds the grid and hides the
        // loading indicator shown just above.
        getLoaderManager().initLoader(0, null, this);
        // On first creation recentImages is still null, so the button shows a count of 0 until
        // loadImages updates it; a retained instance already holds the list from its earlier load.
        // With 37 recent images the text is the "recently" label followed by the count string
        // formatted with 37.
        if (recentImages != null && recentImages.size()>0) {
            folderSelectButton.setText(getResources().getString(R.string.page_image_select_recently) +
                    getResources().getString(R.string.page_image_select_count, recentImages.size()));
        }
        else
        {
            folderSelectButton.setText(getResources().getString(R.string.page_image_select_recently) +
                    getResources().getString(R.string.page_image_select_count, 0));
        }
        folderSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recentImages != null && recentImages.size() >= 0) {
                    // With Gravity.BOTTOM the y offset is measured up from the bottom edge, so
                    // offsetting by the selection bar's height opens the folder list just above
                    // that bar.
                    folderPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, folderSelectLayout.getHeight());
                }
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.image_select, container, false);
        imageGrid = (GridView) rootLayout.findViewById(R.id.image_select_gridview);
        folderSelectLayout = (LinearLayout)rootLayout.findViewById(R.id.folder_select_layout);
        folderSelectView = (RelativeLayout)rootLayout.findViewById(R.id.folder_select);
        folderSelectButton = (TextView)rootLayout.findViewById(R.id.folder_select_btn);

        folderPopupView = inflater.inflate(R.layout.image_folder_select_window, container, false);

        // The popup is built once per view and reused; a transparent ColorDrawable is its
        // background, and being focusable lets it take key input while shown.
        folderPopup = new PopupWindow(folderPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0);
        folderPopup.setBackgroundDrawable(dw);
        folderPopup.setFocusable(true);

        // Width is widened to full screen after construction, while height still wraps the folder
        // list.
        folderPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);


        folderListView = (ListView)folderPopupView.findViewById(R.id.image_folder_list);

        folderListView.setAdapter(new FolderAdapter());

        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                folderPopup.dismiss();
                // Index 0 is labelled with the localized "recently" text and its count instead of
                // the raw key; other folders show their directory name.
                if (position == 0)
                    folderSelectButton.setText(getResources().getString(R.string.page_image_select_recently)
                            + getResources().getString(R.string.page_image_select_count, imagesByFolder.get("Recently100").size()));
                else {
                    folderSelectButton.setText(folderNames.get(position));
                }
                // Switches the grid to the chosen folder's list; because allImages is reassigned,
                // the grid click handler also resolves positions against this folder from now on.
                allImages = (ArrayList<ImageManager.ImageInfo>) imagesByFolder.get(folderNames.get(position));
                imageAdapter.setData(allImages, selectedPaths);
                imageAdapter.notifyDataSetChanged();
            }
        });

        rootLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every key-down reaching the root is consumed, and a back press also sets the
                // activity result to cancelled; key-up events are left unhandled.
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    switch(keyCode){
                        case KeyEvent.KEYCODE_BACK:
                            getActivity().setResult(Activity.RESULT_CANCELED);
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        return rootLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Each read replaces its field default, and Bundle getters return 0 or false for absent
        // keys.
        if(getArguments() != null){
            cropType = getArguments().getInt("isCrop_type");
            maxSelect = getArguments().getInt("max_select");
            cropEnabled = getArguments().getBoolean("isCrop");
            gotoType = getArguments().getInt("goto_type");
            selectedPaths = getArguments().getStringArrayList("select_path");

            // getStringArrayList returns null when "select_path" is absent, so an empty list is
            // substituted to keep later add and toArray calls valid.
            if(selectedPaths == null){
                selectedPaths = new ArrayList<String>();
            }
        }

        // A retained instance keeps its fields across configuration changes, so the loaded lists
        // and selections survive rotation.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        // cameraPhotoPath is restored here when the fragment itself was recreated, for example
        // after the process was ended while the camera was open.
        if (savedInstanceState != null) {
            cameraPhotoPath = savedInstanceState.getString("camera_photo_path");
        }

        imagesByFolder = new HashMap<String, List<ImageManager.ImageInfo>>();
        allImages = new ArrayList<ImageManager.ImageInfo>();
        folderNames = new ArrayList<String>();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_photo_path", cameraPhotoPath);
    }

    /**
     * Called at the end of every load; it builds a new adapter over the current allImages and
     * selectedPaths, replacing any earlier adapter.
     */
    public void setupImageGrid() {
        imageAdapter = new ImageGridAdapter(getActivity(), allImages,selectedPaths, maxSelect);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setSelector(R.drawable.btn_bg_selector);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera entry and images start at position 1, matching the
                // adapter's one-cell offset.
                if (position == 0) {
                    //拉起系统相机拍摄照片
                    cameraPhotoPath = photoPathPrefix + System.currentTimeMillis();
                    // mkdirs creates the parent directory first so the camera app can write the
                    // output file there.
                    File photo = new File(cameraPhotoPath);
                    photo.getParentFile().mkdirs();

                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The camera writes the full image to this file instead of returning a small
                    // bitmap in the result intent, and request code 1 routes its result to the
                    // camera branch of onActivityResult.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));

                    startActivityForResult(captureIntent, 1);
                    // Notifications are suspended while the camera is open. Any camera result in
                    // onActivityResult lifts this.
                    NotifyHelper.getInstance().setSuspended(true);
                } else {

                    //如果图片存在
                    if(new File(allImages.get(position-1).originalPath).exists()) {
                        // The original file is preferred; if it is gone, the thumbnail path is
                        // toggled instead, and if neither file exists the click changes nothing.
                        imageAdapter.toggleSelection(allImages.get(position - 1).originalPath);
                    } else if (allImages.get(position-1).compressedPath != null && new File(allImages.get(position-1).compressedPath).exists())
                    {
                        imageAdapter.toggleSelection(allImages.get(position - 1).compressedPath);
                    }
                    Logger.log("image selected to send " + selectedPaths);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_imageselect, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch(item.getItemId()){
            case R.id.menu_userinfo_commit:
                // Commit either sends the selection through the crop activity under request code
                // 0, or returns it straight to the caller with entry 2, RESULT_OK and the path
                // list, then finishes.
                if(selectedPaths != null)
                {
                    if(cropEnabled) {
                        Intent i = new Intent(getActivity(), ImageFactoryActivity.class);
                        // "image_goto_type" is attached only for types 1 and 2; any other value
                        // leaves the extra out.
                        if(gotoType == 1)
                            i.putExtra("image_goto_type", gotoType);
                        else if(gotoType == 2)
                            i.putExtra("image_goto_type", gotoType);
                        i.putExtra("image_path", selectedPaths.toArray());
                        i.putExtra("image_crop_type",cropType);
                        startActivityForResult(i, 0);
                    }
                    else
                    {
                        Intent intent =new Intent();
                        intent.putExtra("entry", 2);
                        intent.putStringArrayListExtra("image_path", (ArrayList<String>)selectedPaths);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                    // After a commit the result comes from the superclass, while a null selection
                    // leaves it true.
                    result = super.onOptionsItemSelected(item);
                }
                break;
            case android.R.id.home:
                // The up button cancels without returning any paths.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){

            // Request 0 is the crop activity: an OK result with "setting_type" 11 is forwarded
            // unchanged as this activity's result, any other OK result keeps the picker open, and
            // a non-OK result cancels and finishes.
            case 0:
                if(resultCode == Activity.RESULT_OK){
                    if(data != null && data.getIntExtra("setting_type", 0) == 11)
                    {
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }
                }else{
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
                break;
            case 1:
                // Lifts the suspension set when the camera was launched, whether or not the
                // capture succeeded.
                NotifyHelper.getInstance().setSuspended(false);
                if(resultCode == Activity.RESULT_OK){
                    Intent intent =new Intent();
                    intent.putExtra("entry", 2);
                    // The new photo is appended to any images already selected, so the caller
                    // receives them all in one list; a cancelled capture leaves the selection and
                    // screen as they were.
                    selectedPaths.add(cameraPhotoPath);
                    intent.putStringArrayListExtra("image_path", (ArrayList<String>)selectedPaths);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                break;
        }



    }



    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Queries all columns of external images, newest modification first; because of this order
        // the 100-entry recent list holds the most recently modified images.
        return new CursorLoader(getActivity(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        loadImages(loader, (Cursor)data);
    }

    public void loadImages(Loader<Cursor> loader, Cursor cursor) {

        // A detached fragment has no activity for the content resolver or resources, so the load
        // is dropped.
        if(cursor == null || getActivity() == null)
            return;

        long startTime = System.currentTimeMillis();

        // Every collection is rebuilt from scratch, so a reload after media changes replaces the
        // previous results instead of adding to them.
        Map<String, String> compressedImageMap = new HashMap<String, String>();
        HashSet<String> listedPaths = new HashSet<String>();
        allImages.clear();
        imagesByFolder.clear();


        // maps image ids to the paths of their thumbnails
        Cursor cursorCompressedImage = getActivity().getContentResolver().query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
        null,
        null,
                null,
                null);
        // Everything below, including building the grid and hiding the loading indicator, runs
        // only when the thumbnail query returns a cursor.
        if(cursorCompressedImage != null) {
            while (cursorCompressedImage.moveToNext()) {
                // Rows missing either the image id or the thumbnail path are skipped; when several
                // thumbnails share an image id, the last one read wins.
                if (!cursorCompressedImage.isNull(cursorCompressedImage.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)) && !cursorCompressedImage.isNull(cursorCompressedImage.getColumnIndex(MediaStore.Images.Media.DATA))) {
                    compressedImageMap.put(
                            cursorCompressedImage.getString(cursorCompressedImage.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)),
                            cursorCompressedImage.getString(cursorCompressedImage.getColumnIndex(MediaStore.Images.Media.DATA)));
                }
            }
            cursorCompressedImage.close();

            // The loader may hand over a cursor that was already read, so it is rewound before
            // iterating.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int imagePathCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (imagePathCol == -1) continue;
                String imagePath = cursor.getString(imagePathCol);
                // Putting the same list on each pass keeps the "Recently100" key mapped to
                // allImages; it is set once any row with a path column is seen.
                imagesByFolder.put("Recently100", allImages);
                // Paths containing that segment are left out, and HashSet.add returning false
                // skips a path already listed, so each file appears once.
                if (imagePath.contains("lovebirds/msg/image") || !listedPaths.add(imagePath))
                    continue;



                ImageManager.ImageInfo imageInfo = new ImageManager.ImageInfo();
                if (!cursor.isNull(cursor.getColumnIndex(MediaStore.Images.Media._ID))) {
                    imageInfo.url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    imageInfo.originalPath = imagePath;
                    imageInfo.compressedPath = compressedImageMap.get(imageInfo.url);
                    // Only the first 100 qualifying rows enter the recent list, but every image is
                    // still filed under its folder below.
                    if (allImages.size() < 100)
                        allImages.add(imageInfo);

                    // Folders are keyed by directory name only, so /sdcard/DCIM/Camera/a.jpg and
                    // /sdcard/Other/Camera/b.jpg both land under "Camera"; each folder list is
                    // created holding one image, so none is empty.
                    String folderName = new File(imagePath).getParentFile().getName();
                    if (!imagesByFolder.containsKey(folderName)) {
                        ArrayList<ImageManager.ImageInfo> folderImageList = new ArrayList<ImageManager.ImageInfo>();
                        folderImageList.add(imageInfo);
                        imagesByFolder.put(folderName, folderImageList);
                    } else {
                        imagesByFolder.get(folderName).add(imageInfo);
                    }
                }
            }

            long endTime = System.currentTimeMillis();

            Iterator<Map.Entry<String, List<ImageManager.ImageInfo>>> folderIterator = imagesByFolder.entrySet().iterator();

            // Folder order follows HashMap iteration and is otherwise unspecified; "Recently100"
            // is then moved to index 0, or dropped when no image was listed, which FolderAdapter
            // and the folder click handler rely on.
            folderNames.clear();
            while (folderIterator.hasNext()) {
                Map.Entry<String, List<ImageManager.ImageInfo>> entry = folderIterator.next();
                folderNames.add(entry.getKey());
            }

            folderNames.remove("Recently100");
            if (!allImages.isEmpty())
                folderNames.add(0, "Recently100");
            recentImages = imagesByFolder.get("Recently100");
            // Same button text as in onActivityCreated, now with the loaded count.
            if (recentImages != null && recentImages.size() >= 0) {

                folderSelectButton.setText(getActivity().getResources().getString(R.string.page_image_select_recently) +
                        getActivity().getResources().getString(R.string.page_image_select_count, imagesByFolder.get("Recently100").size()));
            } else {
                folderSelectButton.setText(getResources().getString(R.string.page_image_select_recently) +
                        getResources().getString(R.string.page_image_select_count, 0));
            }

            Logger.log("write Image Uris data into list costs " + (endTime - startTime));

            Logger.log("total image :" + allImages.size());

            // The grid is built only after allImages is filled, and then the loading indicator
            // from onActivityCreated is hidden.
            setupImageGrid();

            activity.hideLoading();


        }

    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onDestroyView() {
        // Hands the root layout to the base class's releaseView before the view is torn down.
        this.releaseView(rootLayout);
        super.onDestroyView();
    }

    /**
     * Reads folderNames and imagesByFolder directly, so it shows whatever the latest load left
     * there.
     */
    class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return folderNames.size();
        }

        @Override
        public Object getItem(int position) {
            return folderNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FolderViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.image_folder_list_item, parent, false);

                viewHolder = new FolderViewHolder();
                viewHolder.folderImage = (ImageView) convertView.findViewById(R.id.folder_image);
                viewHolder.folderName = (TextView) convertView.findViewById(R.id.folder_name);
                viewHolder.imageCount = (TextView) convertView.findViewById(R.id.folder_image_count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FolderViewHolder) convertView.getTag();
            }
            // The cover is the folder's first image, which exists because every list in
            // imagesByFolder holds at least one entry; the compressed copy is used when its file
            // exists, otherwise the original.
            ImageManager.ImageInfo imageInfo = imagesByFolder.get(folderNames.get(position)).get(0);
            String path = imageInfo.compressedPath;
            if(path != null && new File(path).exists());

            else
                path =imageInfo.originalPath;
            ImageManager.getInstance().loadBitmap(path, viewHolder.folderImage);

            // Row 0 is the recent list and shows the localized label instead of its key.
            if(position == 0)
                viewHolder.folderName.setText(R.string.page_image_select_recently);
            else
                viewHolder.folderName.setText(folderNames.get(position));
            viewHolder.imageCount.setText(getActivity().getResources().getString(R.string.page_image_select_count,imagesByFolder.get(folderNames.get(position)).size()));

            return convertView;
        }

    }

    /**
     * Caches the three row views in the row's tag so recycled rows skip findViewById.
     */
    static class FolderViewHolder {
        public ImageView folderImage;
        public TextView folderName;
        public TextView imageCount;
    }
}
