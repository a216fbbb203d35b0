/*
 * Composes and sends a secret, either as free text or as a link made of a title and URL. It is
 * shown over a bundled background image or over a photo that was taken or picked. onCreate resets
 * a daily remaining-send counter in DeviceManager storage and counts the bundled backgrounds. It
 * also reads a hint from secret.xml through SecretHintHandler and then builds the page. The commit
 * menu item validates the input and calls DeviceManager.openSecret, and the outcome arrives later
 * as an OPEN_SECRET DeviceEvent in handleResult. Photo choice runs from the dialog through
 * onItemClick to onActivityResult, which sets imagePath for the next send.
 */
package com.ralredor.lovebirds.ui.secret;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.common.AppUtils;
import com.ralredor.lovebirds.common.DateUtils;
import com.ralredor.lovebirds.common.DeviceEvent;
import com.ralredor.lovebirds.common.EventType;
import com.ralredor.lovebirds.common.ImageUrls;
import com.ralredor.lovebirds.common.ToastUtil;
import com.ralredor.lovebirds.image.ImageLoader;
import com.ralredor.lovebirds.image.ImageSelectActivity;
import com.ralredor.lovebirds.sdk.DeviceManager;
import com.ralredor.lovebirds.service.common.AppPaths;
import com.ralredor.lovebirds.ui.userinfo.ImageFactoryActivity;
import com.ralredor.lovebirds.ui.userinfo.SelectDialog;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 发送密报页面
 */
