/*
 * Shows a grid of games and launches PlayGamesActivity for the chosen one. It passes the grid
 * position as the "position" extra, and PlayGamesActivity uses that extra to pick its fragment.
 * onCreate binds the views, caches the device status, installs the click handling and then fills
 * the grid from a fixed list of enabled flags. Device status events update the icon, and a status
 * of 1 closes the screen.
 */
package com.ralredor.lovebirds.ui.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.play.videoplayer.VideoPlayerActivity;
import com.ralredor.lovebirds.ui.shop.adapter.ExperienceGameAdapter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 玩游戏中心的自娱自乐界面
 */
public class PlayMyselfActivity extends BaseActivity {

    //GridView中具体游戏
    private final static int GOLDFINGER = 0;
    /**
     * These grid positions double as the "position" values that PlayGamesActivity switches on, so
     * both sides must stay equal.
     */
    private final static int MUSIC_LOCAL = 3;
    private final static int MUSIC_NETWORK = 4;

    private ExperienceGameAdapter adapter;
    /**
     * Holds one flag per grid cell, in cell order. The adapter receives this list, so its size
     * sets how many cells the grid has.
     */
    private List<Boolean> enabledList = new ArrayList<Boolean>();
    /**
     * Holds the status read at creation. onEvent then refreshes it on status 3 and sets it to 0 on
     * status 1.
     */
    private int deviceStatus;

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.playMyslefGames_gv)
    GridView playMyslefGamesGv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playmyself);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        //注册事件
        startTimer(8589934592L);
        // This read must happen before setupData, which chooses the icon from deviceStatus.
        deviceStatus = ClientUtils.getInstance().getDeviceStatus();

        initViews();
        setupItemClick();
        setupData();
    }

    private void initViews() {
    }

    private void setupItemClick() {
        playMyslefGamesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PlayMyselfActivity.this, PlayGamesActivity.class);
                Intent videoIntent = new Intent(PlayMyselfActivity.this, VideoPlayerActivity.class);
                // Only positions 0, 3 and 4 start an activity. Tapping cell 1 or cell 2 does
                // nothing.
                switch (position) {
                    case GOLDFINGER:
                        intent.putExtra("position",GOLDFINGER);
                        startActivity(intent);
                        break;
                    case MUSIC_LOCAL:
                        intent.putExtra("position", MUSIC_LOCAL);
                        startActivity(intent);
                        break;
                    case MUSIC_NETWORK:
                        intent.putExtra("position", MUSIC_NETWORK);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void setupData() {
        titleTv.setText("自娱自乐");
        if (deviceStatus == 3) {
            commitBt.setImageResource(R.mipmap.icon_tonghua_lanya_on);
        } else {
            commitBt.setImageResource(R.mipmap.icon_tonghua_lanya_off);
        }
        // The five flags mark cells 0, 3 and 4 as true. These are exactly the positions the click
        // switch handles.
        enabledList.add(true);
        enabledList.add(false);
        enabledList.add(false);
        enabledList.add(true);
        enabledList.add(true);
        // The adapter is given the list and this activity as its two arguments.
        adapter = new ExperienceGameAdapter(enabledList, this);
        playMyslefGamesGv.setAdapter(adapter);
    }

    @OnClick(R.id.back_bt)
    public void onClick() {
        finish();
    }

    @Override
    public void onEvent(EventMessage message) {
        // super.onEvent runs first, so the base class handling happens before this screen reacts.
        super.onEvent(message);
        if (message.getId() == 8589934592L) {
            final int status = message.getType();
            if (status == 3) {
                deviceStatus = ClientUtils.getInstance().getDeviceStatus();
                commitBt.setImageResource(R.mipmap.icon_tonghua_lanya_on);
            } else if (status == 1) {
                // On status 1 the screen resets its cached status, shows the "_off" icon and
                // closes itself, returning to whatever screen launched it.
                deviceStatus = 0;
                commitBt.setImageResource(R.mipmap.icon_tonghua_lanya_off);
                finish();
            }
        }
    }

}
