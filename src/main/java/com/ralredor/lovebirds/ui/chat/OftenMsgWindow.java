/*
 * Builds the quick-phrase panel under the chat input. makeView lazily inflates a list backed by
 * OftenMsgAdapter, and tapping a phrase row puts that phrase into the input field. The constructor
 * finds the input field in the given view, reads the peer and the record list from
 * ChatTabFragment, and registers this object as ImageManager's compress callback; its onResult
 * clears the waiting flag. The photo buttons in the first row report to the fragment, which is
 * handed to the adapter as their click listener.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.image.ImageSelectActivity;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.util.Logger;

import java.io.File;
import java.util.List;

/**
 * 经常语句窗口
 */
public class OftenMsgWindow implements ImageManager.CompressCallback {
    /**
     * Request codes sent with startActivityForResult so that the result returned to the fragment
     * can be told apart as camera or image picker.
     */
    public final int ACTION_CAMERA = 1; // 拍照
    public final int ACTION_SELECT_IMAGE = 2; // 选取图片
    private final String photoPath = StoragePaths.getMsgImageDir() + "take_photo";
    private View rootView;
    private EditText inputEdit;
    private Context context;
    private ChatTabFragment fragment;
    private UserInfo userInfo;
    private List<ChatRecord> records;
    private OftenMsgAdapter adapter;
    private boolean isWaiting;

    OftenMsgWindow(Context context, View view, ChatTabFragment fragment) {
        rootView = null;
        inputEdit = null;
        adapter = null;
        inputEdit = (EditText) view.findViewById(R.id.chat_msgInput);
        this.context = context;
        this.fragment = fragment;
        userInfo = this.fragment.getPeerInfo();
        records = this.fragment.getRecords();

        ImageManager.getInstance().setCallback(this);
    }

    /**
     * 拍照和选取图片按钮的点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.take_photo) { //拍照
                // The camera is told to save the photo to this fixed file path through
                // EXTRA_OUTPUT.
                File imageFile = new File(photoPath);
                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                fragment.startActivityForResult(getImageByCamera, ACTION_CAMERA);
                // Suspends notifications before the camera app takes over the screen.
                NotifyHelper.getInstance().setSuspended(true);
            } else if (id == R.id.select_image) { // 选取图片
                Intent intent = new Intent(context, ImageSelectActivity.class);
                // Asks the picker not to crop the chosen image.
                intent.putExtra("isCrop", false);
                fragment.startActivityForResult(intent, ACTION_SELECT_IMAGE);
            }
        }
    };

    public View makeView() {
        if (rootView == null) {
            Logger.log("\tOftenMsgWindow makeView---------");
            LayoutInflater mLayoutInflater = LayoutInflater.from(context);
            rootView = mLayoutInflater.inflate(R.layout.chat_oftenmsglist, null);
            ListView list = (ListView) rootView.findViewById(R.id.oftenmsg_list);
            list.setSelector(new ColorDrawable(Color.TRANSPARENT));
            adapter = new OftenMsgAdapter(context, fragment);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 is the photo row, so only phrase rows fill the input, replacing any
                    // text already typed.
                    if (position != 0) {
                        inputEdit.setText(((TextView) view).getText().toString());
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResult(int taskId, String compressedPath) {
        isWaiting = false;
    }
}
