/*
 * Shows one image per game slot in a list, with one Boolean per position choosing which state to
 * draw. getView inflates an item only when there is no row to reuse, keeps its ViewHolder in the
 * view tag, and then picks a drawable by both the flag and the position. Each position therefore
 * stands for one fixed game.
 */
package com.ralredor.lovebirds.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

import java.util.ArrayList;
import java.util.List;

public class ExperienceGameAdapter extends BaseAdapter{

    private Context context;
    private List<Boolean> gameStates=new ArrayList<>();
    /**
     * Keeps the caller's list itself rather than a copy; getCount and getView read it on each
     * call.
     */
    public ExperienceGameAdapter(List<Boolean> gameStates, Context context) {
        this.gameStates = gameStates;
        this.context=context;
    }

    @Override
    public int getCount() {
        return gameStates.size();
    }

    @Override
    public Object getItem(int position) {
        return gameStates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // stored in the tag; otherwise the tag already holds the holder made here.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_games_iv,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // A true flag sets a selector as the background for slots 0, 3 and 4; positions 1 and 2
        // get nothing in this branch.
        if (gameStates.get(position)){
            switch (position){
                case 0:
                    //金手指

                    viewHolder.gamesItemIv.setBackgroundResource(R.drawable.selector_goldfinger);

                    break;
                case 3:

                    //共振音乐
                    viewHolder.gamesItemIv.setBackgroundResource(R.drawable.selector_gamemusic);
                    break;
                case 4:

                    //共振电影
                    viewHolder.gamesItemIv.setBackgroundResource(R.drawable.selector_gamemovice);
                    break;

            }
        }else {
            // A false flag sets an off-state image as the foreground for slots 1 to 4; slot 0 gets
            // nothing in this branch.
            switch (position){
                case 1://擦火花

                    viewHolder.gamesItemIv.setImageResource(R.drawable.img_mine_myapply_monitiyan_cahuohua_off);
                    break;
                case 2:
                    //经典模式
                    viewHolder.gamesItemIv.setImageResource(R.drawable.img_mine_myapply_monitiyan_jingdianmoshi_off);
                    break;
                case 3:
                    viewHolder.gamesItemIv.setImageResource(R.drawable.img_mine_myapply_monitiyan_gongzhenyinyue_off);
                    //共振音乐
                    break;
                case 4:
                    //共振电影
                    viewHolder.gamesItemIv.setImageResource(R.drawable.img_mine_myapply_monitiyan_gongzhendianying_off);
                    break;
            }
        }
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.gamesItem_iv)
        ImageView gamesItemIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
