/*
 * Shows the live room's gift contribution ranking in a vertical RecyclerView. onStart asks
 * ClientUtils for the rank of the current room, taking the room id from the hosting
 * WatchLiveActivity. The answer arrives later through onEvent, which refills the shared
 * contributions list and tells the adapter to redraw. A successful follow or unfollow result also
 * triggers a fresh rank request. The host must therefore be a WatchLiveActivity whose liveInfo is
 * already set before onStart runs.
 */
package com.ralredor.lovebirds.ui.liveroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ContributionInfo;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LiveRoomRankAdapter rankAdapter;

    /**
     * The same list object is given to the adapter in onCreateView. onEvent clears and refills it
     * in place rather than assigning a new list.
     */
    private List<ContributionInfo> contributions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gift rank and follow results
        registerEvents(1114112L);
    }

    @Override
    public void onStart() {
        super.onStart();

        WatchLiveActivity liveActivity = (WatchLiveActivity) getActivity();
        // Runs on every onStart, so the rank is fetched again each time the fragment starts. The
        // value 10 is passed as a byte.
        ClientUtils.getInstance().getLiveroomGiftRank(liveActivity.liveInfo.roomId,(byte)10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.liveroom_rank_layout,container,false);
        recyclerView = (RecyclerView)root.findViewById(R.id.liveroom_rank_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        rankAdapter = new LiveRoomRankAdapter(contributions,getActivity());
        recyclerView.setAdapter(rankAdapter);

        return root;
    }

    @Override
    public void onEvent(EventMessage e) {
        long event = e.getId();
        // Rank reply: type 0 is handled as success. Any other type only hides the loading
        // indicator and leaves the old entries shown.
        if (event == 65536L) {
            ((BaseActivity) getActivity()).hideLoading();
            if (e.getType() == 0) {
                // Cleared before the null and empty check, so a null or empty result empties the
                // list instead of keeping stale entries.
                contributions.clear();
                List<ContributionInfo> contributionInfos = (List<ContributionInfo>) e.getExtra();
                if (null != contributionInfos && contributionInfos.size() > 0) {
                    contributions.addAll(contributionInfos);
                }
                rankAdapter.notifyDataSetChanged();
            }
        } else if (event == 1048576L) {
            // Follow result. On success the rank is requested again, and hiding the loading
            // indicator is left to the rank reply. On failure a toast names the failed action:
            // extra 0 means a follow, and any other value means an unfollow.
            if (e.getType() == 0) {

                ClientUtils.getInstance().getLiveroomGiftRank(((WatchLiveActivity)getActivity()).liveInfo.roomId,(byte)10);
            } else {
                ((BaseActivity) getActivity()).hideLoading();
                ToastUtils.show(getActivity(), (int) e.getExtra() == 0 ? "关注失败" : "取消关注失败");
            }
        }
    }
}
