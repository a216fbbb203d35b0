/*
 * Plays recorded videos of a live room and lets the user pull down to reload the room's video
 * list. onCreate takes the room, the video list and the starting index from the launching intent,
 * or the room and list from saved state when the intent lacks them. It then builds the player, the
 * refresh layout and the list adapter in that order. A pull asks ClientUtils for the first page of
 * videos, and the reply arrives as an event with id 131072 that onEvent copies into videoList.
 * onPause, onStart and onDestroy stop the player, resume it from the saved offset, and release it.
 */
package com.ralredor.lovebirds.ui.liveroom;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import bf.cloud.android.playutils.VodPlayer;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.LiveRoomVideoInfo;
import com.ralredor.lovebirds.sdk.VedioLiveInfo;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ShareDialog;
import com.ralredor.lovebirds.widget.bflive.BFMediaPlayerControllerVod;
import com.ralredor.lovebirds.widget.bflive.OnShareClickListener;
import com.ralredor.lovebirds.widget.bflive.OnUserInfoClickListener;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoRoomActivity extends BaseActivity {

    private VodPlayer player;
    private BFMediaPlayerControllerVod playerController;
    private VedioLiveInfo liveInfo;
    /**
     * Shared with the thumbnail adapter. onEvent refills it in place, so the same list object
     * stays in use.
     */
    private ArrayList<LiveRoomVideoInfo> videoList = new ArrayList<>();
    private VideoThumbAdapter adapter;
    private PtrClassicFrameLayout refreshLayout;
    Handler handler = new Handler();
    /**
     * Playback offset saved in onPause. onStart resumes from it only when it is positive, then
     * sets it to -1.
     */
    private long playbackPosition;
    /**
     * Index in videoList of the video to play first; defaults to 0.
     */
    private int position = 0;
    /**
     * Page number for list requests of 10 videos each; a refresh resets it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarTint(false);
        setContentView(R.layout.activity_videoroom);

        position = getIntent().getIntExtra("liveroom_video_position", 0);
        liveInfo = getIntent().getParcelableExtra("liveroom_info");
        videoList = getIntent().getParcelableArrayListExtra("liveroom_video_list");
        // Falls back to the values stored by onSaveInstanceState when the intent lacks either
        // extra. position is read only from the intent.
        if (liveInfo == null || videoList == null) {
            liveInfo = savedInstanceState.getParcelable("liveroom_info");
            videoList = savedInstanceState.getParcelableArrayList("liveroom_video_list");
        }


        // Event id of the room's video list
        startTimer(131072L);
        // initVideoList uses refreshLayout, which initRefreshLayout assigns, so these calls must
        // keep this order.
        initPlayer();
        initRefreshLayout();
        initVideoList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the same two keys that onCreate falls back to. The video index and the playback
        // offset are not saved.
        outState.putParcelable("liveroom_info", liveInfo);
        outState.putParcelableArrayList("liveroom_video_list", videoList);
    }

    private void initPlayer() {
        playerController = (BFMediaPlayerControllerVod) findViewById(R.id.media_controller_vod);
        playerController.setOnClickShareLiveListener(new OnShareClickListener() {
            @Override
            public void onShareClick() {
                // The share link carries the room's roomId as a query parameter. The dialog's text
                // and image come from the room's title and cover image URL.
                new ShareDialog.ShareDialogBuilder(VideoRoomActivity.this)
                        .setText(liveInfo.title)
                        .setTitle(getString(R.string.share_title))
                        .setTargetUrl("http://www.share.example/shares/appShare/live.html?roomId=" + liveInfo.roomId)
                        .setMedia(new UMImage(VideoRoomActivity.this, liveInfo.liveImgUrl))
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setShareListener(new UMShareListener() {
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
        });

        playerController.setOnClickUserInfoListener(new OnUserInfoClickListener() {
            @Override
            public void onUserInfoClick() {
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_info", liveInfo.userInfo);
                Intent intent = new Intent(VideoRoomActivity.this, UserInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The controller supplies the player, and the cast expects a VodPlayer.
        player = (VodPlayer) playerController.getPlayer();
        // Starts playback only when the chosen index is inside the list: index 3 needs at least 4
        // videos. Otherwise the player is left idle.
        if(videoList != null && videoList.size() > position){
            player.setDataSource(videoList.get(position).videoUrl);
            player.start();
        }

    }

    private void initRefreshLayout() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.videoroom_refresh);
    }

    private void initVideoList() {
        adapter = new VideoThumbAdapter(videoList);
        refreshLayout.setPtrHandler(new com.ralredor.lovebirds.widget.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads the first page of 10 videos. The result arrives later in
                // onEvent, not here.
                page = 1;
                ClientUtils.getInstance().getVideoListByRoomId(liveInfo.roomId, page, 10);
            }
        });

    }

    @Override
    public void onEvent(EventMessage event) {
        // Handles only the video list event that onCreate registered with startTimer.
        if(event.getId() == 131072L){
            if(event.getType() == 0){
                // Type 0 carries the list as the event's extra. A null list leaves the current
                // videos in place, but the adapter is still notified.
                List<LiveRoomVideoInfo> list = (List<LiveRoomVideoInfo>) event.getExtra();
                if(list != null) {
                    // Cleared and refilled rather than reassigned, so the adapter built from
                    // videoList sees the new entries.
                    videoList.clear();
                    videoList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                if (videoList.size() < page * 10) {

                }
            }

            // Runs for every event with this id, whatever its type, so a pending refresh is always
            // ended.
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void onPause() {
        // Reads the offset before stopping. The stop is posted to the main looper, so it runs
        // after onPause returns.
        playbackPosition = player.getCurrentPosition();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                player.stop();
            }
        });
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Waits 100 ms before resuming. On the first start, playbackPosition is 0, so nothing
        // happens here and initPlayer's own start stands. After a pause, a saved offset such as
        // 42000 is passed to start and then set to -1, so later starts do not seek again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(playbackPosition > 0){
                    player.start((int) playbackPosition);
                    playbackPosition = -1;
                }
            }
        }, 100);

        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Releases the player first, then finalizes the controller.
        player.release();
        player = null;
        try {
            // finalize is declared to throw Throwable, so the call must be wrapped, and any
            // failure is only printed.
            playerController.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onDestroy();
    }
}
