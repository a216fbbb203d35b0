/*
 * Feeds a list of live rooms to an AdapterView at two rooms per row, and opens the watch screen
 * for the room the user taps. getView maps row p to list entries 2p and 2p+1, reuses a row's
 * holder through the view tag, and stores p as the tag of each cell's click container. The
 * holder's onClick reads that tag back and adds 0 or 1 for the cell. Both methods therefore rely
 * on the same 2p + cell arithmetic over the shared liveInfos list.
 */
package com.ralredor.lovebirds.ui.liveroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.VedioLiveInfo;

import java.util.List;

public class LiveRoomAdapter extends BaseAdapter {

    /**
     * Holds the caller's own list, not a copy, and every index into it is row*2 or row*2+1.
     */
    private List<VedioLiveInfo> liveInfos;
    private Context context;

    // Each row shows two rooms
    @Override
    public int getCount() {
        // Rounds up: 5 rooms give 5/2 + 5%2 = 2 + 1 = 3 rows, and the last row holds one room. An
        // empty list gives 0 rows.
        return liveInfos.size() / 2 + liveInfos.size() % 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index itself, not a room, so callers that need the rooms must read
        // liveInfos.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveRoomHolder holder = null;
        View view = null;
        // Row 2 always reads entry 4, and reads entry 5 only when the list has at least 6 rooms;
        // otherwise info2 stays null.
        VedioLiveInfo info1 = liveInfos.get(position * 2);
        VedioLiveInfo info2 = null;
        if (liveInfos.size() > position * 2 + 1) {
            info2 = liveInfos.get(position * 2 + 1);
        }

        // A new row stores its holder as the tag. A recycled row gets the holder back from the
        // tag, and the holder's itemView is that recycled view.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_live_room, null);
            holder = new LiveRoomHolder(view);
            view.setTag(holder);
        } else {
            holder = (LiveRoomHolder) convertView.getTag();
            view = holder.itemView;
        }

        ImageManager.getInstance().loadCrossFade(info1.liveImgUrl, holder.mLiveroomImageFirst);
        holder.mLiveroomTitleFirst.setText(info1.title);
        holder.mLiveroomPeopleFirst.setText(Integer.toString(info1.viewers));
        // Stores the row index, not the list index; onClick turns it back into 2*row + cell.
        holder.mLiveroomPeopleFirstLl.setTag(position);

        if (info2 != null) {
            ImageManager.getInstance().loadCrossFade(info2.liveImgUrl, holder.mLiveroomImageSecond);
            holder.mLiveroomTitleSecond.setText(info2.title);
            holder.mLiveroomPeopleSecond.setText(Integer.toString(info2.viewers));
            holder.mLiveroomPeopleSecondLl.setTag(position);
            // A recycled row may carry a second cell that was hidden for an earlier odd last row,
            // so it is shown again here.
            if (holder.mLiveroomPeopleSecondLl.getVisibility() == View.INVISIBLE) {
                holder.mLiveroomPeopleSecondLl.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the space the container takes up, and the lone room
            // of an odd last row cannot be tapped as a second room.
            holder.mLiveroomPeopleSecondLl.setVisibility(View.INVISIBLE);
        }


        view.setTag(holder);

        return view;
    }

    public LiveRoomAdapter(List<VedioLiveInfo> infos, Context context) {
        this.context = context;
        liveInfos = infos;
    }

    /**
     * Holds the views of both cells in one row. The generated ViewBinder fills the fields during
     * ButterKnife.bind, and only the two container layouts receive clicks.
     */
    public class LiveRoomHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.liveroom_image_first)
        ImageView mLiveroomImageFirst;
        @Bind(R.id.liveroom_title_first)
        TextView mLiveroomTitleFirst;
        @Bind(R.id.liveroom_people_first)
        TextView mLiveroomPeopleFirst;
        @Bind(R.id.liveroom_image_second)
        ImageView mLiveroomImageSecond;
        @Bind(R.id.liveroom_title_second)
        TextView mLiveroomTitleSecond;
        @Bind(R.id.liveroom_people_second)
        TextView mLiveroomPeopleSecond;
        @Bind(R.id.liveroom_people_second_ll)
        LinearLayout mLiveroomPeopleSecondLl;
        @Bind(R.id.liveroom_people_first_ll)
        LinearLayout mLiveroomPeopleFirstLl;

        public LiveRoomHolder(View itemView) {
            super(itemView);
            // Must run before the listeners are set below, because they use the bound fields.
            ButterKnife.bind(this, itemView);
            mLiveroomPeopleFirstLl.setOnClickListener(this);
            mLiveroomPeopleSecondLl.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int index = 0;
            // Any id other than the two containers leaves index at 0.
            switch (v.getId()) {
                case R.id.liveroom_people_first_ll:
                    index = 0;
                    break;
                case R.id.liveroom_people_second_ll:
                    index = 1;
                    break;
            }
            Intent intent = new Intent(context, WatchLiveActivity.class);
            Bundle bundle = new Bundle();
            // Example: tapping the second cell of row 2 gives tag 2 and index 1, so entry 2*2+1 =
            // 5 is sent under the key liveroominfo.
            bundle.putParcelable("liveroominfo", liveInfos.get(((int) v.getTag()) * 2 + index));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
