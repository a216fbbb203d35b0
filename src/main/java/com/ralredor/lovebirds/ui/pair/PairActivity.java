/*
 * Runs the pairing screen, where a find button moves the integer field state through its steps: 0
 * is idle, 1 is searching, 2 is set by setReadyState, 3 means confirmed and 4 means matched.
 * onFindClick starts the water ripple, fades in a clue from storyHandler, requests a pick from
 * SdkManager and posts timed messages to uiHandler. A PICK_CALLBACK device event with code 0
 * stores the partner and animates the partner's round head in. Any other code calls resetUi, which
 * onResume also calls after it reloads the current user, so each visit starts from state 0.
 * onCreate parses the clue XML, binds the views and builds the shared slide animations.
 */
package com.ralredor.lovebirds.ui.pair;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.common.AppUtils;
import com.ralredor.lovebirds.common.DeviceEvent;
import com.ralredor.lovebirds.common.EventType;
import com.ralredor.lovebirds.common.ImageUrls;
import com.ralredor.lovebirds.image.ImageLoader;
import com.ralredor.lovebirds.notifyservice.AppSession;
import com.ralredor.lovebirds.sdk.SdkManager;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.core.ServiceStatus;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class PairActivity extends BaseActivity {


    /**
     * Ripple animation that starts when a search begins and stops on reset or on a match.
     */
    WaterView waterView;

    /**
     * Shows the current user's photo; it is updated in onResume and on USERINFO_UPDATE events.
     */
    PhotoZuobiaoView photoView;

    Button findButton;

    /** 与对方相聊中的标题(昵称) **/
    TextView joinText;

    /** 与对方相聊中的头像 **/
    ImageView headImage;

    /**
     * Set to 5 just before message 1 or 2 is posted to uiHandler in onFindClick.
     */
    int waitSeconds;

    /** Current step of the pairing flow. */
    int state = 0;

    /**
     * Filled from the event data of a PICK_CALLBACK whose code is 0.
     */
    UserInfo partnerInfo;
    /**
     * Reloaded from AppSession in every onResume; onFindClick and onEvent read its fields, so they
     * depend on that reload having run.
     */
    UserInfo myInfo;

    /**
     * ImageView created in onCreate but not placed in the layout by this code; it serves only as
     * the target of the avatar download in onResume, whose result goes to PhotoLoadListener.
     */
    private ImageView avatarView;

    /**
     * Message codes used in this class are 0 (sent once in onCreate), 1 and 2 (search and confirm
     * steps) and 1001 (retry while the service is busy); onDestroy removes 0, 1, 2 and 4 through
     * 9.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new PairHandler(this);

    /**
     * setFillAfter keeps the clue opaque after the 3-second fade instead of snapping back to
     * transparent.
     */
    final void showClue() {
        clueText.setText(storyHandler.getClue());
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(3000);
        alphaAnim.setFillAfter(true);
        clueText.startAnimation(alphaAnim);
    }

    /**
     * Uses the activity's shared slideIn, built in onCreate, which moves the view from one screen
     * width to the right into place over 2 s.
     */
    static void slideInImage(PairActivity activity, ImageView view) {
        view.startAnimation(activity.slideIn);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Removing messages 1 and 2 at the end stops a pending search or confirm step from running
     * after the screen has gone back to idle; canStart is cleared only when bgFrame exists.
     */
    final void resetUi() {
        state = 0;

        if (clueText != null) {
            clueText.setText("");
            clueText.clearAnimation();
        }

        if (bgFrame != null) {
            canStart = false;
            bgFrame.clearAnimation();
            bgFrame.setVisibility(View.INVISIBLE);
        }

        headImage.setVisibility(View.INVISIBLE);
        findButton.setText(getText(R.string.page_pair_start_find));
        findButton.setEnabled(true);
        findButton.setVisibility(View.VISIBLE);

        waterView.stopWater();

        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
    }

    /**
     * Set false by resetUi when bgFrame exists, and true by fadeInBackground and allowStart.
     */
    boolean canStart = true;

    /**
     * Plays the shared slideOut, which moves the view one screen width to the left over 2 s, and
     * sets the view GONE right away.
     */
    static void slideOutImage(PairActivity activity, ImageView view) {
        view.startAnimation(activity.slideOut);
        view.setVisibility(View.GONE);
    }

    /**
     * State 2 is the only state in which the next find click takes the confirm branch of
     * onFindClick.
     */
    static void setReadyState(PairActivity activity) {
        activity.state = 2;
    }

    /** Starts a search or confirms the current one, depending on the state. */
    static void onFindClick(PairActivity activity) {
        // Only states 0 and 2 react, so clicks during states 1, 3 and 4 do nothing.
        if (activity.state == 0) {
            activity.state = 1;
            AppUtils.logEvent();
            activity.waterView.startWater();
            activity.showClue();
            // When busy, state is already 1 but no pick is requested; message 1001 is posted for 1
            // s later, and the button stays enabled.
            if (ServiceStatus.busy) {
                // try again later
                activity.uiHandler.sendEmptyMessageDelayed(1001, 1000);
            }
            else {
                AppUtils.logEvent();
                // A gender of 1 requests pick 1; every other gender value, including 0, requests
                // pick 2.
                if (activity.myInfo.gender == 1) {
                    SdkManager.getInstance().requestPick(1);
                }
                else {
                    SdkManager.getInstance().requestPick(2);
                }
                // The button is disabled before message 1 is posted, so a second search cannot
                // start while this one runs.
                activity.waitSeconds = 5;
                activity.findButton.setEnabled(false);
                activity.uiHandler.sendEmptyMessage(1);
            }
        }
        else if (activity.state == 2) {
            // Confirm step: state moves from 2 to 3 and message 2 is posted with a fresh 5-second
            // wait.
            activity.state = 3;
            AppUtils.logEvent();
            activity.findButton.setEnabled(false);
            activity.waitSeconds = 5;
            activity.uiHandler.sendEmptyMessage(2);
        }
    }

    /**
     * canStart becomes true even when bgFrame is null; the 2-second fade and its BgFadeListener
     * run only when the frame exists.
     */
    static void fadeInBackground(PairActivity activity) {
        activity.canStart = true;
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(2000);
        alphaAnim.setFillAfter(true);
        alphaAnim.setAnimationListener(new BgFadeListener(activity));
        if (activity.bgFrame != null) {
            activity.bgFrame.startAnimation(alphaAnim);
        }
    }

    static void allowStart(PairActivity activity) {
        activity.canStart = true;
    }

    /** 设备事件提醒. **/
    @Override
    public final void onEvent(DeviceEvent e) {
        // The two event types are checked by separate if statements, and any other type is
        // ignored.
        EventType type = e.type;
        if (type == EventType.USERINFO_UPDATE) {
            photoView.setPhoto(ImageUrls.loadPhoto(myInfo.userId, myInfo.photoKey));
        }

        if (type == EventType.PICK_CALLBACK) {
            if (e.code == 0) {
                // Messages 1 and 2 are removed so pending search or confirm steps cannot run after
                // the match has been shown.
                state = 4;
                partnerInfo = (UserInfo) e.data;

                findButton.setVisibility(View.INVISIBLE);
                AppUtils.logEvent();
                uiHandler.removeMessages(1);
                uiHandler.removeMessages(2);
                waterView.stopWater();
                clueText.setText("");

                joinText.setVisibility(View.VISIBLE);
                joinText.setText(partnerInfo.nickname + " " + getString(R.string.page_pair_join_char));

                headImage.setVisibility(View.VISIBLE);
                // The partner's photo is cropped to a circle before it is shown in headImage.
                Bitmap bitmap = AppUtils.toCircle(ImageUrls.loadPhoto(partnerInfo.userId
                        , partnerInfo.photoKey));
                headImage.setImageBitmap(bitmap);
                // Scales from 0 to full size about the view's centre (pivot 0.5 of its own size)
                // while fading from 0 to 1, both over 2 s; AnimationSet(true) gives both parts one
                // shared interpolator.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1
                        , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(2000);
                scaleAnimation.setFillAfter(true);

                AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
                alphaAnim.setDuration(2000);
                alphaAnim.setFillAfter(true);

                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(alphaAnim);
                animationSet.setFillAfter(true);
                animationSet.setFillEnabled(true);

                headImage.setAnimation(animationSet);
                animationSet.setAnimationListener(new SetAnimListener(this));
                animationSet.startNow();
            }
            else {
                // Any non-zero result code puts the screen back to idle and state 0.
                resetUi();
            }
        }
    }

    /**
     * SAX handler filled in onCreate from the story asset; showClue takes its clues from here.
     */
    StoryHandler storyHandler;
    private TextView clueText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show the Up button in the action bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle(R.string.page_title_pair);
        ColorDrawable back = new ColorDrawable(getResources().getColor(R.color.main_tab_back));
        // Alpha 0 makes the action bar background fully transparent while keeping the colour
        // resource.
        back.setAlpha(0);
        getActionBar().setBackgroundDrawable(back);

        // 初始化界面.
        registerEventListener();
        avatarView = new ImageView(this);
        setContentView(R.layout.fragment_pair);
        waterView = (WaterView) findViewById(R.id.waterView);

        try {
            // A language of "zh" selects storys_zh.xml and any other language selects storys.xml;
            // any parse or IO error is only printed, so the screen still opens.
            String language = AppUtils.getLanguage(this).equals("zh") ? "storys_zh.xml" : "storys.xml";
            SAXParserFactory saxPF = SAXParserFactory.newInstance();
            SAXParser saxParser = saxPF.newSAXParser();
            storyHandler = new StoryHandler();
            InputStream inputStream = getAssets().open(language);
            saxParser.parse(inputStream, storyHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        clueText = (TextView) findViewById(R.id.clueText);
        clueText.setOnClickListener(new ClueClickListener(this));
        photoView = (PhotoZuobiaoView) findViewById(R.id.photoZuobiaoView);

        findButton = (Button) findViewById(R.id.findBtn);
        joinText = (TextView) findViewById(R.id.chatJoinText);
        headImage = (ImageView) findViewById(R.id.pairHead);
        // Message 0 is posted only after findButton, joinText and headImage have been bound.
        uiHandler.sendEmptyMessage(0);
        findButton.setOnClickListener(new HeadClickListener(this));

        // 设置背景图片动画.
        bgFrame = (FrameLayout) findViewById(R.id.pair_page_bg_fram);
        leftImage = (ImageView) findViewById(R.id.pair_page_bg_left_image);
        rightImage  = (ImageView) findViewById(R.id.pair_page_bg_right_image);

        // For example, on a 1080-pixel-wide display slideIn starts 1080 px to the right and
        // slideOut ends 1080 px to the left, each taking 2 s.
        int screenWidth = ((WindowManager)getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // 创建动画
        slideIn  = new TranslateAnimation(screenWidth, 0, 0, 0);
        slideIn.setDuration(2000);
        slideOut = new TranslateAnimation(0, -screenWidth, 0, 0);
        slideOut.setDuration(2000);
    }

    Animation slideIn;
    Animation slideOut;
    ImageView leftImage;
    ImageView rightImage;
    FrameLayout bgFrame;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventListener();

        // Pending messages are removed so uiHandler does not act on this activity after it has
        // been destroyed.
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
        uiHandler.removeMessages(4);

        uiHandler.removeMessages(0);
        uiHandler.removeMessages(5);
        uiHandler.removeMessages(6);
        uiHandler.removeMessages(7);
        uiHandler.removeMessages(8);
        uiHandler.removeMessages(9);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // 按下ActionBar的应用图标.
            case android.R.id.home:
                // Navigates up only when a parent activity is declared, but returns true in both
                // cases, so the home press is always consumed.
                if (NavUtils.getParentActivityName(this) != null) {
                    NavUtils.navigateUpFromSameTask(this);
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        myInfo = AppSession.getInstance().currentUser;
        // A non-empty avatar URL starts an asynchronous download; otherwise the locally stored
        // photo is shown straight away.
        if (myInfo.avatarUrl != null && !myInfo.avatarUrl.equals("")) {
            ImageLoader.getInstance().getEngine().displayImage(
                    ImageUrls.getAvatarUrl(myInfo.avatarUrl)
                    , avatarView
                    , new PhotoLoadListener(this));
        }
        else {
            photoView.setPhoto(ImageUrls.loadPhoto(myInfo.userId
                    , myInfo.photoKey));
        }

        // Resetting on every resume means that coming back to the screen always starts from state
        // 0.
        resetUi();
    }
}
