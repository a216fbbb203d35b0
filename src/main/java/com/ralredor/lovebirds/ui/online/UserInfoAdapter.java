/*
 * Renders each UserInfo of a shared list as a nearby-style row. getView either reuses a recycled
 * row with the UserHolder kept in its tag, or inflates nearby_item and creates one. It then fills
 * avatar, name, last-active time, age badge, place and hobby tags from the user. Users carrying
 * serverInfo get a voice button that plays through the static AudioPlayer under the search source,
 * keyed by list position; the same key decides whether a row shows the playing animation.
 */
package com.ralredor.lovebirds.ui.online;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.nearby.holder.UserHolder;
import com.ralredor.lovebirds.ui.userinfo.AreaSelector;
import com.ralredor.lovebirds.util.AudioPlayer;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.widget.flowlayout.TagAdapter;

import java.util.List;

public class UserInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so the owner's edits appear after notifyDataSetChanged; a null list
     * yields zero rows.
     */
    private List<UserInfo> users = null;
    private boolean showTip = false;
    private int[] tipColors = new int[]{
            R.color.tip_color_1,
            R.color.tip_color_2,
            R.color.tip_color_3,
            R.color.tip_color_4,
            R.color.tip_color_5,
            R.color.tip_color_6,
            R.color.tip_color_7,
            R.color.tip_color_8,
            R.color.tip_color_9};

    public UserInfoAdapter(Context c, List<UserInfo> u) {
        this.context = c;
        users = u;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow a user if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final UserInfo user = users.get(position);
        UserHolder holder;
        // A recycled row already carries its holder in the tag, so only new rows pay for inflation
        // and view lookup. Each field below must be set on both paths, because a recycled row
        // still shows the previous user's values.
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.nearby_item, parent, false);
            holder = new UserHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (UserHolder) view.getTag();
        }
        // Bit 8 of identityCode decides the play icon: 12 (8+4) has it and shows the icon, while 4
        // leaves the icon invisible but still taking space.
        if ((user.identityCode & 8) == 0) {
            holder.mNearbyPlayIv.setVisibility(View.INVISIBLE);
        } else {
            holder.mNearbyPlayIv.setVisibility(View.VISIBLE);
        }
        ImageManager.getInstance().loadAvatarTransformed(user.gender, user.portraitUrl, holder.mNearbyIconIv);
        holder.mNearbyNameTv.setText(user.nickName);//set user nick name
        holder.mNearbyPriceTv.setText(TimeUtil.formatTimeAgo(user.lastOpTime));
        Logger.setAgeText(context, holder.mNearbyAgeTv, TimeUtil.getAgeFromBirthday(user.birthday));
        //set the address
        if (AreaSelector.queryCityName(context, String.valueOf(user.cityId)).length() > 2) {
            holder.mNearbyAddrTv.setText(AreaSelector.queryCityName(context, String.valueOf(user.cityId).substring(0, 2)));
        }
        holder.mNearbyAddrTv.setText(AreaSelector.queryProvinceName(context, String.valueOf(user.provinceId)) + "-" +
                AreaSelector.queryCityName(context, String.valueOf(user.cityId)));
        //set age
        holder.mNearbyAgeTv.setText(TimeUtil.getAgeFromBirthday(user.birthday));
        // gender 0 gets the women's badge and icon; every other value gets the men's.
        if (user.gender == 0) {
            holder.mNearbyAgeTv.setBackgroundResource(R.drawable.app_gender_women_bg);
            Logger.setDrawableLeft(holder.mNearbyAgeTv, R.mipmap.icon_sexy_nv);
        } else {
            holder.mNearbyAgeTv.setBackgroundResource(R.drawable.app_gender_man_bg);
            Logger.setDrawableLeft(holder.mNearbyAgeTv, R.mipmap.icon_sexy_nan);
        }
        if (user.serverInfo != null) {
            // Position plus the search source identify the playing row, so after scrolling a
            // rebound row shows the animation only if its position is the one playing.
            if (AudioPlayer.isPlayingAt(AudioPlayer.VoiceSource.search, position)) {
                AnimationDrawable ad = (AnimationDrawable) LBAppliction.appContext.getResources().getDrawable(R.drawable.near_voice_play_anim);
                holder.mNearbyPlayIv.setImageDrawable(ad);
                ad.start();
            } else
                holder.mNearbyPlayIv.setImageResource(R.mipmap.icon_fujin_yuyintubiao03);
            holder.mNearbyPlayIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a network the tap does nothing. Playback started elsewhere is
                    // stopped first unless it is this very row. Then the user's introduction URL
                    // plays with this row's icon handed to the player.
                    if (Logger.isNetworkAvailable(view.getContext())) {
                        if (!AudioPlayer.isPlayingAt(AudioPlayer.VoiceSource.search, position)
                                && AudioPlayer.isPlaying())
                            AudioPlayer.stop();
                        ImageView icon = (ImageView) view;
                        AudioPlayer.play(user.serverInfo.getIntroduceUrl(), AudioPlayer.VoiceSource.search, position,
                                icon);
                    }
                }
            });
        }
        if (user.userLabel != null && user.userLabel.hobby != null) {
            holder.mNearbyHobbyTl.setClickable(false);
            holder.mNearbyHobbyTl.setAdapter(new TagAdapter<String>(
                    Logger.toLabelList(user.userLabel)));
        } else {
            // Removing the tag views keeps a recycled row from showing the previous user's
            // hobbies.
            holder.mNearbyHobbyTl.removeAllViews();
        }
        // Distance stays hidden in both branches; only users with serverInfo show the voice row,
        // separator line and address.
        if (user.serverInfo != null) {
            holder.mNearbyPlayLl.setVisibility(View.VISIBLE);
            holder.mNearbyDistanceTv.setVisibility(View.GONE);
            holder.mNearbyAddrTv.setVisibility(View.VISIBLE);
            holder.mNearbyLineLl.setVisibility(View.VISIBLE);
        } else {
            holder.mNearbyPlayLl.setVisibility(View.GONE);
            holder.mNearbyLineLl.setVisibility(View.GONE);
            holder.mNearbyDistanceTv.setVisibility(View.GONE);
            holder.mNearbyAddrTv.setVisibility(View.GONE);
        }


        return view;
    }

}
