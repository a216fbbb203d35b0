/*
 * Shows a contribution ranking in a RecyclerView and lets the user open a contributor's profile or
 * follow and unfollow them. onBindViewHolder fills a row from the ContributionInfo at its
 * position, using a medal image for the first three places and a numbered badge for the rest. The
 * RankHolder click handler looks the entry up again by layout position, so the clicked row and the
 * contributions list must still match when the click arrives. The adapter and its holders share
 * the caller's contributions list and the context, and the context must be a BaseActivity for the
 * follow button to work.
 */
package com.ralredor.lovebirds.ui.liveroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ContributionInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.util.List;

public class LiveRoomRankAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null; getItemCount treats null as an empty ranking.
     */
    private List<ContributionInfo> contributions;

    public LiveRoomRankAdapter(List<ContributionInfo> contributions, Context context) {
        this.context = context;
        this.contributions = contributions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its layout params from the XML are not applied.
        // The next line sets full width and content height explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liveroom_rank, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RankHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hd, int position) {
        RankHolder holder = (RankHolder) hd;
        ContributionInfo info = contributions.get(position);

        // Entries with no user or with userId 0 are shown blank, with no follow button.
        if (info.userInfo != null && info.userInfo.userId != 0) {
            ImageManager.getInstance()
                    .loadAvatar(info.userInfo.gender, info.userInfo.portraitUrl, holder.mLiveroomRankIco);
            holder.mLiveroomRankNickname.setText(info.userInfo.nickName);
            holder.mLiveroomRankContribute.setText(Long.toString(info.totalPrice));
            // Place badge: positions 0 to 2 use medal images with the text cleared. Position 3 and
            // later show position+1, so the fourth row reads 4.
            if (position == 0) {
                holder.mLiveroomRankRanking.setBackgroundResource(R.mipmap.icon_paihangbang_top01);
                holder.mLiveroomRankRanking.setText("");
            } else if (position == 1) {
                holder.mLiveroomRankRanking.setBackgroundResource(R.mipmap.icon_paihangbang_top02);
                holder.mLiveroomRankRanking.setText("");
            } else if (position == 2) {
                holder.mLiveroomRankRanking.setBackgroundResource(R.mipmap.icon_paihangbang_top03);
                holder.mLiveroomRankRanking.setText("");
            } else {
                holder.mLiveroomRankRanking.setBackgroundResource(R.drawable.watch_rank_ranking);
                holder.mLiveroomRankRanking.setText(Integer.toString(position + 1));
            }

            // The follow button is hidden on the signed-in user's own row, found by matching
            // userId against LBAppliction.getCurrentUser().
            if (info.userInfo.userId == LBAppliction.getCurrentUser().userId) {
                holder.mLiveroomRankAttention.setVisibility(View.INVISIBLE);
            } else {
                holder.mLiveroomRankAttention.setVisibility(View.VISIBLE);
            }

            // Any nonzero follow value counts as followed.
            if (info.follow != 0) {
                holder.mLiveroomRankAttention.setImageResource(R.mipmap.icon_guanzhu_on);
            } else {
                holder.mLiveroomRankAttention.setImageResource(R.mipmap.icon_guanzhu_off);
            }
        } else {
            // Rows are recycled, so a blank entry clears the avatar, the texts and the follow
            // button that an earlier entry may have set.
            holder.mLiveroomRankIco.setImageDrawable(null);
            holder.mLiveroomRankNickname.setText("");
            holder.mLiveroomRankContribute.setText("");
            holder.mLiveroomRankRanking.setText("");
            holder.mLiveroomRankAttention.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return contributions == null ? 0 : contributions.size();
    }

    /**
     * The click targets are the avatar, the nickname and the follow button. As an inner class, the
     * holder reads its adapter's contributions and context.
     */
    public class RankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.liveroom_rank_ranking)
        TextView mLiveroomRankRanking;
        @Bind(R.id.liveroom_rank_ico)
        ImageView mLiveroomRankIco;
        @Bind(R.id.liveroom_rank_nickname)
        TextView mLiveroomRankNickname;
        @Bind(R.id.liveroom_rank_contribute)
        TextView mLiveroomRankContribute;
        @Bind(R.id.liveroom_rank_attention)
        ImageView mLiveroomRankAttention;

        public RankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mLiveroomRankIco.setOnClickListener(this);
            mLiveroomRankNickname.setOnClickListener(this);
            mLiveroomRankAttention.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // getLayoutPosition gives the row as it is currently laid out. The entry's userInfo is
            // read before checking which view was tapped.
            UserInfo userInfo = contributions.get(getLayoutPosition()).userInfo;
            switch (id) {
                case R.id.liveroom_rank_ico:
                case R.id.liveroom_rank_nickname:
                    // The avatar and the nickname share this branch. The profile opens through
                    // LBAppliction.launchActivity with the application context, not the adapter's
                    // context.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("user_info", userInfo);
                    Intent intent = new Intent(LBAppliction.appContext, UserInfoActivity.class);
                    intent.putExtras(bundle);
                    LBAppliction.launchActivity(intent);
                    break;
                // This branch casts context to BaseActivity to show the loading indicator, so any
                // other kind of context fails the cast.
                case R.id.liveroom_rank_attention:
                    ((BaseActivity) context).showLoading("");
                    // Chooses by the follow flag at click time: 0 calls addAttention and any other
                    // value calls deleteAttention. This method changes neither the flag nor the
                    // icon.
                    if (contributions.get(getLayoutPosition()).follow == 0) {
                        ClientUtils.getInstance().addAttention(userInfo.userId);
                    } else {
                        ClientUtils.getInstance().deleteAttention(userInfo.userId);
                    }
                    break;
            }
        }
    }
}
