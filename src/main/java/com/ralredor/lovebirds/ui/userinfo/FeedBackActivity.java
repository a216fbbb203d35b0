/*
 * Gathers a feedback text, a contact text and up to three picked images, then shows a loading
 * state and closes after a delay. Images come from ImageMultiselectActivity as a result;
 * onActivityResult appends the returned paths to imagePaths and refreshImages redraws the three
 * slots from that list. The click, long-click and preview handlers all read imagePaths by slot
 * index, so it is the state they share. Submitting posts finishRunnable to the app handler, and
 * onDestroy removes it again.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.image.ImageMultiselectActivity;
import com.ralredor.lovebirds.image.PagerImageActivity;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.FaceEditText;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.util.ArrayList;

public class FeedBackActivity extends BaseActivity {
    @Bind(R.id.back_bt)
    ImageButton mBackBt;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.feedback_add_iv)
    ImageView mFeedbackAddIv;
    @Bind(R.id.feedback_img_iv1)
    ImageView mFeedbackImgIv1;
    @Bind(R.id.feedback_img_iv2)
    ImageView mFeedbackImgIv2;
    @Bind(R.id.feedback_img_iv3)
    ImageView mFeedbackImgIv3;
    @Bind(R.id.feedback_content_et)
    FaceEditText mFeedbackContentEt;
    @Bind(R.id.feedback_contact_et)
    FaceEditText mFeedbackContactEt;
    @Bind(R.id.feedback_commit_btn)
    Button mFeedbackCommitBtn;
    @Bind(R.id.feedback_img_ll)
    LinearLayout mFeedbackImgLl;

    /**
     * A constant variable, so it can serve as the case label in onActivityResult; the two must
     * stay equal.
     */
    private final int imageRequestCode = 4;//转到相册的 Code
    /**
     * The picker limit is this minus the images already held.
     */
    private final int maxImageCount = 3;//一次最多选择的相片数
    /**
     * Runs on LBAppliction.handler after the commit delay: it hides the loading state, shows a
     * success toast and closes the screen.
     */
    Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoading();
            ToastUtils.show(FeedBackActivity.this, "提交反馈成功");
            finish();
        }
    };

    /**
     * Picked image paths in slot order; the path at index i is drawn in imageViews index i.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Filled in initView in slot order so refreshImages and the click handlers can address slots
     * by position.
     */
    ArrayList<ImageView> imageViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden because the layout supplies its own back button and title.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_feed_back);
        // Binding must follow setContentView, since the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // initView must run after binding because it reads the bound fields.
        mTitleTv.setText(getResources().getString(R.string.feedback_and_comments));
        imageViews.add(mFeedbackImgIv1);
        imageViews.add(mFeedbackImgIv2);
        imageViews.add(mFeedbackImgIv3);
    }

    @OnClick({R.id.back_bt, R.id.feedback_add_iv, R.id.feedback_img_iv1, R.id.feedback_img_iv2, R.id.feedback_img_iv3,
            R.id.feedback_commit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.feedback_add_iv:
                pickImages();
                break;
            case R.id.feedback_img_iv1:
                // Slot 1 is only visible when at least one image exists, as refreshImages hides
                // the whole container otherwise, so index 0 is always valid here.
                previewImage(0);
                break;
            case R.id.feedback_img_iv2:
                // With one image, refreshImages puts the add icon in slot 2 (its index equals the
                // image count), so a tap there opens the picker instead of a preview.
                if (imagePaths.size() == 1) {
                    pickImages();
                } else {
                    previewImage(1);
                }
                break;
            case R.id.feedback_img_iv3:
                // Same rule for slot 3: with two images it holds the add icon.
                if (imagePaths.size() == 2) {
                    pickImages();
                } else {
                    previewImage(2);
                }
                break;
            case R.id.feedback_commit_btn:
                // Only blocks when both fields are empty; text in either one is enough to submit.
                if (StringUtils.isEmpty(mFeedbackContentEt.getText().toString()) &&
                        StringUtils.isEmpty(mFeedbackContactEt.getText().toString())) {
                    ToastUtils.show(this, "请填写反馈意见");
                    return;
                }
                showLoading("");
                // The delay grows with the image count: 500 ms plus 500 per image, e.g. three
                // images give 2000 ms.
                LBAppliction.handler.postDelayed(finishRunnable, 500 + imagePaths.size() * 500);
                break;
        }
    }

    /**
     * The previewer receives the whole path list and the index to open at.
     */
    private void previewImage(int position) {
        Intent intent = new Intent(this, PagerImageActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("ImageUrl", imagePaths);
        startActivity(intent);
    }

    @OnLongClick({R.id.feedback_img_iv1, R.id.feedback_img_iv2, R.id.feedback_img_iv3})
    public boolean onLongClick(View view) {
        // All three slot ids report the event as consumed even when nothing is removed, such as a
        // long click on the add-icon slot.
        boolean isConsumed = true;
        switch (view.getId()) {
            case R.id.feedback_img_iv1:
                if (imagePaths.size() > 0) {
                    // Removing shifts the later paths down one index, and refreshImages then
                    // redraws every slot from the new order.
                    imagePaths.remove(0);
                    refreshImages();
                }
                break;
            case R.id.feedback_img_iv2:
                if (imagePaths.size() > 1) {
                    imagePaths.remove(1);
                    refreshImages();
                }
                break;
            case R.id.feedback_img_iv3:
                if (imagePaths.size() > 2) {
                    imagePaths.remove(2);
                    refreshImages();
                }
                break;
            default:
                isConsumed = false;
        }
        return isConsumed;
    }

    private void pickImages() {
        Intent intent = new Intent(this, ImageMultiselectActivity.class);
        intent.putExtra("isCrop", false);
        // E.g. with one image already held the picker allows two more, so the list cannot pass
        // three through this path.
        intent.putExtra("max_select", maxImageCount - imagePaths.size());
        startActivityForResult(intent, imageRequestCode);
    }

    /**
     * Perform final cleanup before activity is destroyed
     */
    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps it from calling finish and showing a toast after the
        // activity is gone.
        LBAppliction.handler.removeCallbacks(finishRunnable);
        super.onDestroy();
    }

    /**
     * 刷新图片显示，在添加和删除图片后调用
     */
    private void refreshImages() {
        // With any image, the slot container replaces the standalone add button; with none, the
        // add button comes back.
        if (imagePaths.size() > 0) {
            mFeedbackImgLl.setVisibility(View.VISIBLE);
            mFeedbackAddIv.setVisibility(View.GONE);
        } else {
            mFeedbackImgLl.setVisibility(View.GONE);
            mFeedbackAddIv.setVisibility(View.VISIBLE);
        }
        // Caps the drawn count at the three slots, so paths beyond the third are not shown.
        int displayCount = Math.min(imagePaths.size(), imageViews.size());
        // All slots are hidden first so slots left over from a longer list disappear after a
        // removal.
        for (ImageView imageView : imageViews) {
            imageView.setVisibility(View.GONE);
        }
        // The first free slot becomes the add icon, e.g. two images put it in the third slot; with
        // three images no slot is free.
        if (displayCount < 3) {
            imageViews.get(displayCount).setImageResource(R.mipmap.icon_prefsion_addimg);
            imageViews.get(displayCount).setVisibility(View.VISIBLE);
        }
        // The loop only touches indexes below displayCount, so it never overwrites the add icon
        // set above.
        for (int i = 0; i < displayCount; i++) {
            imageViews.get(i).setVisibility(View.VISIBLE);
            ImageManager.getInstance().loadCropped(imagePaths.get(i), imageViews.get(i));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored and leave imagePaths unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case imageRequestCode:
                    ArrayList<String> selectPath = data.getStringArrayListExtra("image_path");
                    // A null or empty selection leaves the list and the slots as they are.
                    if (selectPath != null && selectPath.size() > 0) {
                        imagePaths.addAll(selectPath);
                        refreshImages();
                    }
                    break;
                default:
            }
        }
    }
}
