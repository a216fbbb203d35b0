/*
 * Lets the user write a post with text plus images or a video, publishes it through ClientUtils,
 * and can share it afterwards. onCreate binds the views and routes clicks to onClick, which opens
 * the image or video pickers and toggles a single share platform. The picker results come back
 * through onActivityResult into selectedImages or selectedVideos, and they switch which of the
 * picker row, image grid or video frame is visible. The commit menu item sends the post, with
 * images first rewritten to new files on a background scheduler. The result then arrives in
 * onEvent, matched by the id given to startTimer, and on success the activity finishes, either
 * directly or after starting a UMeng ShareAction.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.image.ImageMultiselectActivity;
import com.ralredor.lovebirds.image.VideoSelectActivity;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ImageUtil;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.util.ArrayList;
import java.util.UUID;

import net.bither.util.NativeUtil;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

/**
 * Acts as the click listener for its own views and for the grid's add cell. It is also the share
 * callback passed to ShareAction in onEvent.
 */
public class PubDynamicsActivity extends BaseActivity implements View.OnClickListener, UMShareListener {
    /**
     * Request codes that onActivityResult uses to tell which started activity is returning;
     * onClick starts the pickers with the image and video codes.
     */
    public final int requestCodeNotify = 1;
    public final int requestCodeImage = 2;
    public final int requestCodeVideo = 3;

    @Bind(R.id.pub_text_content_et)                 EditText mPubTextContentEt;
    @Bind(R.id.pub_choose_image_ll)                 LinearLayout mPubChooseImageLl;
    @Bind(R.id.pub_choose_video_ll)                 LinearLayout mPubChooseVideoLl;
    @Bind(R.id.pub_images_gv)                       GridView mPubImagesGv;
    @Bind(R.id.pub_location_ll)                     LinearLayout mPubLocationLl;
    @Bind(R.id.pub_share_wechat_ib)                 ImageButton mPubShareWechatIb;
    @Bind(R.id.pub_share_wxcircle_ib)               ImageButton mPubShareWxCircleIb;
    @Bind(R.id.pub_share_qq_ib)                     ImageButton mPubShareQqIb;
    @Bind(R.id.pub_share_qzone_ib)                  ImageButton mPubShareQzoneIb;
    @Bind(R.id.pub_choose_ll)                       LinearLayout mPubChooseLl;
    @Bind(R.id.pub_video_iv)                        ImageView mPubVideoIv;
    @Bind(R.id.pub_video_fl)                        FrameLayout mPubVideoFl;
    @Bind(R.id.pub_video_del_iv)                    ImageView mPubVideoDelIv;

    /**
     * Paths returned by the image picker. They are also passed back to the picker under
     * select_path, and they are the source for both the grid and the image upload.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Holds one rewritten file path per image during an upload, and is emptied when the upload
     * completes or fails.
     */
    private ArrayList<String> uploadedImagePaths = new ArrayList<>();
    /**
     * Holds at most one video path, because onActivityResult clears the list before adding and the
     * delete icon clears it.
     */
    private ArrayList<String> selectedVideos = new ArrayList<>();
    /**
     * Checked by the commit handler only when no image or video is chosen; the text-only post goes
     * out only while this list is empty.
     */
    private ArrayList<String> pendingPaths = new ArrayList<>();
    private ImageGridAdapter imageAdapter;
    /**
     * Chosen share target: 0 means none, and 1 to 4 follow the four share buttons in onCreate's
     * order. onEvent maps the value to a SHARE_MEDIA platform.
     */
    private int sharePlatform;
    private final int typeText = 1;
    private final int typeImage = 2;
    private final int typeVideo = 3;
    private final int typeLocation = 4;
    /**
     * Size limits passed to ImageUtil.saveVideoThumbnail when the video thumbnail is made at
     * commit.
     */
    private int maxImageWidth = 320;
    private int maxImageHeight = 240;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onEvent matches this same id to recognise the publish result, so the two values must
        // stay equal.
        super.startTimer(8388608L);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle(getString(R.string.publish_dynamics));
        // The layout must be set before ButterKnife.bind, because the binder looks up every view
        // in it and fails on any missing id.
        setContentView(R.layout.activity_publish_dynamics);
        ButterKnife.bind(this);