public class SecretOpenActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @Override
    public final void handleResult(DeviceEvent event) {
        super.handleResult(event);
        // Only OPEN_SECRET replies are handled, and result 0 means the secret was accepted.
        if (event.type != EventType.OPEN_SECRET) return;
        if (event.result == 0) {
            // The toast subtracts one to count the send just confirmed. For example, a left count
            // of 3 is shown as 2.
            String toastText = getString(R.string.secret_open_success, String
                    .valueOf(ToastUtil.getSecretLeftCount() - 1));
            ToastUtil.showToast(toastText, this);
            // 存储剩余的次数
            int ori_num = DeviceManager.getInstance().getInt("secret_last_num", 5);
            DeviceManager.getInstance().putInt("secret_last_num", ori_num - 1);

            // Result code 2 is set and the page navigates up only when a parent activity is
            // declared. Otherwise the page stays open after a successful send.
            if (null != NavUtils.getParentActivityName(this)) {
                setResult(2);
                NavUtils.navigateUpFromSameTask(this);
            }

        } else
            ToastUtil.showToast(R.string.userinfo_publish_failed, this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {

            // Request 3 is the gallery picker started in onItemClick with cropping requested, so
            // its result is used directly without a separate crop step.
            case 3:
                if (resultCode == RESULT_OK && data != null) {
                    String imagePath = data.getStringExtra("image_path");
                    String imageOldPath = data.getStringExtra("image_oldpath");
                    ImageLoader.getInstance().displayImage("file:///"
                            + imageOldPath, backImage);
                    this.imagePath = imagePath;

                    String printStr = "image_path:" + imagePath + ","
                            + "image_oldpath:" + imageOldPath;


                    AppUtils.logInfo();
                }
                break;
            // The camera wrote its image to takePhotoPath through EXTRA_OUTPUT, so data is not
            // read. The file is passed to ImageFactoryActivity for cropping, and that result comes
            // back under cropRequest.
            case takePhotoRequest:
                if (resultCode == RESULT_OK) { // 拍照结果
                    Intent intent = new Intent(this, ImageFactoryActivity.class);
                    intent.putExtra("image_goto_type", 1);
                    intent.putExtra("image_path", takePhotoPath);
                    intent.putExtra("image_crop_type", 1);
                    startActivityForResult(intent, cropRequest);
                }
                break;
            case cropRequest:
                if (resultCode == RESULT_OK && data != null) {// 裁剪结果
                    int type = data.getIntExtra("setting_type", 0);

                    // Only setting_type 11 is taken from the crop screen, and any other value
                    // leaves the current image and imagePath unchanged.
                    if (type == 11) {
                        String imagePath = data.getStringExtra("image_path");
                        String imageOldPath = data.getStringExtra("image_oldpath");
                        String printStr = "image_path:" + imagePath + ","
                                + "image_oldpath:" + imageOldPath;
                        AppUtils.logInfo();

                        ImageLoader.getInstance().displayImage("file:///"
                                + imageOldPath, backImage);
                        this.imagePath = imagePath;

                    }
                }

                break;
            default:
                break;
        }
        // The base class sees every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_refresh:
                // The tag on imageLayout holds the current background index as an Integer, first
                // set in onCreate. It cycles through 0 to size-1: with 4 names, 3 wraps to 0.
                int index = (Integer) imageLayout.getTag();
                if (index == photoNames.size() - 1) {
                    index = 0;
                    // Wrapping to 0 applies the dark text color, the same one onCreate applies
                    // when its random pick is 0.
                    contentEdit.setTextColor(getResources().getColor(
                            R.color.main_textColor_black33));
                } else
                    index++;
                imageLayout.setTag(index);
                // The image URL is derived from the index alone, and photoNames only supplies how
                // many indexes exist.
                String imagePath = ImageUrls.getSecretImageUrl(index);
                ImageLoader.getInstance().loadImage(imagePath, backImage);
                break;
            case R.id.secretopen_bitmap_upload:

                // The dialog is built once and reused. Passing this as its item listener routes
                // the camera or gallery choice to onItemClick.
                if (null == photoDialog)
                    photoDialog = new SelectDialog(this,
                            getString(R.string.userinfo_select_secret_icon),
                            uploadOptions, this, 0, "0");
                photoDialog.show();
                break;
            case R.id.link_send:
                // This toggles between link mode and text mode. linkMode decides which inputs the
                // commit item reads, and the link button image shows the current mode.
                if (!linkMode) {
                    linkLayout.setVisibility(View.VISIBLE);
                    contentEdit.setVisibility(View.GONE);
                    linkMode = true;
                    limitText.setVisibility(View.INVISIBLE);
                    linkSendButton.setImageResource(R.drawable.secret_open_link_press);
                } else {
                    linkLayout.setVisibility(View.GONE);
                    contentEdit.setVisibility(View.VISIBLE);
                    linkMode = false;

                    limitText.setVisibility(View.VISIBLE);
                    linkSendButton.setImageResource(R.drawable.secret_open_link_nopress);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents();
        // The group id is -1 when the extra is absent and is passed unchanged to openSecret.
        groupId = getIntent().getIntExtra("groupID", -1);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle(R.string.page_title_secret_open);
        uploadOptions = getResources().getStringArray(
                R.array.userinfo_photo_secret_array);
        random = new Random();
        linkMode = false;

        String last_time = DeviceManager.getInstance().getString("secret_last_time", "");

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String current_Time = formatter.format(System.currentTimeMillis());

        // The counter resets to 5 and the time is restamped when no time is stored, or when the
        // stored time is not on the same day as now. Both strings use the yyyy-MM-dd HH:mm:ss
        // pattern that DateUtils.isSameDay compares.
        if ((null != last_time && last_time.trim().equals("")) || !DateUtils.isSameDay(last_time, current_Time)) {
            DeviceManager.getInstance().putInt("secret_last_num", 5);
            DeviceManager.getInstance().putString("secret_last_time", current_Time);

        }


        try {
            // The asset names under photo/secret are used only for their count, which bounds the
            // background index in onCreate and onClick.
            List s1 = Arrays.asList(getResources().getAssets().list("photo/secret"));
            photoNames = new ArrayList<String>(s1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {

            AppUtils.getLanguage(this).equals("zh");

            SAXParserFactory factory;
            SAXParser saxParser;
            factory = SAXParserFactory.newInstance();
            saxParser = factory.newSAXParser();


            hintHandler = new SecretHintHandler();
            // SecretHintHandler collects the hint while the SAX parser walks secret.xml. Its
            // getHint result becomes the text box hint further down.
            saxParser.parse(getAssets().open("secret.xml"), hintHandler);


        } catch (Exception e) {
            e.printStackTrace();

        }
        setContentView(R.layout.secret_open_page);

        warnText = (TextView) findViewById(R.id.secret_open_warn_tv);
        limitText = (TextView) findViewById(R.id.secret_open_page_tv);
        limitText.setText(getString(R.string.page_secret_open_limit));
        chatCheckBox = (CheckBox) findViewById(R.id.secret_open_chat_cb);
        contentEdit = ((EditText) findViewById(R.id.secret_open_edit));
        leastNumText = ((TextView) findViewById(R.id.secret_open_page_leastnum_tv));
        imageLayout = (LinearLayout) findViewById(R.id.secret_open_liearn);
        backImage = (ImageView) findViewById(R.id.secret_open_back);

        // The layout and the background image are made square, with both sides equal to the screen
        // width.
        int width = ToastUtil.getScreenWidth(this);
        int height = width;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width, height);
        imageLayout.setLayoutParams(params);
        backImage.setLayoutParams(params);
        linkLayout = (LinearLayout) findViewById(R.id.secret_link_liearn);
        linkTitleEdit = (EditText) findViewById(R.id.secret_link_title);
        linkUrlEdit = (EditText) findViewById(R.id.secret_link_url);
        contentEdit.addTextChangedListener(new SecretTextWatcher(this));
        linkSendButton = (ImageButton) findViewById(R.id.link_send);

        findViewById(R.id.secretopen_bitmap_upload).setOnClickListener(this);
        findViewById(R.id.back_refresh).setOnClickListener(this);
        findViewById(R.id.link_send).setOnClickListener(this);

        // The starting background is random in the range 0 to size-1, and index 0 gets the dark
        // text color.
        int index = random.nextInt(photoNames.size());
        if (index == 0)
            contentEdit.setTextColor(getResources().getColor(
                    R.color.main_textColor_black33));
        imageLayout.setTag(index);
        String imagePath = ImageUrls.getSecretImageUrl(index);
        ImageLoader.getInstance().loadImage(imagePath, backImage);

        // With no sends left, the text box is disabled and shows the full message in red. The
        // commit item checks the same count again before sending.
        if (ToastUtil.getSecretLeftCount() > 0) {
            leastNumText.setText(getString(
                    R.string.page_secret_open_leastnum, ToastUtil.getSecretLeftCount()));
        } else {
            contentEdit.setEnabled(false);
            contentEdit.setTextColor(Color.RED);
            contentEdit.setText(getString(R.string.secret_open_isfull));
            ToastUtil.showToast(R.string.secret_open_isfull, this);
            leastNumText.setText(getString(
                    R.string.page_secret_open_leastnum, 0));
        }
        contentEdit.setHint(hintHandler.getHint());

        // The warning text fades from opaque to transparent over six seconds, and fillAfter keeps
        // it transparent afterwards.
        AlphaAnimation aa = new AlphaAnimation(1, 0);

        aa.setDuration(6000);

        aa.setFillAfter(true);

        warnText.startAnimation(aa);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secretopen, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 starts the camera and position 1 the gallery picker. Any choice then closes
        // the dialog.
        switch (position) {
            case 0:
                // The camera is told to write the full image to takePhotoPath, which is where
                // onActivityResult reads it from.
                File temp = new File(takePhotoPath);
                Intent takePhoto = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                takePhoto.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(temp));
                startActivityForResult(takePhoto, takePhotoRequest);
                break;
            case 1:// 图库
                Intent intent = new Intent(this, ImageSelectActivity.class);
                // These extras ask the picker to crop, and its answer returns under request code
                // 3.
                intent.putExtra("isCrop", true);
                intent.putExtra("goto_type", 1);
                intent.putExtra("isCrop_type", 1);
                startActivityForResult(intent, 3);
                break;
            default:
                break;
        }
        if (null != photoDialog)
            photoDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;


        switch (item.getItemId()) {
            case android.R.id.home:
                // Up returns at once, without reaching the base-class call at the end.
                if (null != NavUtils.getParentActivityName(this)) {
                    NavUtils.navigateUpFromSameTask(this);
                }
                return handled;
            case R.id.menu_secretopen_commit: {
                // The remaining-count check runs before any input validation, so nothing is sent
                // once the count reaches zero.
                if (ToastUtil.getSecretLeftCount() <= 0) {
                    ToastUtil.showToast(R.string.secret_open_isfull, this);
                    return handled;
                }
                if (linkMode) {
                    String title = linkTitleEdit.getText().toString();
                    String url = linkUrlEdit.getText().toString();
                    boolean flag1 = true;
                    boolean flag2 = true;

                    // The title is checked first, and the URL only when the title is not blank, so
                    // at most one toast appears.
                    if (null == title || title.trim().equals("")) {
                        flag1 = false;
                        ToastUtil.showToast(R.string.userinfo_not_null, this);
                    }
                    if (flag1) {
                        if (null == url || url.trim().equals("")) {

                            flag2 = false;
                            ToastUtil.showToast(R.string.userinfo_not_null, this);
                        }
                        if (flag2) {
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                url = "http://" + url;
                            }
                            // A link is sent as type 1 with the body "<href>title,url</href>". The
                            // other arguments are the background index from the tag, imagePath
                            // (empty if no photo was chosen), 0 when chat is checked or 1
                            // otherwise, and groupId.
                            int ret = DeviceManager
                                    .getInstance().openSecret(1, "", "<href>" + title + "," + url + "</href>",
                                    (int) imageLayout.getTag(), imagePath, chatCheckBox.isChecked() ? 0 : 1, groupId);

                            // A nonzero return means the request was not sent, so no progress
                            // dialog opens. The break reaches the base-class call below.
                            if (ret != 0) {
                                ToastUtil.showToast(R.string.error_unfind, this);
                                break;
                            }

                            // This progress dialog waits for the OPEN_SECRET reply handled in
                            // handleResult.
                            showProgress(getString(R.string.waiting_for_commit));
                        }
                    }
                } else {

                    String content = contentEdit.getText().toString();

                    boolean flag1 = true;
                    boolean flag2 = true;

                    if (null == content || content.trim().equals("")) {
                        flag1 = false;
                        ToastUtil.showToast(R.string.userinfo_not_null, this);
                    }
                    if (flag1) {
                        // Text is sent only while numberOnly is true; otherwise the not-number
                        // toast is shown.
                        if (!numberOnly) {
                            flag2 = false;
                            ToastUtil.showToast(R.string.userinfo_not_number, this);
                        }
                        if (flag2) {
                            // Text is sent as type 0 with the raw content as body. The remaining
                            // arguments are the same as for a link.
                            int ret = DeviceManager
                                    .getInstance().openSecret(0, "", content,
                                    (int) imageLayout.getTag(), imagePath, chatCheckBox.isChecked() ? 0 : 1, groupId);
                            if (ret != 0) {
                                ToastUtil.showToast(R.string.error_unfind, this);
                                break;
                            }

                            showProgress(getString(R.string.waiting_for_commit));
                        }
                    }

                }

            }
            break;
            default:
                break;
        }
        // The commit item and any unmatched item end here, and the base-class answer is returned.
        handled = super.onOptionsItemSelected(item);
        return handled;
    }

    private TextView leastNumText;
    boolean numberOnly = false;
    EditText contentEdit;
    TextView limitText;
    private Random random;
    private String[] uploadOptions;
    private ImageView backImage;
    private TextView warnText;
    /**
     * Every camera capture goes to this one file in the photo directory and overwrites the
     * previous one.
     */
    private final String takePhotoPath = new StringBuilder(
            String.valueOf(AppPaths.getPhotoDir())).append("take_photo")
            .toString();
    /**
     * Request codes 4 and 5, plus the literal 3 used for the gallery, must stay distinct for
     * onActivityResult to route results.
     */
    private final int takePhotoRequest = 4;
    private final int cropRequest = 5;
    /**
     * The path stays empty until a photo is chosen and is passed to openSecret as it is.
     */
    private String imagePath = "";
    private SelectDialog photoDialog;
    private List photoNames;
    private LinearLayout imageLayout;
    private LinearLayout linkLayout;
    private ImageButton linkSendButton;

    private boolean linkMode = false;
    private EditText linkTitleEdit;
    private EditText linkUrlEdit;
    private CheckBox chatCheckBox;
    private SecretHintHandler hintHandler;

    // 密报分组id
    private int groupId = -1;

}
