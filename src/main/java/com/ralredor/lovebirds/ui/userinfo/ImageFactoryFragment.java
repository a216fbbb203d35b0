/*
 * Crops a picked image and uploads it as the user's avatar, then hands the new and old paths back
 * to the calling activity. onCreateView loads the image into a CropImageController sized as a
 * screen-width square and registers the fragment as the compress callback of the ImageManager
 * instance. The right button compresses the crop and queues it with ImageManager; onResult then
 * starts the icon upload through ClientUtils. The commit menu item instead saves the crop to cache
 * and uploads at once. The upload outcome arrives in onEvent under the event id registered in
 * onCreate, which either finishes with RESULT_OK or shows a failure toast.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ImageUtil;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.CropImageController;

import java.lang.ref.WeakReference;

public class ImageFactoryFragment extends BaseFragment implements View.OnClickListener, ImageManager.CompressCallback {
    /**
     * Built in onCreateView, then released and nulled in onDestroyView, so it is null while no
     * view exists.
     */
    private CropImageController cropper;
    /**
     * Both are set to the screen width, so the crop area is square; a 1080-pixel-wide screen gives
     * 1080 by 1080.
     */
    private int cropWidth, cropHeight;
    /**
     * Set true when a compress or upload starts and cleared in onResult.
     */
    private boolean uploading;

    /**
     * Read from the arguments in onCreate; cropType is passed to ImageUtil.compressAndSaveBitmap
     * along with the cropped bitmap.
     */
    private int cropType = 0, gotoType = 0;
    private BaseActivity activity;
    /**
     * Shows the waiting dialog on the host activity; it is created in onActivityCreated, so it is
     * bound to the main thread's looper.
     */
    private UploadHandler uploadHandler;

    /**
     * The argument keys written here must match the ones read in onCreate and onCreateView.
     */
    public static ImageFactoryFragment newInstance(String path, int type, int gType) {
        Bundle bundle = new Bundle();
        bundle.putString("image_path", path);
        bundle.putInt("image_crop_type", type);
        bundle.putInt("image_goto_type", gType);

        ImageFactoryFragment fragment = new ImageFactoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cropType = getArguments().getInt("image_crop_type");
        gotoType = getArguments().getInt("image_goto_type");

        // With the instance retained, a recreated activity does not call onCreate again, but
        // onCreateView and onActivityCreated run again and rebind the activity, handler and
        // cropper.
        setRetainInstance(true); //防止activity重启导致正在上传的对象被回收
        setHasOptionsMenu(true);
        // onEvent only reacts to this same id.
        registerEvents(4398046511104L);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ImageFactoryActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ImageFactoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.userinfo_imagefactory_page);

        cropWidth = ToastUtils.getScreenWidth(getActivity());
        cropHeight = ToastUtils.getScreenWidth(getActivity());
        // Cached for onEvent and onClick, which use it instead of calling getActivity() again.
        activity = (BaseActivity) getActivity();
        // A new handler per attach holds only a weak reference, so the retained fragment does not
        // keep a destroyed activity alive.
        uploadHandler = new UploadHandler(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.include_imagefactory, container, false);

        cropper = new CropImageController(getActivity(), root);
        root.findViewById(R.id.imagefactory_btn_left).setOnClickListener(this);
        root.findViewById(R.id.imagefactory_btn_right).setOnClickListener(this);

        // Compression results for images queued in onClick come back through onResult.
        ImageManager.getInstance().setCallback(this);

        String path = getArguments().getString("image_path");

        // Recomputed here because onCreateView runs before onActivityCreated, so on first creation
        // those fields are still zero.
        cropWidth = ToastUtils.getScreenWidth(getActivity());
        cropHeight = ToastUtils.getScreenWidth(getActivity());
        // The loading dialog shown next stays until hideLoading runs, which in this class happens
        // only in onEvent and in the handler's success and failure cases.
        cropper.loadImage(path, cropWidth, cropHeight);
        ((BaseActivity) getActivity()).showLoading(getString(R.string.more) + "。。。");

        //后退按钮设置
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every key-down is consumed by returning true, not only back; back additionally
                // sets RESULT_CANCELED without finishing, and key-up events return false and go on
                // to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                    }
                    return true;
                }
                return false;
            }
        });

        return root;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagefactory_btn_left:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;

            case R.id.imagefactory_btn_right:
                // A null path means the crop could not be saved, and the screen closes as
                // canceled.
                String path = ImageUtil.compressAndSaveBitmap(cropType, cropper.getCroppedBitmap());
                if (path != null) {
                    uploading = true;
                    ImageManager.getInstance().enqueue(path);
                } else {
                    activity.setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The check covers a view that was never created; nulling the field means the next
        // onCreateView builds a new controller.
        if (cropper != null) {
            cropper.release();
            cropper = null;
        }
    }

    @Override
    public void onResult(int result, String filePath) {
        // Any result other than 0 only clears the flag and starts no upload.
        uploading = false;
        if (result == 0) {
            // Message 0 switches the dialog to the waiting text before the upload; the upload
            // outcome comes back through onEvent.
            uploadHandler.sendEmptyMessage(0);
            ClientUtils.getInstance().uploadUserIcon(filePath);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_imageselect, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_userinfo_commit:
                // This path skips compression and ImageManager, saving the crop as it is and
                // uploading at once without the waiting message.
                String path = ImageUtil.saveBitmapToCache(cropper.getCroppedBitmap());
                if (path != null) {
                    uploading = true;
                    ClientUtils.getInstance().uploadUserIcon(path);
                } else {
                    activity.setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
                break;
            // Home is the up arrow enabled in onActivityCreated; returning true consumes it, while
            // the commit case falls through to super.
            case android.R.id.home:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getId() == 4398046511104L) {
            // Type 0 means success; the extra holds the new image path and the text the old one,
            // returned under the same keys the handler uses.
            int result = eventMessage.getType();
            activity.hideLoading();
            if (result == 0) {
                Intent data = new Intent();
                data.putExtra("image_path", (String) eventMessage.getExtra());
                data.putExtra("image_oldpath", eventMessage.getText());
                data.putExtra("setting_type", 11);
                data.putExtra("user_id", LBAppliction.getCurrentUser().userId);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                ToastUtils.show(activity, "头像上传失败");
            }
        }
    }

    /**
     * Carries the old and new paths to the handler's success case through msg.obj.
     */
    private class UploadResult {
        private String oldPath;
        private String path;

        public String getOldPath() {
            return oldPath;
        }

        public String getPath() {
            return path;
        }
    }


    /**
     * Static, so it keeps no reference to the fragment; messages that arrive after the activity
     * has been collected are dropped.
     */
    private static class UploadHandler extends Handler {
        WeakReference<BaseActivity> activityRef;

        public UploadHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0: //UPLOAD_START;
                        Logger.log("ImageFactory", "UPLOAD_START");
                        activity.showLoading(activity.getString(R.string.waiting_for));
                        break;
                    // Builds the same result intent as onEvent, but takes the user id from
                    // NotifyHelper instead of LBAppliction.
                    case 2: //UPLOAD_SUCCESS;
                        Logger.log("ImageFactory", "UPLOAD_SUCCESS");
                        activity.hideLoading();
                        UploadResult res = (UploadResult) msg.obj;
                        Intent data = new Intent();
                        data.putExtra("image_path", res.getPath());
                        data.putExtra("image_oldpath", res.getOldPath());
                        data.putExtra("setting_type", 11);
                        data.putExtra("user_id", NotifyHelper.getInstance().getUserInfo().userId);
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                        break;
                    case 3: //UPLOAD_FAILD;
                        Logger.log("ImageFactory", "UPLOAD_FAILD");
                        // Failure only hides the dialog; unlike onEvent it shows no toast.
                        activity.hideLoading();
                        break;
                }
            }
        }
    }
}