        mPubChooseImageLl.setOnClickListener(this);
        mPubChooseVideoLl.setOnClickListener(this);
        mPubLocationLl.setOnClickListener(this);
        mPubShareWechatIb.setOnClickListener(this);
        mPubShareWxCircleIb.setOnClickListener(this);
        mPubShareQqIb.setOnClickListener(this);
        mPubShareQzoneIb.setOnClickListener(this);
        mPubVideoDelIv.setOnClickListener(this);

        // The adapter reads selectedImages directly, so list changes only show after
        // notifyDataSetChanged.
        imageAdapter = new ImageGridAdapter();
        mPubImagesGv.setAdapter(imageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The image row and a grid cell's image share one case, because getView sets this activity
        // as the click listener of the grid's add cell. Tapping the add cell therefore reopens the
        // picker with the current selection.
        switch (v.getId()) {
            case R.id.pub_choose_image_ll:
            case R.id.item_pub_dynamics_image:
                Intent intent = new Intent(this, ImageMultiselectActivity.class);
                intent.putExtra("isCrop", false);
                intent.putStringArrayListExtra("select_path", selectedImages);
                startActivityForResult(intent, requestCodeImage);
                break;
            case R.id.pub_choose_video_ll:
                Intent videoIntent = new Intent(this, VideoSelectActivity.class);
                videoIntent.putExtra("isCrop", false);
                startActivityForResult(videoIntent, requestCodeVideo);
                break;
            // Removing the video hides its frame and brings back the picker row.
            case R.id.pub_video_del_iv:
                selectedVideos.clear();
                mPubVideoFl.setVisibility(View.GONE);
                mPubChooseLl.setVisibility(View.VISIBLE);
                break;
            case R.id.pub_share_wechat_ib:
                // Each share button first turns every icon off. It then either selects its
                // platform and lights its icon, or clears the choice to 0 if it was already
                // selected. Tapping QQ twice, for example, goes 0 to 3 with QQ lit, then 3 to 0
                // with every icon off.
                resetShareIcons();
                if(sharePlatform != 1) {
                    sharePlatform = 1;
                    mPubShareWechatIb.setImageResource(R.mipmap.icon_dt_weixin_on);
                }
                else sharePlatform = 0;
                break;
            case R.id.pub_share_wxcircle_ib:
                resetShareIcons();
                if(sharePlatform != 2) {
                    sharePlatform = 2;
                    mPubShareWxCircleIb.setImageResource(R.mipmap.icon_dt_pengyouquan_on);
                }
                else sharePlatform = 0;
                break;
            case R.id.pub_share_qq_ib:
                resetShareIcons();
                if(sharePlatform != 3) {
                    sharePlatform = 3;
                    mPubShareQqIb.setImageResource(R.mipmap.icon_dt_qq_on);
                }
                else sharePlatform = 0;
                break;
            case R.id.pub_share_qzone_ib:
                resetShareIcons();
                if(sharePlatform != 4) {
                    sharePlatform = 4;
                    mPubShareQzoneIb.setImageResource(R.mipmap.icon_dt_qqkongjian_on);
                }
                else sharePlatform = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Sets all four share icons to their off images; each caller then lights at most one icon.
     */
    private void resetShareIcons() {
        mPubShareWechatIb.setImageResource(R.mipmap.icon_dt_weixin_off);
        mPubShareWxCircleIb.setImageResource(R.mipmap.icon_dt_pengyouquan_off);
        mPubShareQqIb.setImageResource(R.mipmap.icon_dt_qq_off);
        mPubShareQzoneIb.setImageResource(R.mipmap.icon_dt_qqkongjian_off);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_change_user_info, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_userinfo_commit:
                // The trimmed text must be non-empty, so whitespace-only input is rejected before
                // any media work starts.
                if(TextUtils.isEmpty(mPubTextContentEt.getText().toString().trim())){
                    ToastUtils.show(this, "必须输入文字");
                }
                else{
                    // Images take precedence over a video when both lists hold paths, and the
                    // text-only branch runs only when neither does.
                    if(selectedImages.size() > 0){
                        // Each selected path becomes one emission, processed on the schedulers
                        // RxTransformers applies, and onNext collects the results into
                        // uploadedImagePaths.
                        Observable.from(selectedImages)
                                .compose(RxTransformers.<String>applySchedulers())
                                .map(new Func1<String, String>() {
                                    @Override
                                    public String call(String s) {
                                        // A random UUID name keeps each rewritten file separate,
                                        // so two sources with the same file name do not overwrite
                                        // each other in the crop directory.
                                        String fileName = UUID.randomUUID().toString() + ".jpg";
                                        String dir = StoragePaths.getCropImageDir();
                                        NativeUtil.a(BitmapFactory.decodeFile(s), dir, fileName);
                                        // The path is dir + fileName with no separator added, so
                                        // getCropImageDir's result must end with one for the path
                                        // to point inside that directory.
                                        return dir + fileName;
                                    }
                                })
                                .subscribe(new Observer() {
                                    @Override
                                    public void onCompleted() {
                                        // Runs once, after every path has been emitted, so the
                                        // post carries all images. The upload list is cleared
                                        // after the call, so a later commit starts empty.
                                        ClientUtils.getInstance().publishDynamics(mPubTextContentEt.getText().toString(), new ArrayList<String>(uploadedImagePaths), 3, LBAppliction.latitude, LBAppliction.longitude);
                                        uploadedImagePaths.clear();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the partial list is dropped, so the next
                                        // commit does not resend paths from this attempt, and the
                                        // loading state shown below is hidden.
                                        uploadedImagePaths.clear();
                                        hideLoading();
                                        ToastUtils.show(PubDynamicsActivity.this, "发布失败");
                                    }

                                    @Override
                                    public void onNext(Object val) {
                                        // The emissions are the String paths from the map above;
                                        // the raw Observer hands them over as Object.
                                        uploadedImagePaths.add((String) val);
                                    }
                                });
                    }
                    else if(selectedVideos.size() > 0){
                        // Only the first video is used for the thumbnail. The media list sent is
                        // the video path followed by the thumbnail path, so one chosen video gives
                        // a two-item list. Video posts use type 4, against 3 for images and 5 for
                        // text.
                        String videoThumbPath = ImageUtil.saveVideoThumbnail(selectedVideos.get(0), maxImageWidth, maxImageHeight, 1);
                        ArrayList<String> videoMedia = new ArrayList<String>(selectedVideos);
                        videoMedia.add(videoThumbPath);
                        ClientUtils.getInstance().publishDynamics(mPubTextContentEt.getText().toString(), videoMedia, 4, LBAppliction.latitude, LBAppliction.longitude);
                    }
                    else if(pendingPaths.size() <= 0){
                        // text-only post
                        ClientUtils.getInstance().publishDynamics(mPubTextContentEt.getText().toString(), selectedVideos, 5, LBAppliction.latitude, LBAppliction.longitude);
                    }
                    // Shown for every non-empty submission, including the image branch whose work
                    // is still running. onEvent or the image onError hides it.
                    showLoading("正在提交");
                }
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMShareAPI receives every result first, before the request-code checks below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A cancelled result is only logged for the notify request, so a cancelled image or video
        // pick leaves the current selection as it was.
        if (resultCode == RESULT_CANCELED) {
            if(requestCode == requestCodeNotify) {
                Logger.log("resultCode == " + requestCodeNotify);
            }
        }
        else if(resultCode == RESULT_OK){
            if(requestCode == requestCodeNotify){
                NotifyHelper.getInstance().setSuspended(false);
            }
            else if(requestCode == requestCodeImage){
                // get selected images and display
                ArrayList<String> images = data.getStringArrayListExtra("image_path");
                // The picker was given the current selection, so its result replaces the list
                // instead of being appended. An empty result leaves the visibility as it was, and
                // the adapter then shows only the add cell.
                selectedImages.clear();
                selectedImages.addAll(images);
                if(selectedImages.size() > 0){
                    mPubChooseLl.setVisibility(View.GONE);
                    mPubVideoFl.setVisibility(View.GONE);
                    mPubImagesGv.setVisibility(View.VISIBLE);
                }
                imageAdapter.notifyDataSetChanged();
            }
            else if(requestCode == requestCodeVideo){
                // get selected video path and display
                String videoPath = data.getStringExtra("video_path");
                selectedVideos.clear();
                selectedVideos.add(videoPath);
                if(selectedVideos.size() > 0){
                    mPubChooseLl.setVisibility(View.GONE);
                    mPubImagesGv.setVisibility(View.GONE);
                    mPubVideoFl.setVisibility(View.VISIBLE);
                    // The preview comes from the video path itself, loaded by
                    // ImageManager.loadSecretImage into mPubVideoIv.
                    ImageManager.getInstance().loadSecretImage(videoPath, mPubVideoIv);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        finish();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        finish();
    }

    /**
     * Shows selectedImages, plus a trailing add cell while there are fewer than six. With 2 images
     * there are 3 cells: positions 0 and 1 are images and 2 is the add cell. With 6 images there
     * are 6 cells and no add cell.
     */
    class ImageGridAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return selectedImages.size() < 6 ? selectedImages.size() + 1 : selectedImages.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are identified by position only, because getView reads selectedImages itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // With at most six images, positions below the list size are image cells with a delete
            // icon. The position equal to the size is the add cell, which exists only when
            // getCount added it. With more than six images, every cell goes to the last branch: an
            // image with no delete handler.
            if(selectedImages.size() <= 6 && position != selectedImages.size()) {
                // A fresh view is inflated on every call, and convertView is not reused.
                view = View.inflate(PubDynamicsActivity.this, R.layout.item_pub_dynamics, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_pub_dynamics_image);
                ImageManager.getInstance().loadBitmap(selectedImages.get(position), imageView);

                ImageView delImageView = (ImageView) view.findViewById(R.id.item_pub_dynamics_del);
                delImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the cell is built, and notifyDataSetChanged
                        // rebuilds every cell, so later cells pick up their shifted index.
                        // Deleting b from [a, b, c], for example, leaves [a, c], and c's cell is
                        // redrawn with position 1.
                        selectedImages.remove(position);
                        notifyDataSetChanged();
                        // When the last image goes, the picker row returns in place of the grid.
                        if(selectedImages.size() == 0)
                        {
                            mPubImagesGv.setVisibility(View.GONE);
                            mPubChooseLl.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            else if(position == selectedImages.size()){
                view = View.inflate(PubDynamicsActivity.this, R.layout.item_pub_dynamics, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_pub_dynamics_image);
                ImageView delImageView = (ImageView) view.findViewById(R.id.item_pub_dynamics_del);
                delImageView.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.icon_lt_add);
                // The add cell sends its click to the activity's onClick, where the
                // item_pub_dynamics_image case opens the picker.
                imageView.setOnClickListener(PubDynamicsActivity.this);
            }
            else{
                view = View.inflate(PubDynamicsActivity.this, R.layout.item_pub_dynamics, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_pub_dynamics_image);
                ImageManager.getInstance().loadBitmap(selectedImages.get(position), imageView);
            }
            return view;
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // Only events with the id given to startTimer and type 0 are handled. A getTime() of 0
        // marks success, and any other value is shown as a failure.
        if(event.getId() == 8388608L && event.getType() == 0) {
            hideLoading();
            if (event.getTime() == 0){
                ToastUtils.show(this, "发布成功");
                // Both selections are cleared once the post succeeds, while the text is kept
                // because the share text below reads it.
                selectedImages.clear();
                selectedVideos.clear();
                if(sharePlatform == 0){
                    finish();
                }
                else{
                    // share dynamic
                    ShareAction action = new ShareAction(PubDynamicsActivity.this);
                    // Case 1 builds a new ShareAction, while cases 2 to 4 set the platform on the
                    // action made above. Either way, one action with the chosen platform
                    // continues.
                    switch(sharePlatform){
                        case 1:
                            action = new ShareAction(PubDynamicsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN);
                            break;
                        case 2:
                            action = action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case 3:
                            action = action.setPlatform(SHARE_MEDIA.QQ);
                            break;
                        case 4:
                            action = action.setPlatform(SHARE_MEDIA.QZONE);
                            break;
                        default:
                            break;
                    }
                    // The event's extra, when present, is turned into a string and used as the
                    // share image; otherwise the ic_launcher drawable is used.
                    if(null != event.getExtra()){
                        action = action.withMedia(new UMImage(this, String.valueOf(event.getExtra())));
                    }
                    else{
                        action = action.withMedia(new UMImage(this, R.drawable.ic_launcher));
                    }
                    // The share link ends with event.getText() as the value of its id query
                    // parameter.
                    action.setCallback(this)
                            .withTitle(getString(R.string.share_title))
                            .withText(mPubTextContentEt.getText().toString())
                            .withTargetUrl("http://www.share-host.example/shares/appShare/dynamicDetail.html?id=" + event.getText())
                            .share();
                    // The activity finishes right after share() is called; the three share
                    // callbacks above also call finish.
                    finish();
                }
            }
            else
                ToastUtils.show(this, "发布失败");
        }
    }
}
