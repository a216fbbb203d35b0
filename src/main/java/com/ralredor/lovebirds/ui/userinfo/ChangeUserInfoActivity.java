/*
 * Drives the profile edit screen. onCreate restores or reads the UserInfo and photo list,
 * initViews wires listeners and the photo adapter, and showUserInfo fills the views and preselects
 * label radio groups and hobby boxes from userInfo.userLabel. Edits return through
 * onActivityResult and onItemClick into applySetting or direct writes on userInfo, while
 * hasChanges makes back navigation ask before leaving. Saving runs validateForm to copy radio and
 * checkbox state into userInfo.userLabel, sends userInfo, then diffs photoList against
 * originalPhotoList and sends that difference. onEvent hides loading and closes the screen once
 * the relevant update reports success.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.image.ImageSelectActivity;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.GalleryPhotoInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.UserLabel;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.ui.callback.IntPairCallback;
import com.ralredor.lovebirds.ui.shop.order.AccountBindContract;
import com.ralredor.lovebirds.ui.shop.presenter.AvatarUploadPresenter;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ImageUtil;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.DrawableCenterCheckBox;
import com.ralredor.lovebirds.widget.DrawableCenterRadioButton;
import com.ralredor.lovebirds.widget.FaceTextView;
import com.ralredor.lovebirds.widget.WrapGridView;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.bither.util.NativeUtil;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Edits the current user's profile. Name, signature, birthday and city open
 * UserInfoSettingActivity and come back on request code 1. Labels and hobbies are read from the
 * radio groups and checkboxes when saving. The photo grid is compared with the list the screen
 * opened with. uploadPresenter is set only through setPresenter, and every avatar upload path
 * calls it.
 */
