/*
 * Shows the experience screen as a grid of five game tiles, of which only the first is marked
 * unlocked, and the back button closes the screen. onCreate sets the layout and binds the views,
 * then wires the grid's selector and click listener before giving it its adapter.
 */
package com.ralredor.lovebirds.ui.play;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.shop.adapter.ExperienceGameAdapter;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验模式activity
 */
public class ExperienceActivity extends BaseActivity {

    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.game_cpGv)
    GridView gameCpGv;
    private ExperienceGameAdapter gameAdapter;
    private List<Boolean> gameUnlocked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exprience);
        // Binding must come before the init steps, because all of them use the bound gameCpGv or
        // titleTv.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        initGridSelector();
        initGridListener();
        initGameList();
    }

    private void initGridSelector() {
        // A transparent selector stops the grid from drawing a highlight over a pressed tile.
        gameCpGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initGridListener() {
        gameCpGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Only position 0 opens a game, starting PlayGamesActivity with 0 as its position
                // extra. Taps on any other tile fall to default and do nothing.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(ExperienceActivity.this, PlayGamesActivity.class);
                        intent.putExtra("position", 0);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化游戏数据
     */
    private void initGameList() {
        titleTv.setText("模拟体验");
        // There is one flag per tile, in grid order. The first is unlocked and the other four are
        // locked, so the adapter gets five entries.
        gameUnlocked.add(true);
        gameUnlocked.add(false);
        gameUnlocked.add(false);
        gameUnlocked.add(false);
        gameUnlocked.add(false);
        gameAdapter = new ExperienceGameAdapter(gameUnlocked, this);
        gameCpGv.setAdapter(gameAdapter);
    }

    @OnClick(R.id.back_bt)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_bt) {
            finish();
        }
    }
}
