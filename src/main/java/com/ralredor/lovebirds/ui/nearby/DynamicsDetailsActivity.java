/*
 * Shows one post in detail: the author's avatar, name, age, level, distance and gender, the post
 * text and time, and either a grid of images or a video, with like, share, comment and option
 * actions. The post data arrives either in the launching intent's extras or, when only an id is
 * given, from a fetch whose reply comes back through onEvent and then fills the screen through
 * bindDynamicInfo. onEvent also receives comment pages, video download completion and progress,
 * and the result of posting a comment. Views are found in initViews, the emoji keyboard is built
 * in initCommentInput, and finishWithResult hands the like and delete state back to the caller.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.image.PagerImageActivity;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.DynamicDto;
import com.ralredor.lovebirds.sdk.DynamicInfo;
import com.ralredor.lovebirds.sdk.PageCommentInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.chat.ChatFaceView;
import com.ralredor.lovebirds.ui.play.VideoActivity;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.EmotionKeyboard;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.FileDownloader;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.MediaPathUtil;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ExpandableTextView;
import com.ralredor.lovebirds.widget.ShareDialog;
import com.ralredor.lovebirds.widget.TasksCompletedView;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.video.TextureVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc：动态详情界面
 */
public class DynamicsDetailsActivity extends BaseActivity implements
        View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener {
    //用户头像
    @Bind(R.id.dynamics_ico_tv)
    ImageView mDynamicsIcoTv;
    //用户名
    @Bind(R.id.dynamics_nickname_tv)
    TextView mDynamicsNicknameTv;
    //用户的年龄
    @Bind(R.id.dynamics_age_tv)
    TextView mDynamicsAgeTv;
    //用户的等级
    @Bind(R.id.dynamics_grade_iv)
    ImageView mDynamicsGradeIv;
    //用户距离
    @Bind(R.id.dynamics_distance_tv)
    TextView mDynamicsDistanceTv;
    //用户动态的时间
    @Bind(R.id.dynamics_time_tv)
    TextView mDynamicsTimeTv;
    //动态的说明
    @Bind(R.id.dynamics_signature_tv)
    ExpandableTextView mDynamicsSignatureTv;
    //阅读数量
    @Bind(R.id.dynamics_read_tv)
    TextView mDynamicsReadTv;
    //点赞
    @Bind(R.id.dynamics_good_tv)
    TextView mDynamicsGoodTv;
    //分享
    @Bind(R.id.dynamics_share_tv)
    TextView mDynamicsShareTv;
    //评论
    @Bind(R.id.dynamics_comment_tv)
    TextView mDynamicsCommentTv;
    //九宫格图片UI
    @Bind(R.id.dynamics_images_gv)
    GridView mDynamicsGv;
    //视频UI
    @Bind(R.id.dynamics_video_vv)
    TextureVideoView mDynamicsVideoVv;
    //视频图片
    @Bind(R.id.dynamics_video_iv)
    ImageView mDynamicsVideoIv;
    //性别图标
    @Bind(R.id.dynamics_gender_iv)
    ImageView mDynamicsGenderIv;
    //性别背景
    @Bind(R.id.dynamics_gender_bg)
    LinearLayout mDynamicsGenderBg;
    //视频下载和播放按钮
    @Bind(R.id.dynamics_video_downorplay_btn)
    ImageButton mVideoDownOrPlayBtn;
    //视频布局
    @Bind(R.id.dynamics_video_rl)
    RelativeLayout mDynamicsVideoRl;
    //视频下载进度
    @Bind(R.id.dynamics_video_progress)
    TasksCompletedView mDynamicsVideoProgress;
    //可选操作
    @Bind(R.id.dynamics_option_iv)
    ImageView mDynamicsOptionIv;
    /**
     * Made visible while the like animation runs and hidden again one second later by a runnable
     * posted in onClick.
     */
    @Bind(R.id.dynamics_animation_tv)
    TextView animationTv;
    //表情布局和表情按钮
    private LinearLayout faceLayout;
    /**
     * Sends what is in commentInput; its click goes to onClick under add_comment.
     */
    private Button addCommentButton;
    private ImageButton faceButton;
    /**
     * Holds the comment text; its hint also carries the reply prefix set by showCommentInput,
     * which is prepended when sending.
     */
    private EditText commentInput;
    /**
     * Created once in initCommentInput; supplies the emoji view added to faceLayout and writes
     * into commentInput.
     */
    private ChatFaceView commentInputHelper;
    //点赞动画
    private Animation laudAnimation;
    /**
     * Loaded from the app_level array and indexed by the user's starLevel to choose the grade
     * icon.
     */
    private TypedArray levelIcons;
    //动态ID
    private String dynamicsId;
    /**
     * Pull-to-refresh container; refreshComplete is called when a comment page arrives, and it is
     * the content view given to the emotion keyboard.
     */
    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created in initCommentInput; back presses and comment-input requests go through it, so it
     * must exist before showCommentInput, onKeyDown or onBackPressed run.
     */
    private EmotionKeyboard keyboardPopup;
    //页数
    private int pageIndex = 1;
    /**
     * Accumulates comments across pages: page 1 replaces it and later pages append.
     * showCommentInput reads an entry from it to build a reply hint.
     */
    private List<PageCommentInfo> commentList = new ArrayList<>();
    /**
     * Post data, from intent extras or from the fetch-by-id reply; null until one of these
     * arrives. The video, like, share and comment handlers read it directly, so they expect it to
     * be set.
     */
    private DynamicInfo dynamicInfo;
    private UserInfo userInfo;
    /**
     * Removed from recyclerView's queue in onDestroy when it is non-null.
     */
    private Runnable pendingRunnable;
    private View rootView;
    /**
     * Created only when the post has images and no video.
     */
    private ImageAdapter imageAdapter;
    /**
     * 图片
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.dynamics_image_iv);
        }
    }

    /**
     * 图片
     */
    class ImageAdapter extends BaseAdapter {
        private List<String> imageUrls;

        /**
         * Keeps the given list by reference; getCount and getView read from it directly.
         */
        public ImageAdapter(List imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        /**
         * Returns the position itself rather than the URL; onItemClick works from the position
         * only.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new cell with a fresh holder, or reuses convertView and takes its holder from
         * the tag. The tag is set after loading, so both paths leave the holder attached for the
         * next reuse.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(DynamicsDetailsActivity.this, R.layout.item_dynamic_details_image, null);
                holder = new ImageViewHolder(convertView);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }
            ImageManager.getInstance().loadCrossFade(imageUrls.get(position), holder.imageView);
            convertView.setTag(holder);

            return convertView;
        }
    }
    /**
     * Sets up the action bar, layout and views, reads the post from the extras, then either binds
     * it at once or waits for the fetch by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.dynamics_details);
        //导入布局
        setContentView(R.layout.activity_dynamic_details_layout);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The id can arrive on its own; when it does, it triggers the fetch below.
        dynamicsId = getIntent().getStringExtra("dynamics_id");
        boolean isPutComment = false;
        // Extras carry the full post and author when the caller already has them; is_put_comment
        // asks for the comment keyboard to open on arrival.
        if (bundle != null) {
            dynamicInfo = bundle.getParcelable("dynmics_info");
            userInfo = bundle.getParcelable("user_info");
            isPutComment = bundle.getBoolean("is_put_comment");
        }
        if (dynamicsId != null) {
            //通过动态ID获得动态的信息
            ClientUtils.getInstance().getDynamicsInfoById(dynamicsId);
        }
        //点赞动画效果
        laudAnimation = AnimationUtils.loadAnimation(this, R.anim.laud_animation);
        levelIcons = getResources().obtainTypedArray(R.array.app_level);
        startTimer(35185009623040L);
        // initViews must run before initCommentInput, which needs faceLayout, commentInput,
        // faceButton and refreshLayout already found. Both rely on the layout set above.
        initViews();
        initCommentInput();
        // When both objects are present the screen is filled now. Otherwise comments and the read
        // count use dynamicsId, and the screen is filled when the fetch reply reaches onEvent.
        // Comments are requested in pages of 20, starting at pageIndex 1.
        if (dynamicInfo != null && userInfo != null) {
            //获取该动态的评论列表
            ClientUtils.getInstance().getCommentListDynamics(dynamicInfo.dynamicId, pageIndex, 20);
            //增加阅读数量
            ClientUtils.getInstance().incrReadDynamics(dynamicInfo.dynamicId);
            //动态内容
            bindDynamicInfo();
        } else {
            //获取该动态的评论列表
            ClientUtils.getInstance().getCommentListDynamics(dynamicsId, pageIndex, 20);
            //增加阅读数量
            ClientUtils.getInstance().incrReadDynamics(dynamicsId);
        }
        // Opens the comment box with the default hint, then shows the keyboard again after a 600
        // ms delay.
        if (isPutComment) {//评论弹出键盘
            showCommentInput(-1);
            commentInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboardPopup.showKeyboard();
                }
            }, 600);
        }
    }
    /**
     * Finds the list and refresh views, binds the annotated fields through ButterKnife, and wires
     * the listeners that do not need post data; the rest are wired in bindDynamicInfo.
     */
    private void initViews() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.news_details_frame);
        recyclerView = (RecyclerView) findViewById(R.id.news_details_recyclerview);
        ButterKnife.bind(this);
        //获得点击评论edittext
        mDynamicsCommentTv.setOnClickListener(this);
        //可选操作
        mDynamicsOptionIv.setOnClickListener(this);
        //表情框和控件
        faceLayout = (LinearLayout) findViewById(R.id.faceLayout);
        addCommentButton = (Button) findViewById(R.id.add_comment);
        faceButton = (ImageButton) findViewById(R.id.comment_bq);
        commentInput = (EditText) findViewById(R.id.comment_content);
        addCommentButton.setOnClickListener(this);
        mVideoDownOrPlayBtn.setOnClickListener(this);
        //触摸列表时隐藏键盘和表情面板
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    hideFaceLayout();
                }
                // Returns false so the list still receives the touch and can scroll.
                return false;
            }
        });
    }
    /**
     * Hides the soft keyboard and the emoji panel and resets the emoji button to its closed icon.
     * Called on a touch-up in the list and after a comment is sent.
     */
    private void hideFaceLayout(){
        Logger.hideSoftInput(DynamicsDetailsActivity.this);
        faceButton.setImageResource(R.mipmap.icon_zbxq_bq);
        faceLayout.setVisibility(View.GONE);
    }
    /**
     * 设置动态的内容
     */
    private void bindDynamicInfo() {
        //获得用户的头像
        ImageManager.getInstance().loadAvatar(userInfo.gender, userInfo.portraitUrl,
                mDynamicsIcoTv);
        //点击头像 跳转
        mDynamicsNicknameTv.setOnClickListener(this);
        mDynamicsIcoTv.setOnClickListener(this);
        mDynamicsVideoVv.setOnClickListener(this);
        //用户姓名
        mDynamicsNicknameTv.setText(userInfo.nickName);
        mDynamicsSignatureTv.setOnLongClickListener(this);

        mDynamicsAgeTv.setText(TimeUtil.getAgeFromBirthday(userInfo.birthday));
        //获得距离
        mDynamicsDistanceTv.setText(Logger.formatDistance((int) userInfo.distance));
        //显示用户等级
        mDynamicsGradeIv.setImageResource(levelIcons.getResourceId(userInfo.starLevel, 0));
        //动态时间
        mDynamicsTimeTv.setText(TimeUtil.formatTimeAgo(dynamicInfo.createdTime));
        //动态说明
        mDynamicsSignatureTv.setText(dynamicInfo.desc);
        //是否喜欢改动态
        mDynamicsGoodTv.setOnClickListener(this);
        mDynamicsShareTv.setOnClickListener(this);
        if (dynamicInfo.isLaud) {
            Logger.setDrawableLeft(mDynamicsGoodTv, R.mipmap.icon_dt_zan_on);
            mDynamicsGoodTv.setText("已赞");
            mDynamicsGoodTv.setTextColor(LBAppliction.appContext.getResources().getColor(R.color.main_app_color));
        } else {
            Logger.setDrawableLeft(mDynamicsGoodTv, R.mipmap.icon_dt_zan);
            mDynamicsGoodTv.setText("赞");
            mDynamicsGoodTv.setTextColor(LBAppliction.appContext.getResources().getColor(R.color.deputy_text_color));
        }
        //显示背景性别
        if (userInfo.gender == 0) {
            mDynamicsGenderBg.setBackgroundResource(R.drawable.app_gender_women_bg);
            mDynamicsGenderIv.setImageResource(R.mipmap.icon_sexy_nv);
        } else {
            mDynamicsGenderBg.setBackgroundResource(R.drawable.app_gender_man_bg);
            mDynamicsGenderIv.setImageResource(R.mipmap.icon_sexy_nan);
        }
        //设置线性布局
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearlayoutManager);
        //设置滑动的状态
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //拖动或者触摸并滚动
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mDynamicsVideoVv.pause();
                } else {
                    if (mDynamicsVideoVv.isShown()) {
                        mDynamicsVideoVv.play();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //根据情况显示视频或者图片
        if (dynamicInfo.videoUrl != null && dynamicInfo.videoUrl.size() > 0) {
            mDynamicsGv.setVisibility(View.GONE);
            mDynamicsVideoRl.setVisibility(View.VISIBLE);
            // A downloaded video is cached in the media directory with the post id as its file
            // name. onClick checks the same path and passes it to the downloader.
            String path = MediaPathUtil.getMediaDir() + dynamicInfo.dynamicId;
            File file = new File(path);
            // A cached file plays at once, with the cover, progress ring and button hidden.
            // Otherwise the first thumbnail is shown, which requires thumbUrl to hold at least one
            // entry, and playback waits for the button.
            if (file.exists()) {
                mDynamicsVideoIv.setVisibility(View.GONE);
                mDynamicsVideoProgress.setVisibility(View.GONE);
                mVideoDownOrPlayBtn.setVisibility(View.GONE);
                playVideo(path);
            } else {
                ImageManager.getInstance().loadCrossFade(dynamicInfo.thumbUrl.get(0), mDynamicsVideoIv);
            }
        } else if(dynamicInfo.imgUrl != null && dynamicInfo.imgUrl.size() > 0){
            mDynamicsGv.setVisibility(View.VISIBLE);
            imageAdapter = new ImageAdapter(dynamicInfo.imgUrl);
            //设置适配器
            mDynamicsGv.setAdapter(imageAdapter);
            mDynamicsGv.setOnItemClickListener(this);
        }
    }

    /**
     * Dispatches replies by event id. Each branch acts on getType 0; the download branch also
     * handles type 1 progress, and the fetch branch handles type 106.
     */
    @Override
    public void onEvent(EventMessage event) {
        long type = event.getId();
        if (type == 0x02000000) {//评论列表
            if (event.getType() == 0) {
                // The refresh indicator stops on any page reply, including one for another post.
                refreshLayout.refreshComplete();
                if (pageIndex > 1) {
                }
                String dynamicId = event.getText();
                // A page is accepted only for this post. The event text is matched against either
                // the bound post's id or the id from the intent, because dynamicInfo can still be
                // null while the fetch runs.
                if (dynamicId != null && (dynamicInfo != null && dynamicId.equals(dynamicInfo.dynamicId)
                        || dynamicsId != null && dynamicId.equals(dynamicsId))) {
                    List commentInfos = (List<PageCommentInfo>) event.getExtra();
                    // Page 1 replaces the list; a null or empty page adds nothing.
                    if (pageIndex == 1)
                        commentList.clear();
                    if (commentInfos != null && commentInfos.size() > 0) {
                        commentList.addAll(commentInfos);
                    }
                    if (commentList.size() < pageIndex * 20) {
                    }
                }
            }
        } else if (type == 0x04000000) { //下载视频
            if (event.getType() == 0) {
                // Completion events carry the download task. For type 0 tasks, the task's id and
                // name are checked against this post's userId and dynamicId before anything plays.
                FileDownloader.DownloadTask downloadTask = (FileDownloader.DownloadTask) event.getExtra();
                if (downloadTask == null)
                    return;
                if (downloadTask.type == 0) {
                    if (dynamicInfo == null || downloadTask.id != dynamicInfo.userId
                            || downloadTask.name != dynamicInfo.dynamicId)
                        return;
                    // Plays the first video URL, then hides the cover, progress ring and button.
                    playVideo(dynamicInfo.videoUrl.get(0));//播放视频
                    mDynamicsVideoIv.setVisibility(View.GONE);
                    mDynamicsVideoProgress.setVisibility(View.GONE);
                    mVideoDownOrPlayBtn.setVisibility(View.GONE);
                }
            } else if (event.getType() == 1) {
                // Progress events carry the URL in the text and the progress in the time field;
                // only those for this post's first video update the ring.
                String url = event.getText();
                if (dynamicInfo != null && dynamicInfo.videoUrl != null && dynamicInfo.videoUrl.size() > 0
                        && dynamicInfo.videoUrl.get(0).equals(url)) {
                    mDynamicsVideoProgress.setProgress((int) event.getTime());
                }
            }
        } else if (type == 0x20000000) { //发表评论
            if (event.getType() == 0) {
                // A ret of 0 means the comment was stored, and the current page is then fetched
                // again; any other value shows the failure toast.
                int ret = (int) event.getExtra();
                if (ret == 0) {
                    ToastUtils.show(this, getString(R.string.comment_success));
                    ClientUtils.getInstance().getCommentListDynamics(dynamicInfo.dynamicId, pageIndex, 20);
                } else
                    ToastUtils.show(this, getString(R.string.comment_fail));
            }
        } else if (type == 0x200000000000L) {//通过ID获取动态
            if (event.getType() == 0) {
                if (event.getExtra() != null) {
                    // The reply supplies both post and author, and the screen is then filled
                    // exactly as when they come in the intent.
                    DynamicDto dynamic = (DynamicDto) event.getExtra();
                    dynamicInfo = dynamic.dynamic;
                    userInfo = dynamic.user;
                    bindDynamicInfo();
                }
            } else if (event.getType() == 106) {
                ToastUtils.show(this, "该动态已经被删除");
                finish();
            }
        }
    }

    /**
     * Resumes the video whenever the window regains focus, e.g. after a dialog or another screen
     * closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            //当前视频获得焦点播放
            mDynamicsVideoVv.play();
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(String videoPath) {
        //暂停
        mDynamicsVideoVv.pause();
        //本地视频路径
        mDynamicsVideoVv.setVideoPath(videoPath);
        //播放
        mDynamicsVideoVv.play();
    }

    /**
     * Pauses playback before the activity stops; onWindowFocusChanged starts it again when focus
     * returns.
     */
    @Override
    protected void onStop() {
        if (mDynamicsVideoVv.isPlaying()) {
            //暂停
            mDynamicsVideoVv.pause();
        }
        super.onStop();
    }

    /**
     * The up arrow finishes through finishWithResult(false), the same path as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult(false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 结束并且返回结果
     */
    private void finishWithResult(boolean doDelete) {
        // Without a post no result is set and the screen just closes. Otherwise the caller
        // receives is_laud, is_del and the post id with RESULT_OK.
        if (dynamicInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("is_laud", dynamicInfo.isLaud);
            intent.putExtra("is_del", doDelete);
            intent.putExtra("dynamicsId", dynamicInfo.dynamicId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * The first back press closes the emoji panel if it is open; only a back press with the panel
     * already closed finishes with a result. After handling back it returns false, while other
     * keys go to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!keyboardPopup.hideEmotionIfShown()) {
                    finishWithResult(false);
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Handles the clicks wired in initViews and bindDynamicInfo. Most branches read dynamicInfo,
     * so they expect the post to be bound.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.dynamics_nickname_tv:
            case R.id.dynamics_ico_tv:
                //跳转到用户信息界面
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_info", userInfo);
                Intent personalIntent = new Intent(LBAppliction.appContext, UserInfoActivity.class);
                personalIntent.putExtras(bundle);
                LBAppliction.launchActivity(personalIntent);
                break;
            case R.id.dynamics_option_iv:

                // Delete stays visible only when the author's userId equals the current user's
                // userId.
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_dynamics_option, popupMenu.getMenu());
                if (userInfo == null || userInfo.userId != LBAppliction.getCurrentUser().userId) {
                    popupMenu.getMenu().findItem(R.id.dynamics_option_del).setVisible(false);
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.dynamics_option_report:
                                ToastUtils.show(DynamicsDetailsActivity.this, "举报成功");
                                break;
                            // Deletes through a one-item id list, then closes with is_del true and
                            // shows a toast.
                            case R.id.dynamics_option_del:

                                List<String> list = new ArrayList<String>();
                                list.add(dynamicInfo.dynamicId);
                                ClientUtils.getInstance().delDynamics(list);
                                finishWithResult(true);
                                ToastUtils.show(DynamicsDetailsActivity.this, "删除成功");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
                break;
            // Full-screen playback opens only once the video file exists at the cache path.
            case R.id.dynamics_video_vv: {//点击全屏播放
                String path = MediaPathUtil.getMediaDir() + dynamicInfo.dynamicId;
                File file = new File(path);
                if (file.exists()) {
                    Intent intent = new Intent(this, VideoActivity.class);
                    intent.putExtra(VideoActivity.EXTRA_VIDEO_PATH, path);
                    startActivity(intent);
                }
            }
            break;
            // Queues a download to the cache path only when the file is not there yet. Completion
            // and progress come back through onEvent, with task type 0.
            case R.id.dynamics_video_downorplay_btn: {// 点击下载并播放视频
                String path = MediaPathUtil.getMediaDir() + dynamicInfo.dynamicId;
                File file = new File(path);
                if (!file.exists()) {
                    FileDownloader.getInstance().enqueue(dynamicInfo.userId,
                            dynamicInfo.dynamicId, dynamicInfo.videoUrl.get(0), path,
                            0);
                }
            }
            break;
            // Only an unliked post reacts. In this branch isLaud is false, so laudNumber is 1 and
            // isLaud becomes true. The view then switches to the liked look, and the floating
            // label is hidden again after 1000 ms.
            case R.id.dynamics_good_tv: {
                if (!dynamicInfo.isLaud) {
                    //改动态的赞数量+1
                    int laudNumber = dynamicInfo.isLaud ? 0 : 1;
                    ClientUtils.getInstance().laudDynamics(laudNumber, dynamicInfo.dynamicId);
                    dynamicInfo.isLaud = !dynamicInfo.isLaud;
                    Logger.setDrawableLeft((TextView) view, R.mipmap.icon_dt_zan_on);
                    ((TextView) view).setText("已赞");
                    ((TextView) view).setTextColor(LBAppliction.appContext.getResources().getColor(R.color.main_app_color));
                    animationTv.setVisibility(View.VISIBLE);
                    animationTv.startAnimation(laudAnimation);
                    //启动动画效果，延长隐藏
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animationTv.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            }
            break;
            case R.id.dynamics_comment_tv: {
                showCommentInput(-1);
            }
            break;
            // The shared image is the first picture, else the first video thumbnail, else the app
            // icon. The text is the post description, and the target link carries the post id.
            case R.id.dynamics_share_tv: {//弹出话框，分享
                ShareDialog.ShareDialogBuilder shareDialog = new ShareDialog.ShareDialogBuilder(view.getContext());
                UMImage image = null;
                if (dynamicInfo.imgUrl != null && dynamicInfo.imgUrl.size() > 0) {
                    image = new UMImage(this, dynamicInfo.imgUrl.get(0));
                    shareDialog.setMedia(image);
                } else if (dynamicInfo.thumbUrl != null && dynamicInfo.thumbUrl.size() > 0) {
                    image = new UMImage(this, dynamicInfo.thumbUrl.get(0));
                    shareDialog.setMedia(image);
                } else {
                    shareDialog.setMedia(new UMImage(this, R.drawable.ic_launcher));
                }
                shareDialog.setText(dynamicInfo.desc)
                        .setTitle(getString(R.string.share_title))

                        .setTargetUrl("http://share.example/shares/appShare/dynamicDetail.html?id="+dynamicInfo.dynamicId)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                                                 @Override
                                                 public void onClick(DialogInterface activity, int which) {
                                                     activity.dismiss();
                                                 }
                                             }
                        ).setShareListener(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).create().show();
            }
            break;
            // The hint holds the reply prefix from showCommentInput, and the default hint counts
            // as empty. E.g. hint @nick： with text hi sends @nick：hi, while the default hint sends
            // just hi. The input then resets to the default hint.
            case R.id.add_comment: {//发表评论
                String text = commentInput.getHint().toString();
                if (text.equals(getString(R.string.chat_hint))) {
                    text = "";
                }
                ClientUtils.getInstance().addCommentDynamics(dynamicInfo.dynamicId, text + commentInput.getText().toString());
                commentInput.setHint(R.string.chat_hint);
                commentInput.setText(null);
                hideFaceLayout();
            }
            break;
        }
    }
    /**
     * 评论弹出键盘
     */
    public void showCommentInput(int position) {
        // A position of 0 or more replies to that entry of commentList and must lie within the
        // list; -1 uses the default hint. Focus is taken and the emoji panel is closed before the
        // keyboard is shown.
        if (position >= 0) {
            commentInput.setHint("@" + commentList.get(position).user.nickName + "：");
        } else {
            commentInput.setHint(getString(R.string.chat_hint));
        }
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        keyboardPopup.hidePanel(false);
        keyboardPopup.showKeyboard();
    }
    //点击图片放大
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //调用图片查看器
        Intent intent = new Intent(this , PagerImageActivity.class);
        //当前图片的位置
        intent.putExtra("position",position);
        //需要加载的图片list集合
        intent.putStringArrayListExtra("ImageUrl", (ArrayList<String>) dynamicInfo.imgUrl);
        // Opens the pager viewer at the tapped image with the whole list, using request code 1.
        // The cast above requires imgUrl to be an ArrayList.
        startActivityForResult(intent,1);
    }
    //长按说明复制
    @Override
    public boolean onLongClick(View v) {
        // Copies the full description text to the clipboard. Returning false leaves the long click
        // unconsumed.
        switch (v.getId()) {
            case R.id.dynamics_signature_tv:
                ClipboardManager manager = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ExpandableTextView textView = (ExpandableTextView) v;
                manager.setText(textView.getText().toString());
                ToastUtils.show(v.getContext(), "已复制到剪切板");
                break;
        }
        return false;
    }
    /**
     * 初始化评论布局
     */
    private void initCommentInput() {
        //添加表情面板
        if (commentInputHelper == null) {
            // The emoji view is created once and added to faceLayout at full width.
            commentInputHelper = new ChatFaceView(commentInput, this);
            faceLayout.addView(commentInputHelper.makeView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Links the content view, input, switch button and emoji panel so the keyboard and emoji
        // panel are managed together. It needs the views found in initViews.
        keyboardPopup = EmotionKeyboard.create(this)
                .setContentView(refreshLayout)
                .setEditText(commentInput)
                .setSwitchButton(faceButton)
                .setEmotionView(faceLayout)
                .setAdjustResize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pendingRunnable is removed from recyclerView only if one was set.
        if (pendingRunnable != null) {
            recyclerView.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public void onBackPressed() {
        // As in onKeyDown, back first closes the emoji panel; otherwise the default back handling
        // runs.
        if (!keyboardPopup.hideEmotionIfShown()) {
            super.onBackPressed();
        }
    }
}