public class ChangeUserInfoActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, IntPairCallback, AccountBindContract.Presenter
, EventCenter.EventListener {

    /**
     * 用户头像视图
     */
    private ImageView avatarView;
    /**
     * 用户性别
     */
    private TextView sexView;
    /**
     * 用户昵称
     */
    private TextView nameView;
    /**
     * 用户生日
     */
    private TextView ageView;
    /**
     * 所在城市
     */
    private TextView cityView;
    /**
     * 个性签名
     */
    private TextView signatureView;
    /**
     * The profile being edited. Edits are written into this object in place, it is sent whole on
     * save and it is parcelled on save-state. It is assigned only when the launching intent has
     * extras, and initViews dereferences it, so the intent must carry extras with "user_info".
     */
    private UserInfo userInfo;
    /**
     * 情感状态选项
     */
    private String[] loveOptions;
    /**
     * Loaded from string arrays in initViews. onItemClick indexes loveOptions, educaOptions and
     * moneyOptions by the tapped position; sexOptions and photoOptions are passed to SelectDialog
     * as its rows.
     */
    private String[] hobbyOptions;
    private String[] educaOptions;
    private String[] moneyOptions;
    private String[] sexOptions;
    private String[] photoOptions;
    private TextView preferenceSexView;
    private TextView careerView;
    private TextView incomeView;
    /**
     * The most recent selection dialog. onItemClick reads its getCheckVisible() to pick the
     * branch: 0 for the avatar source and 1 for sex. These are the same numbers passed as the
     * fifth constructor argument in onClick.
     */
    private SelectDialog optionsDialog;
    private RelativeLayout iconLayout;
    private Bundle extras;
    /**
     * 照片操作弹窗（拍摄、相册、删除、设为头像）
     */
    private Dialog photoDialog;
    /**
     * Built over photoList itself, so every add, remove or restore on photoList is what the grid
     * shows after notifyDataSetChanged.
     */
    private UserPicAdapter photoAdapter;
    /**
     * Receives every avatar upload path, from the gallery, the camera and "set as avatar", as
     * showBindResult(path, current user). The sendCode and loadBinding methods below are the
     * answers this screen handles.
     */
    private AccountBindContract.View2 uploadPresenter;
    private TextView affectiveView;

    /**
     * Request codes. onActivityResult matches 4 and 5 as literals and 6 and 7 through these
     * constants, next to the literal cases 1, 2 and 3. All seven must stay distinct.
     */
    private final int takePhotoRequest = 4;
    private final int cropRequest = 5;
    private final int choosePhotoRequest = 6;
    private final int photoEditRequest = 7;
    /**
     * 相机拍摄照片的文件路径前缀
     */
    private final String photoFileName = StoragePaths.getMsgImageDir() + System.currentTimeMillis() + ".jpg";

    private PhotoGridAdapter placeholderAdapter;

    /**
     * 感情状态
     */
    @Bind(R.id.marriage_or_love_status_rg)
    RadioGroup mMarriageOrLoveStatusRg;

    /**
     * 生活交流
     */
    @Bind(R.id.life_communication_rg)
    RadioGroup mLifeCommunicationRg;
    /**
     * 生活态度
     */
    @Bind(R.id.life_attitude_rg)
    RadioGroup mLifeAttitudeRg;
    /**
     * 意志特征
     */
    @Bind(R.id.will_features_rg)
    RadioGroup mWillFeaturesRg;
    /**
     * 情绪特征
     */
    @Bind(R.id.emotion_features_rg)
    RadioGroup mEmotionFeaturesRg;
    /**
     * 与人相处
     */
    @Bind(R.id.people_along_rg)
    RadioGroup mPeopleAlongRg;
    /**
     * 兴趣爱好
     */
    @Bind(R.id.hobby_cb_0)
    DrawableCenterCheckBox mHobbyCb0;
    @Bind(R.id.hobby_cb_1)
    DrawableCenterCheckBox mHobbyCb1;
    @Bind(R.id.hobby_cb_2)
    DrawableCenterCheckBox mHobbyCb2;
    @Bind(R.id.hobby_cb_3)
    DrawableCenterCheckBox mHobbyCb3;
    @Bind(R.id.hobby_cb_4)
    DrawableCenterCheckBox mHobbyCb4;
    @Bind(R.id.hobby_cb_5)
    DrawableCenterCheckBox mHobbyCb5;
    @Bind(R.id.hobby_cb_6)
    DrawableCenterCheckBox mHobbyCb6;
    @Bind(R.id.hobby_cb_7)
    DrawableCenterCheckBox mHobbyCb7;
    @Bind(R.id.hobby_cb_8)
    DrawableCenterCheckBox mHobbyCb8;
    @Bind(R.id.hobby_cb_9)
    DrawableCenterCheckBox mHobbyCb9;
    @Bind(R.id.hobby_cb_10)
    DrawableCenterCheckBox mHobbyCb10;
    @Bind(R.id.hobby_cb_11)
    DrawableCenterCheckBox mHobbyCb11;

    /**
     * 保存下一步按钮
     */
    @Bind(R.id.next_bt)
    Button mNextBtn;

    /**
     * 照片列表
     */
    @Bind(R.id.userPic_rcv)
    WrapGridView userPicRcv;


    /**
     * 返回按钮
     */
    @Bind(R.id.back_bt)
    ImageButton backBt;
    /**
     * 标题
     */
    @Bind(R.id.title_tv)
    TextView titleTv;
    /**
     * 提交按钮
     */
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    /**
     * 右上角点击提交按钮
     */
    @Bind(R.id.rightClick_ll)
    LinearLayout rightClickLl;
    /**
     * 使用ButterKnife注解所有控件
     */
    @Bind(R.id.userinfo_icon)
    ImageView userinfoIcon;
    @Bind(R.id.userinfo_icon_liearn)
    RelativeLayout userinfoIconLiearn;
    @Bind(R.id.userinfo_name_tv)
    FaceTextView userinfoNameTv;
    @Bind(R.id.userinfo_rel1)
    LinearLayout userinfoRel1;
    @Bind(R.id.userinfo_owncontent_tv)
    FaceTextView userinfoOwncontentTv;
    @Bind(R.id.userinfo_rel0)
    LinearLayout userinfoRel0;
    @Bind(R.id.userinfo_sex_tv)
    TextView userinfoSexTv;
    @Bind(R.id.userinfo_rel2)
    LinearLayout userinfoRel2;
    @Bind(R.id.userinfo_age_tv)
    TextView userinfoAgeTv;
    @Bind(R.id.userinfo_rel4)
    LinearLayout userinfoRel4;
    @Bind(R.id.userinfo_city_tv)
    TextView userinfoCityTv;
    @Bind(R.id.userinfo_rel5)
    LinearLayout userinfoRel5;
    @Bind(R.id.marriage_or_love_status_rb0)
    RadioButton marriageOrLoveStatusRb0;
    @Bind(R.id.marriage_or_love_status_rb1)
    RadioButton marriageOrLoveStatusRb1;
    @Bind(R.id.marriage_or_love_status_rb2)
    RadioButton marriageOrLoveStatusRb2;
    @Bind(R.id.marriage_or_love_status_rb3)
    RadioButton marriageOrLoveStatusRb3;
    @Bind(R.id.life_communication_rb0)
    DrawableCenterRadioButton lifeCommunicationRb0;
    @Bind(R.id.life_communication_rb1)
    DrawableCenterRadioButton lifeCommunicationRb1;
    @Bind(R.id.life_attitude_rb0)
    DrawableCenterRadioButton lifeAttitudeRb0;
    @Bind(R.id.life_attitude_rb1)
    DrawableCenterRadioButton lifeAttitudeRb1;
    @Bind(R.id.will_features_rb0)
    DrawableCenterRadioButton willFeaturesRb0;
    @Bind(R.id.will_features_rb1)
    DrawableCenterRadioButton willFeaturesRb1;
    @Bind(R.id.emotion_features_rb0)
    DrawableCenterRadioButton emotionFeaturesRb0;
    @Bind(R.id.emotion_features_rb1)
    DrawableCenterRadioButton emotionFeaturesRb1;
    @Bind(R.id.people_along_rb0)
    DrawableCenterRadioButton peopleAlongRb0;
    @Bind(R.id.people_along_rb1)
    DrawableCenterRadioButton peopleAlongRb1;

    /**
     * The array position of a button id is the value stored in userInfo.userLabel. showUserInfo
     * checks ids[value], so stored values must be 0 to 3 here and 0 or 1 in the five two-button
     * arrays below, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    private int[] marriageOptionIds = new int[] {
            R.id.marriage_or_love_status_rb0, R.id.marriage_or_love_status_rb1, R.id.marriage_or_love_status_rb2, R.id.marriage_or_love_status_rb3
    };
    private int[] lifeCommunicationIds = new int[] {
            R.id.life_communication_rb0, R.id.life_communication_rb1,
    };
    private int[] lifeAttitudeIds = new int[] {
            R.id.life_attitude_rb0, R.id.life_attitude_rb1
    };
    private int[] willFeatureIds = new int[] {
            R.id.will_features_rb0, R.id.will_features_rb1
    };

    private int[] emotionFeatureIds = new int[] {
            R.id.emotion_features_rb0, R.id.emotion_features_rb1
    };

    private int[] peopleAlongIds = new int[] {
            R.id.people_along_rb0, R.id.people_along_rb1,
    };

    /**
     * Filled in initViews in checkbox index order; the list position is the hobby number both
     * parsed and written by this screen.
     */
    private ArrayList<DrawableCenterCheckBox> hobbyCheckBoxes = new ArrayList<DrawableCenterCheckBox>();
    private AreaSelector addressHelper;
    private int maxImageSize = 1000;
    /**
     * Set when the user opens an editor row, picks or replaces a grid photo, or sets an avatar
     * from the grid. The back button, home and back_bt show the exit dialog instead of finishing
     * while it is true.
     */
    private boolean hasChanges = false;
    /**
     * Holds the clickable rows gathered in initRowLayouts.
     */
    private List<LinearLayout> rowLayouts;
    private ArrayList<Integer> personalityIds = new ArrayList<>();
    /**
     * 当前编辑中的照片列表
     */
    private ArrayList<GalleryPhotoInfo> photoList = new ArrayList<>();
    /**
     * 进入页面时的照片列表
     */
    private ArrayList<GalleryPhotoInfo> originalPhotoList = new ArrayList<>();

    /**
     * This runs before onCreate. The presenter is not stored here; uploadPresenter arrives through
     * setPresenter.
     */
    public ChangeUserInfoActivity() {
        // The created presenter object is not kept by this line; the activity's only reference to
        // it is whatever setPresenter stores.
        new AvatarUploadPresenter(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the three keys onCreate reads back. captureFile is kept because the camera app can
        // cause this activity to be recreated before request 4 returns, and that result reads
        // captureFile.
        super.onSaveInstanceState(outState);
        outState.putParcelable("user_info", userInfo);
        outState.putParcelableArrayList("gallery_photo_info", photoList);
        if (captureFile != null) {
            outState.putString("capture_file", captureFile.getAbsolutePath());
        }
    }

    /**
     * Replaces photoList with the saved list. Saved photos that match an original photo by
     * photoId are swapped for that original object.
     */
    private void restorePhotoList(List<GalleryPhotoInfo> saved) {
        // A null saved list leaves photoList as onCreate filled it.
        if (saved == null) {
            return;
        }
        photoList.clear();
        for (GalleryPhotoInfo photo : saved) {
            GalleryPhotoInfo match = photo;
            // A saved photo with a null photoId, meaning one added during this visit, never
            // matches and stays as the restored copy. A matched photo is replaced by the original
            // instance so that removeAll in uploadPhotos finds it in originalPhotoList and does
            // not treat it as new or deleted.
            for (GalleryPhotoInfo original : originalPhotoList) {
                if (photo.photoId != null && photo.photoId.equals(original.photoId)) {
                    match = original;
                    break;
                }
            }
            photoList.add(match);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // The layout draws its own title bar (back_bt, title_tv, commit_bt), and the action bar is
        // hidden.
        actionBar.hide();

        // Passes the bitwise OR of the two event ids that onEvent handles.
        startTimer(8192L | 134217728L);
        setContentView(R.layout.activity_edit_info);
        // Binding must follow setContentView because findRequiredView searches the inflated views.
        // initViews, which uses the bound fields, must come after this call.
        ButterKnife.bind(this);
        extras = getIntent().getExtras();
        // Recovers the avatar capture file saved by onSaveInstanceState so a camera result after
        // recreation still finds it.
        if (savedInstanceState != null && savedInstanceState.getString("capture_file") != null) {
            captureFile = new File(savedInstanceState.getString("capture_file"));
        }
        if (extras != null) {
            // Saved state takes precedence over the intent, so edits made before recreation are
            // not replaced by the profile the screen was opened with.
            if (savedInstanceState != null && savedInstanceState.getParcelable("user_info") != null) {
                userInfo = savedInstanceState.getParcelable("user_info");
            } else {
                userInfo = extras.getParcelable("user_info");
            }

            // The intent's list wins; saved state is only consulted when the intent carried no
            // list.
            List<GalleryPhotoInfo> list = extras.getParcelableArrayList("gallery_photo_info");
            if (list == null) {
                list = savedInstanceState.getParcelableArrayList("gallery_photo_info");
            }

            // Both lists start with the same objects. uploadPhotos reports nothing as new or
            // deleted until the user edits the grid, because the lists compare equal.
            if (list != null && list.size() > 0) {
                photoList.addAll(list);
                originalPhotoList.addAll(list);
            }
            // After recreation, photoList is replaced by the saved list, and photos that have ids
            // are relinked to the original objects.
            if (savedInstanceState != null) {
                restorePhotoList(savedInstanceState.<GalleryPhotoInfo>getParcelableArrayList("gallery_photo_info"));
            }
        }

        // initViews must run before showUserInfo. showUserInfo writes to avatarView, nameView and
        // the other text fields and checks boxes in hobbyCheckBoxes, all of which initViews
        // assigns.
        initViews();
        addressHelper = new AreaSelector(this);
        showUserInfo(userInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down returns true, so keys other than back are consumed without action. Only
        // non-down actions return false and reach default handling.
        boolean handled = true;

        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Unsaved edits route through the confirmation dialog; otherwise the screen
                    // closes with RESULT_OK.
                    if (hasChanges) {
                        exitAfterSave = true;
                        showExitDialog();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }

        } else {
            handled = false;
        }

        return handled;
    }

    private void initViews() {
        loveOptions = getResources().getStringArray(R.array.userinfo_love_array);
        hobbyOptions = getResources().getStringArray(R.array.userinfo_hab_array);
        educaOptions = getResources().getStringArray(R.array.userinfo_educa_array);
        moneyOptions = getResources().getStringArray(R.array.userinfo_money_array);
        sexOptions = getResources().getStringArray(R.array.userinfo_sex_array);
        photoOptions = getResources().getStringArray(R.array.userinfo_photo_array);

        // A null personalityId array leaves personalityIds empty.
        if (userInfo.personalityId != null) {
            for (int i = 0; i < userInfo.personalityId.length; i ++) {
                personalityIds.add(userInfo.personalityId[i]);
            }
        }

        rowLayouts = new ArrayList<>();

        titleTv.setText(getString(R.string.change_me));
        commitBt.setVisibility(View.VISIBLE);
        commitBt.setImageResource(R.drawable.selector_submit);

        placeholderAdapter = new PhotoGridAdapter();

        // These ids are the same views ButterKnife bound, looked up again into the older fields
        // that the rest of the activity uses.
        avatarView = (ImageView) findViewById(R.id.userinfo_icon);
        iconLayout = (RelativeLayout) findViewById(R.id.userinfo_icon_liearn);
        // A tap on the avatar row reaches onClick, which opens the avatar source SelectDialog.
        iconLayout.setOnClickListener(this);
        sexView = (TextView) findViewById(R.id.userinfo_sex_tv);
        nameView = (TextView) findViewById(R.id.userinfo_name_tv);
        ageView = (TextView) findViewById(R.id.userinfo_age_tv);
        cityView = (TextView) findViewById(R.id.userinfo_city_tv);
        incomeView = (TextView) findViewById(R.id.userinfo_money_tv);
        signatureView = (TextView) findViewById(R.id.userinfo_owncontent_tv);
        mNextBtn.setOnClickListener(this);
        // The add order fixes the hobby numbering: position i in this list is the number i written
        // to and parsed from userInfo.userLabel.hobby.
        hobbyCheckBoxes.add(mHobbyCb0);
        hobbyCheckBoxes.add(mHobbyCb1);
        hobbyCheckBoxes.add(mHobbyCb2);
        hobbyCheckBoxes.add(mHobbyCb3);
        hobbyCheckBoxes.add(mHobbyCb4);
        hobbyCheckBoxes.add(mHobbyCb5);
        hobbyCheckBoxes.add(mHobbyCb6);
        hobbyCheckBoxes.add(mHobbyCb7);
        hobbyCheckBoxes.add(mHobbyCb8);
        hobbyCheckBoxes.add(mHobbyCb9);
        hobbyCheckBoxes.add(mHobbyCb10);
        hobbyCheckBoxes.add(mHobbyCb11);

        initRowLayouts();
        backBt.setOnClickListener(this);
        rightClickLl.setOnClickListener(this);

        // setListener(this) makes grid taps arrive in onRange, with type 1 to add a photo and type
        // 2 to open the photo action dialog.
        photoAdapter = new UserPicAdapter(this, photoList);
        photoAdapter.setListener(this);
        userPicRcv.setAdapter(photoAdapter);
    }

    private void initRowLayouts() {
        // Rows for signature, name, birthday and city; onClick maps each id to its
        // UserInfoSettingActivity setting type.
        rowLayouts.add((LinearLayout) findViewById(R.id.userinfo_rel0));
        rowLayouts.add((LinearLayout) findViewById(R.id.userinfo_rel1));
        rowLayouts.add((LinearLayout) findViewById(R.id.userinfo_rel4));
        rowLayouts.add((LinearLayout) findViewById(R.id.userinfo_rel5));

        for (LinearLayout layout : rowLayouts) {
            // A row missing from the layout comes back null from findViewById and is skipped
            // rather than crashing.
            if (layout != null) {
                layout.setOnClickListener(this);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_change_user_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();

        switch (id) {
            // Home behaves like the back key: confirm if edited, otherwise finish with RESULT_OK.
            case android.R.id.home:
                if (hasChanges) {
                    exitAfterSave = true;
                    showExitDialog();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;

            case R.id.menu_userinfo_commit:
                saveUserInfo();
                // 保存后继续交由父类处理
            default:
                // For the commit item this runs after saveUserInfo because there is no break, so
                // the return value comes from the superclass.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * 校验并保存用户信息
     */
    private void saveUserInfo() {
        // Names over 6 chars are rejected before any other check. A 7-character name shows
        // user_name_length and sends nothing.
        if (userInfo.nickName.length() > 6) {
            ToastUtils.showResource(this,R.string.user_name_length);
        } else {
            if (validateForm()) {
                // The loading state is hidden later by onEvent, or by the onError handler in
                // uploadPhotos.
                showLoading("");
                // The profile is sent first. uploadPhotos then sets photosChanged before it
                // returns, and onEvent uses that flag to decide whether the profile result alone
                // may close the screen.
                ClientUtils.getInstance().updateUserInfo(userInfo);
                uploadPhotos();
            }
        }
    }

    /**
     * 上传新增的照片并删除已移除的照片
     */
    private void uploadPhotos() {
        // removeAll gives set differences in both directions. With original [A, B] and current [B,
        // C], newPhotos is [C] and deletedPhotos is [A].
        List<GalleryPhotoInfo> newPhotos = new ArrayList<>();
        List<GalleryPhotoInfo> deletedPhotos = new ArrayList<>();
        newPhotos.addAll(photoList);
        newPhotos.removeAll(originalPhotoList);

        deletedPhotos.addAll(originalPhotoList);
        deletedPhotos.removeAll(photoList);

        // Tells onEvent to keep the loading state and stay open until the photo-list result
        // arrives.
        if (newPhotos.size() > 0 || deletedPhotos.size() > 0) {
            photosChanged = true;
        }

        // For each new photo, the file at its uri is decoded and passed to NativeUtil.a with the
        // crop directory and a fresh UUID name. The emitted path is that directory plus that name;
        // toList collects all of them into one list.
        Observable<List<String>> updatedPhotoPaths = Observable
                .from(newPhotos)
                .map(new Func1<GalleryPhotoInfo, String>() {
                    @Override
                    public String call(GalleryPhotoInfo galleryPhotoInfo) {
                        String fileName = UUID.randomUUID().toString() + ".jpg";
                        String cropDir = StoragePaths.getCropImageDir();
                        NativeUtil.a(BitmapFactory.decodeFile(galleryPhotoInfo.uri), cropDir, fileName);
                        return cropDir + fileName;
                    }
                }).toList();

        // Removed photos are reported by server photoId. A photo added and removed during the same
        // visit never reaches this list, because it is absent from originalPhotoList.
        Observable<List<String>> deletedPhotoIdList = Observable
                .from(deletedPhotos).map(new Func1<GalleryPhotoInfo, String>() {
                    @Override
                    public String call(GalleryPhotoInfo galleryPhotoInfo) {
                        return galleryPhotoInfo.photoId;
                    }
                }).toList();

        // Each toList emits one list, so zip produces a single pair. Index 0 holds the deleted ids
        // and index 1 the new paths, and bulkPhoto takes them in that order.
        Subscription subscription = Observable.zip(deletedPhotoIdList, updatedPhotoPaths,
                new Func2<List<String>, List<String>, List<List<String>>>() {
                    @Override
                    public List<List<String>> call(List<String> strings, List<String> strings2) {
                        List<List<String>> stringLists = new ArrayList<List<String>>();
                        stringLists.add(strings);
                        stringLists.add(strings2);
                        return stringLists;
                    }
                })
                .compose(RxTransformers.<List<List<String>>>applySchedulers())
                .subscribe(new Observer<List<List<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure in decoding or path building ends here; the loading state is
                        // hidden and the failure toast shown.
                        hideLoading();
                        ToastUtils.showResource(ChangeUserInfoActivity.this, R.string.photolist_update_failed);
                    }

                    @Override
                    public void onNext(List<List<String>> lists) {
                        // bulkPhoto is skipped when nothing changed. In that case photosChanged
                        // stayed false, and the profile result in onEvent closes the screen on its
                        // own.
                        if (lists.get(0).size() > 0 || lists.get(1).size() > 0) {
                            ClientUtils.getInstance().bulkPhoto(lists.get(0), lists.get(1));
                        }
                    }
                });

        // Stored in the inherited subscriptions collection with the activity's other
        // subscriptions.
        subscriptions.add(subscription);
    }

    private boolean validateForm() {
        boolean valid = false;
        // getCheckedRadioButtonId returns -1 when no button in the group is checked, so > 0 means
        // each group has a selection.
        if ((mLifeCommunicationRg.getCheckedRadioButtonId() > 0)
                && (mMarriageOrLoveStatusRg.getCheckedRadioButtonId() > 0)
                && (mLifeAttitudeRg.getCheckedRadioButtonId() > 0)
                && (mWillFeaturesRg.getCheckedRadioButtonId() > 0)
                && (mEmotionFeaturesRg.getCheckedRadioButtonId() > 0)
                && (mPeopleAlongRg.getCheckedRadioButtonId() > 0)) {

            // Each two-option label becomes 0 when the first button is checked and 1 otherwise.
            // Marriage status is not set here; its checked-change listener in showUserInfo writes
            // it.
            userInfo.userLabel.lifeCommunication =
                    (mLifeCommunicationRg.getCheckedRadioButtonId() == lifeCommunicationIds[0]) ? 0 : 1;
            userInfo.userLabel.lefeAttitude =
                    (mLifeAttitudeRg.getCheckedRadioButtonId() == lifeAttitudeIds[0]) ? 0 : 1;
            userInfo.userLabel.willFeatures =
                    (mWillFeaturesRg.getCheckedRadioButtonId() == willFeatureIds[0]) ? 0 : 1;
            userInfo.userLabel.emotionFeatures =
                    (mEmotionFeaturesRg.getCheckedRadioButtonId() == emotionFeatureIds[0]) ? 0 : 1;
            userInfo.userLabel.peopleAlong =
                    (mPeopleAlongRg.getCheckedRadioButtonId() == peopleAlongIds[0]) ? 0 : 1;

            // Builds a comma-separated list of checked indexes. Boxes 0, 3 and 7 checked give
            // "0,3,7".
            String loveOption = "";
            for (int i = 0; i < hobbyCheckBoxes.size(); i ++) {
                if (hobbyCheckBoxes.get(i).isChecked()) {
                    if (loveOption.equals("")) {
                        loveOption += i;
                    } else {
                        loveOption += "," + i;
                    }
                }
            }

            // At this point the five labels are already written into userInfo.userLabel, even when
            // the form is rejected for having no hobby.
            if (StringUtils.isEmpty(loveOption)) {
                ToastUtils.show(this, "至少选择一项爱好");
            } else {
                userInfo.userLabel.hobby = loveOption;
                valid = true;
            }
        } else {
            ToastUtils.show(this, "单选选项必须选择一项");
        }

        return valid;
    }

    @Override
    public void onClick(View view) {
        // The intent is built for every click but only started by the four rows that edit through
        // UserInfoSettingActivity. Each uses request 1, and its setting_type is the case
        // applySetting handles on return.
        Intent intent = new Intent(this, UserInfoSettingActivity.class);
        switch (view.getId()) {
            case R.id.back_bt:
                if (hasChanges) {
                    exitAfterSave = true;
                    showExitDialog();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.userinfo_icon_liearn:   //头像设置
                hasChanges = true;
                // Type 0 marks the avatar source dialog for onItemClick.
                optionsDialog = new SelectDialog(this, getString(R.string.userinfo_select_icon),
                        photoOptions, this, 0, "0");
                optionsDialog.show();
                break;
            case R.id.userinfo_rel1:  //用户姓名设置
                hasChanges = true;
                intent.putExtra("setting_type", 13);
                intent.putExtra("setting_msg", nameView.getText().toString());
                startActivityForResult(intent, 1);
                break;

            case R.id.userinfo_rel0: //心情设置
                hasChanges = true;
                intent.putExtra("setting_type", 20);
                intent.putExtra("setting_msg", signatureView.getText().toString());
                startActivityForResult(intent, 1);
                break;

            case R.id.userinfo_rel4://设置生日
                hasChanges = true;
                intent.putExtra("setting_type", 14);
                // Birthday is passed as the stored long; the other rows pass the text currently
                // shown.
                intent.putExtra("setting_msg", userInfo.birthday);
                startActivityForResult(intent, 1);
                break;

            case R.id.userinfo_rel2: //性别设置
                hasChanges = true;
                optionsDialog = new SelectDialog(this, getString(R.string.userinfo_select_sex),
                        sexOptions, this, 1, "" + userInfo.gender);
                optionsDialog.show();
                break;

            case R.id.userinfo_rel5: //所在城市
                hasChanges = true;
                intent.putExtra("setting_type", 15);
                // Sends "provinceId,cityId,districtId", the same three-part format applySetting
                // case 15 splits. For example, "3,45,678".
                intent.putExtra("setting_msg", userInfo.provinceId + "," + userInfo.cityId + "," + userInfo.districtId);
                startActivityForResult(intent, 1);
                break;
            case R.id.next_bt:
                saveUserInfo();
                break;
            /**
             * 右上角点击提交按钮
             */
            case R.id.rightClick_ll:
                saveUserInfo();
                break;
            /**
             * 点击拍摄
             */
            case R.id.change_photo_take:
                // Photo dialog actions act on clickedPhotoPosition, set by showPhotoDialog.
                // Copying it into selectedPhotoIndex makes the result replace that photo. The
                // camera writes to photoFileName plus the index, which photoEditRequest reads
                // back.
                selectedPhotoIndex = clickedPhotoPosition;
                File photoFile = new File(photoFileName + selectedPhotoIndex);
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePhotoIntent, photoEditRequest);
                photoDialog.dismiss();
                break;
            /**
             * 点击相册
             */
            case R.id.change_photo_choose:
                // Opens the picker with selectedPhotoIndex set, so the choosePhotoRequest result
                // replaces this photo instead of appending one.
                selectedPhotoIndex = clickedPhotoPosition;

                Intent intent1 = new Intent(ChangeUserInfoActivity.this, ImageSelectActivity.class);
                intent1.putExtra("isCrop", false);
                startActivityForResult(intent1, choosePhotoRequest);
                photoDialog.dismiss();
                break;
            // Uploads the tapped grid photo's uri as the new avatar; the loading state ends in
            // sendCode or loadBinding.
            case R.id.setUserHead_tv:
                showLoading("");
                photoDialog.dismiss();
                uploadAvatar(photoList.get(clickedPhotoPosition).uri);
                Log.d("UserInfoFragment", "onClick: " + photoList.get(clickedPhotoPosition).uri);
                break;

            /**
             * 点击删除
             */
            case R.id.change_photo_del:
                Log.d("UserInfoFragment", "onClick: " + clickedPhotoPosition);
                // Only photoList changes; originalPhotoList keeps the photo, so uploadPhotos
                // reports it as deleted on save.
                photoList.remove(clickedPhotoPosition);
                photoAdapter.notifyDataSetChanged();
                photoDialog.dismiss();
                break;
            case R.id.change_photo_canel:
                photoDialog.dismiss();
                break;
        }
    }

    /**
     * 显示用户信息
     */
    public void showUserInfo(UserInfo user) {
        // A null user leaves every view unchanged.
        if (user != null) {
            ImageManager.getInstance().loadAvatar(user.gender, user.portraitUrl, avatarView);
            nameView.setText(user.nickName);   //显示用户的昵称
            setSexView(sexView, user.gender, null);//显示用户的性别
            // A birthday of 0 is shown as the secret text instead of a date; the city uses the
            // same text when provinceId is 0.
            if (user.birthday == 0) {
                ageView.setText(R.string.userinfo_age_secret);
            } else {
                ageView.setText(TimeUtil.formatDate(user.birthday)); //显示用户的生日
            }
            if (user.provinceId==0) {
                cityView.setText(R.string.userinfo_age_secret);
            } else {
                // Names are looked up from the three stored ids and formatted with the
                // userinfo_addr template.
                String address = String.format(this.getResources().getString(R.string.userinfo_addr),
                        AreaSelector.queryProvinceName(this, String.valueOf(user.provinceId)),
                        AreaSelector.queryCityName(this, String.valueOf(user.cityId)),
                        AreaSelector.queryDistrictName(this, String.valueOf(user.districtId)));

                cityView.setText(address);    //显示信息
            }

            // The default signature is written into user itself, not only into the view, so saving
            // sends it as the signature.
            if (user.signature == null || user.signature.getBytes().length < 1) {
                user.signature = this.getString(R.string.signature_common);   //签名为空时显示默认签名
            }
            signatureView.setText(user.signature);

            // Guarantees a label object for the radio preselection below and for validateForm,
            // which writes into it.
            if (user.userLabel == null) {
                user.userLabel = new UserLabel();
            }

            // Registered before the check calls below so that the initial selection also writes
            // marriageOrLoveStatus. The listener stores the array position of the checked id.
            mMarriageOrLoveStatusRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    for (int i = 0; i < marriageOptionIds.length; i ++) {
                        if (marriageOptionIds[i] == checkedId) {
                            userInfo.userLabel.marriageOrLoveStatus = i;
                            break;
                        }
                    }
                }
            });

            // Stored values select buttons by array index: marriage status 2 checks
            // marriage_or_love_status_rb2.
            mMarriageOrLoveStatusRg.check(marriageOptionIds[user.userLabel.marriageOrLoveStatus]);
            mLifeCommunicationRg.check(lifeCommunicationIds[user.userLabel.lifeCommunication]);
            mLifeAttitudeRg.check(lifeAttitudeIds[user.userLabel.lefeAttitude]);
            mWillFeaturesRg.check(willFeatureIds[user.userLabel.willFeatures]);
            mEmotionFeaturesRg.check(emotionFeatureIds[user.userLabel.emotionFeatures]);
            mPeopleAlongRg.check(peopleAlongIds[user.userLabel.peopleAlong]);
            // Each comma-separated entry must parse as an integer. "0,3,7" checks boxes 0, 3 and
            // 7, and an index of 12 or more is skipped.
            if (!StringUtils.isEmpty(user.userLabel.hobby)) {
                String[] hobbyIndexes = user.userLabel.hobby.split(",");
                for (int i = 0; i < hobbyIndexes.length; i ++) {
                    if (Integer.parseInt(hobbyIndexes[i]) < hobbyCheckBoxes.size()) {
                        hobbyCheckBoxes.get(Integer.parseInt(hobbyIndexes[i])).setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * 根据用户的性别设置性别文字和图标
     */
    public void setSexView(TextView tv, int sex, ImageView iv) {
        // 0 shows woman. 1 and every other value show man. iv may be null, in which case only the
        // text is set.
        switch (sex) {
            case 0:
                tv.setText(getResources().getString(R.string.user_sex_woman));
                if (iv != null) {
                    iv.setImageResource(R.drawable.woman_selected_01);
                }
                break;
            case 1:
                tv.setText(getResources().getString(R.string.user_sex_man));
                if (iv != null) {
                    iv.setImageResource(R.drawable.man_selected_01);
                }
                break;
            default:
                tv.setText(getResources().getString(R.string.user_sex_man));
                if (iv != null) {
                    iv.setImageResource(R.drawable.man_selected_01);
                }
                break;
        }
    }

    /**
     * Each back path sets it to true just before showExitDialog; the dialog's right button
     * finishes the screen when it is set.
     */
    private boolean exitAfterSave;

    @Override
    public void onEvent(EventMessage event) {

        // Event type 0 means success. The event id chooses between the profile result (8192) and
        // the photo-list result (134217728).
        long id = event.getId();
        if (id == 8192L) {   //用户资料更新结果
            // With a photo change pending, the loading state is left for the photo-list result to
            // hide.
            if (!photosChanged) {
                hideLoading();
            }
            if (event.getType() == 0) {
                ToastUtils.showResource(this, R.string.userinfo_update_success);
                LBAppliction.refreshCurrentUser();
                // The screen closes here only when no photo change was sent; otherwise closing
                // waits for the photo-list success.
                if (!photosChanged) {
                    finish();
                }
            } else {
                ToastUtils.showResource(this, R.string.userinfo_update_failed);
            }
        } else if (id == 134217728L) {   //相册更新结果
            hideLoading();
            if (event.getType() == 0) {
                ToastUtils.showResource(this, R.string.photolist_update_success);
                finish();
            } else {
                ToastUtils.showResource(this, R.string.photolist_update_failed);
            }
        }
    }

    /**
     * 照片操作弹窗对应的照片位置
     */
    private int clickedPhotoPosition = 0;

    // 待替换的照片位置，-1 表示新增
    private int selectedPhotoIndex = -1;
    // 相机拍摄头像的文件
    File captureFile;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // With no dialog ever created, the type stays 0 and the avatar source branch is taken.
        int type = 0;
        if (optionsDialog != null) {
            type = optionsDialog.getCheckVisible();
        }

        if (type == 1) {     //性别设置
            switch (position) {
                case 0: // 女
                    sexView.setText(getResources().getString(R.string.user_sex_woman));
                    userInfo.gender = 0;
                    break;

                case 1: // 男
                    sexView.setText(getResources().getString(R.string.user_sex_man));
                    userInfo.gender = 1;
                    break;

                default:
                    break;
            }
        } else if (type == 0) {    //拍照或选择用户头像
            switch (position) {
                case 0: // 拍摄
                    // The capture goes to the fixed name in captureFile, which onSaveInstanceState
                    // keeps so request 4 can find it after recreation.
                    captureFile = new File(photoFileName);
                    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                    startActivityForResult(takePhotoIntent, takePhotoRequest);
                    break;
                case 1: // 相册
                    Intent intent = new Intent(ChangeUserInfoActivity.this, ImageSelectActivity.class);
                    intent.putExtra("isCrop", false);
                    // Request 3 returns an image_path that is uploaded as the avatar through
                    // uploadPresenter.
                    startActivityForResult(intent, 3);
                    break;
                default:
                    break;
            }
        } else if (type == 2) {       //偏爱的异性
            switch (position) {
                case 0:
                    preferenceSexView.setText(getResources().getString(R.string.user_sex_woman));
                    userInfo.preferenceSex = 0;
                    break;
                case 1:
                    preferenceSexView.setText(getResources().getString(R.string.user_sex_man));
                    userInfo.preferenceSex = 1;
                    break;
                default:
                    break;
            }
        } else if (type == 16) {        //情感
            // Positions beyond the option array are ignored instead of indexing out of range.
            if (position < loveOptions.length) {
                affectiveView.setText(loveOptions[position]);
                userInfo.affectiveId = position;
            }
        }  else if (type == 18) {        //行业
            if (position < educaOptions.length) {
                careerView.setText(educaOptions[position]);
                userInfo.career = "" + position;
            }
        }   else if (type == 19) {        //收入
            if (position < moneyOptions.length) {
                incomeView.setText(moneyOptions[position]);
                userInfo.incomeLevels = "" + position;
            }
        }

        // The dialog is dismissed after any choice, including positions no branch handles.
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: // 修改
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // "setting_result" is read both as a String and as a long, because
                        // birthday (14) returns a long and the other settings return a String. The
                        // long is copied only when non-zero, so applySetting's getLong default of
                        // 0 stands in otherwise.
                        int setting_type = data.getIntExtra("setting_type", 0);
                        String setting_result_string = data.getStringExtra("setting_result");  //返回的字符串
                        long setting_result_long = data.getLongExtra("setting_result", 0);  //返回的long类型的数据
                        Bundle result = new Bundle();
                        result.putInt("setting_type", setting_type);    //返回的类型
                        result.putString("setting_result", setting_result_string);  //返回的字符串的类型
                        if (setting_result_long != 0) {
                            result.putLong("setting_result", setting_result_long);  //返回的long类型的设置类型
                        }
                        applySetting(setting_type, result);
                    }
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        int setting_type = data.getIntExtra("setting_type", 0);
                        int result_int = data.getIntExtra("imageID", 0);
                        Bundle result = new Bundle();
                        result.putInt("setting_type", setting_type);
                        result.putInt("imageID", result_int);
                        applySetting(setting_type, result);
                    }
                }
                break;

            case 3:
                if (resultCode == RESULT_OK && data != null) {
                    Logger.debug("ChangeUserInfoActivity", "result_ok");

                    int type = data.getIntExtra("setting_type", 0);
                    String imagePath = data.getStringExtra("image_path");
                    String imageOldPath = data.getStringExtra("image_oldpath");
                    Bundle result = new Bundle();
                    result.putString("image_path", imagePath);
                    result.putString("image_oldpath", imageOldPath);
                    showLoading("");
                    // Uploads the picked image directly as the avatar; the loading state is hidden
                    // in sendCode or loadBinding.
                    uploadPresenter.showBindResult(imagePath, LBAppliction.getCurrentUser());
                }

                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    Log.d("UserInfoFragment", "onActivityResult: " + captureFile.getAbsolutePath());
                    showLoading("");
                    // The map reads captureFile, reads its rotation, rotates the bitmap and saves
                    // it through ImageManager. The saved path is then passed to uploadPresenter;
                    // any exception goes to the error action.
                    Observable.just(1).map(new Func1<Integer, String>() {
                        @Override
                        public String call(Integer integer) {
                            Bitmap bitmap = BitmapFactory.decodeFile(captureFile.getAbsolutePath());

                            int degree = ImageManager.getInstance().readRotation(captureFile.getAbsolutePath());

                            bitmap = ImageManager.getInstance().rotateBitmap(bitmap, degree);
                            String imageUrl = ImageManager.getInstance().saveBitmap(bitmap);

                            return imageUrl;
                        }
                    }).compose(RxTransformers.<String>applySchedulers())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    uploadCapture(s);
                                }

                                public void uploadCapture(String s) {
                                    Log.d("UserInfoFragment", "call: ");
                                    uploadPresenter.showBindResult(s,LBAppliction.getCurrentUser());
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A failed decode, rotate or save hides the loading state and
                                    // shows the profile failure toast.
                                    hideLoading();
                                    ToastUtils.showResource(ChangeUserInfoActivity.this, R.string.userinfo_update_failed);
                                }
                            });
                }
                break;
            case 5: // 剪切头像
                if (resultCode == RESULT_OK) {
                    // Only results whose setting_type is 11 are applied, as an avatar change
                    // through applySetting.
                    int type = data.getIntExtra("setting_type", 0);
                    if (data != null
                            && data.getIntExtra("setting_type", 0) == 11) {
                        String imagePath = data.getStringExtra("image_path");
                        String imageOldPath = data.getStringExtra("image_oldpath");
                        Bundle result = new Bundle();
                        result.putString("image_path", imagePath);
                        result.putString("image_oldpath", imageOldPath);
                        applySetting(type, result);
                    }
                } else {
                    Logger.error("TAKE_PHOTO_CROP ERR");
                }
                break;

            /**
             * 从相册选择照片
             */
            case choosePhotoRequest: {
                if (resultCode == RESULT_OK) {
                    String photoPath = data.getStringExtra("image_path");
                    if (photoPath != null) {

                        GalleryPhotoInfo photoInfo = new GalleryPhotoInfo();
                        hasChanges = true;
                        // Replacing removes the old entry and appends the new one, so the replaced
                        // photo moves to the end. With [A, B, C] and index 0, the list becomes [B,
                        // C, new]. A new entry has a null photoId, so uploadPhotos sends it as
                        // new.
                        if (selectedPhotoIndex >= 0 && photoList.size() <= 16) {
                            photoList.remove(selectedPhotoIndex);
                            photoInfo.photoId = null;
                            photoInfo.createdTime = System.currentTimeMillis();
                            photoInfo.userId = userInfo.userId;
                            photoInfo.uri = photoPath;
                            photoList.add(photoInfo);
                        } else if (photoList.size() <= 16) {
                            photoInfo.photoId = null;
                            photoInfo.createdTime = System.currentTimeMillis();
                            photoInfo.userId = userInfo.userId;
                            photoInfo.uri = photoPath;
                            photoList.add(photoInfo);
                        } else {
                            ToastUtils.showWithContext("最多选择18张相片",this);
                        }
                    }
                    //重新初始化
                    if (photoList.size() > 0) {
                        photoAdapter.notifyDataSetChanged();
                    }
                }
                // Reset so the next pick from the add button appends instead of replacing.
                selectedPhotoIndex = -1;
                break;
            }

            /**
             * 拍摄照片替换列表中的照片
             */
            case photoEditRequest: {
                if (resultCode == RESULT_OK) {
                    GalleryPhotoInfo photoInfo = new GalleryPhotoInfo();
                    if (selectedPhotoIndex >= 0) {
                        // The camera wrote to photoFileName plus the index, which the new entry
                        // uses as its uri. As with the gallery path, the entry is appended at the
                        // end.
                        photoList.remove(selectedPhotoIndex);
                        photoInfo.photoId = null;
                        photoInfo.createdTime = System.currentTimeMillis();
                        photoInfo.userId = userInfo.userId;
                        photoInfo.uri = photoFileName + selectedPhotoIndex;
                        photoList.add(photoInfo);
                        hasChanges = true;
                    }
                }

                //重新初始化
                if (photoList.size() > 0) {
                    photoAdapter.notifyDataSetChanged();
                }
                selectedPhotoIndex = -1;
                break;
            }
        }
        // Runs for every request code after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据设置类型应用返回的结果
     */
    public void applySetting(int type, Bundle result) {
        switch (type) {
            case 11: // 头像
                // The new avatar path is stored and shown, and then every file in the crop
                // directory is deleted.
                String avatarPath = result.getString("image_path");
                String oldPath = result.getString("image_oldpath");
                userInfo.portraitUrl = avatarPath;
                ImageManager.getInstance().loadAvatar(userInfo.gender, userInfo.portraitUrl, avatarView);
                deleteCachedImages();
                break;
            case 13: // 姓名
                String userName = result.getString("setting_result");
                userInfo.nickName = userName;
                nameView.setText(userName);
                break;
            case 14: // 生日
                long birthday = result.getLong("setting_result", 0);
                userInfo.birthday = birthday;
                ageView.setText(TimeUtil.formatDate(birthday));
                break;
            case 15: // 省市县
                String address = result.getString("setting_result");
                // The result must hold three numeric parts, province, city and district;
                // Integer.valueOf throws on a non-numeric part. The displayed names are looked up
                // again from the stored ids.
                String[] arrayid = NotifyHelper.getInstance().splitCsv(address);  //以逗号分隔
                String province = AreaSelector.queryProvinceName(this, arrayid[0]);
                String city = AreaSelector.queryCityName(this, arrayid[1]);
                String reg = AreaSelector.queryDistrictName(this, arrayid[2]);
                userInfo.provinceId = Integer.valueOf(arrayid[0]);
                userInfo.cityId = Integer.valueOf(arrayid[1]);
                userInfo.districtId = Integer.valueOf(arrayid[2]);

                String strAddr = String.format(this.getResources()
                                .getString(R.string.userinfo_addr),
                        AreaSelector.queryProvinceName(this, String.valueOf(userInfo.provinceId)),
                        AreaSelector.queryCityName(this, String.valueOf(userInfo.cityId)),
                        AreaSelector.queryDistrictName(this, String.valueOf(userInfo.districtId)));
                cityView.setText(strAddr);
                break;
            case 20: // 签名
                String mood = result.getString("setting_result");
                userInfo.signature = mood;
                signatureView.setText(mood);
                break;
            case 18: // 职业
                String career = result.getString("setting_result");
                userInfo.career = career;
                // A career that does not parse falls back to index 0, the first educaOptions
                // entry.
                int index = 0;
                try {
                    index = Integer.parseInt(career);
                } catch (Exception e) {

                }
                careerView.setText(educaOptions[index]);
                break;
            case 19: // 年收入
                String incomeLevels = result.getString("setting_result");
                userInfo.incomeLevels = incomeLevels;
                int index2 = 0;
                try {
                    index2 = Integer.parseInt(incomeLevels);
                } catch (Exception e) {

                }
                incomeView.setText(moneyOptions[index2]);
                break;
            case 21: // 选择图片ID
                int imageId = result.getInt("imageID");
                userInfo.imageId = imageId;
                // portraitUrl is set to "1" alongside imageId; the avatar is then loaded from the
                // path ImageUtil builds from imageId and gender.
                userInfo.portraitUrl = "1";
                String imageUrl = ImageUtil.getPhotoPath(userInfo.imageId, userInfo.gender);
                ImageManager.getInstance().loadAssetRounded(imageUrl, avatarView);
                break;
        }
    }

    private void deleteCachedImages() {
        // Deletes regular files directly inside the crop directory, where uploadPhotos writes its
        // output; subdirectories are left in place.
        File dir = new File(StoragePaths.getCropImageDir());
        if (dir.exists() && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 照片列表Adapter
     */
    private class PhotoGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoList.size() < 8 ? photoList.size() + 1 : photoList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // 获取Item的默认样式
            View view = View.inflate(ChangeUserInfoActivity.this, R.layout.item_change_userinfo_photolist, null);
            // 获取imageView控件实例
            ImageView photoView = (ImageView) view.findViewById(R.id.edit_photo_iv);
            if (photoList.size() > 8 || position == photoList.size()) {
                if (position == photoList.size()) {
                    photoView.setImageResource(R.mipmap.icon_prefsion_addimg);
                    photoView.setOnClickListener(ChangeUserInfoActivity.this);
                } else {

                    ImageManager.getInstance()
                            .loadCropped(photoList.get(position).uri,
                                    photoView);
                }
            } else {
                ImageManager.getInstance()
                        .loadCropped(photoList.get(position).uri,
                                photoView);
            }

            return view;
        }

    };

    /**
     * Set in uploadPhotos and read by onEvent to decide which result closes the screen.
     */
    private boolean photosChanged = false;

    @Override
    protected void onDestroy() {
        // Unregisters this listener from EventCenter before the superclass teardown.
        EventCenter.getInstance().unregister(this);
        super.onDestroy();
    }

    private void showExitDialog() {
        // The left button and the close icon only dismiss the dialog. The right button either
        // leaves or discards, depending on exitAfterSave.
        final Dialog log = showDialog(
                R.mipmap.icon_xxlist_dongtaitongzhi,
                getString(R.string.userinfo_setting_saveupdate), null,
                getString(R.string.userinfo_setting_continue), null,
                getString(R.string.userinfo_setting_cancel));
        log.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log.dismiss();
            }
        });
        log.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log.dismiss();
            }
        });
        log.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log.dismiss();
                if (exitAfterSave) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // userInfo is set to null and passed to showUserInfo, which does nothing for
                    // null; the views keep their current content.
                    hasChanges = false;
                    userInfo = null;
                    showUserInfo(userInfo);
                }
            }
        });
    }


    /**
     * 照片列表点击回调：1 从相册添加照片，2 显示照片操作弹窗
     */
    @Override
    public void onRange(int position, int type) {
        Log.d("UserInfoFragment", "onAlbumClick: =========================");
        switch (type) {
            // Opens the picker with selectedPhotoIndex still at -1 (unless a replacement left it
            // set), so the result is appended.
            case 1: {
                Intent intent = new Intent(ChangeUserInfoActivity.this, ImageSelectActivity.class);
                intent.putExtra("isCrop", false);
                startActivityForResult(intent, choosePhotoRequest);
                break;
            }
            case 2: {
                showPhotoDialog(position);
                break;
            }

            default: {
                break;
            }
        }
    }

    public void showPhotoDialog(int position) {

        // The dialog is built once and reused. Its five buttons route to onClick, which reads
        // clickedPhotoPosition.
        if (photoDialog == null) {
            photoDialog = new Dialog(this, R.style.IDialog);
            photoDialog.setContentView(R.layout.change_photo_dialog);
            photoDialog.setCanceledOnTouchOutside(true);
            Window dlgwin = photoDialog.getWindow();
            dlgwin.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            Rect rect = new Rect();

            //获取屏幕尺寸
            View view = getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rect);

            // The width is taken from the right edge of the visible window frame, so the bottom
            // sheet spans the whole visible width.
            lp.width = rect.right;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dlgwin.setAttributes(lp);

            photoDialog.findViewById(R.id.change_photo_take).setOnClickListener(this);
            photoDialog.findViewById(R.id.change_photo_choose).setOnClickListener(this);
            photoDialog.findViewById(R.id.change_photo_del).setOnClickListener(this);
            photoDialog.findViewById(R.id.change_photo_canel).setOnClickListener(this);
            photoDialog.findViewById(R.id.setUserHead_tv).setOnClickListener(this);
        }
        // Tapping the add slot, where position equals the list size and the size is under 16,
        // leaves clickedPhotoPosition at its previous value.
        if (photoList.size() < 16 && photoList.size() == position) {//点击末尾的加号
        } else {
            clickedPhotoPosition = position;
        }

        photoDialog.show();
    }

    public void uploadAvatar(String imageFile) {
        // Marks the screen as edited so leaving asks first, then sends the path with the current
        // user.
        hasChanges = true;
        uploadPresenter.showBindResult(imageFile, LBAppliction.getCurrentUser());
    }

    /**
     * 头像上传失败时提示
     */
    @Override
    public void sendCode(String response) {
        // Hides the loading state and shows the text it receives as a toast.
        hideLoading();
        ToastUtils.showWithContext(response, this);
    }

    @Override
    public void loadBinding() {
        //头像显示最新变更
        userInfo.portraitUrl = LBAppliction.getCurrentUser().portraitUrl;
        ImageManager.getInstance().loadAvatar(LBAppliction.getCurrentUser().gender, LBAppliction.getCurrentUser().portraitUrl, avatarView);

        hideLoading();
    }

    @Override
    public void setPresenter(AccountBindContract.View2 view) {
        uploadPresenter = view;
    }
}
