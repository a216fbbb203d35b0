/*
 * Lists the room's recorded videos as a thumbnail grid and starts the first one in the host
 * activity's player. onCreate reads liveInfo from the hosting WatchLiveActivity and requests page
 * 1 with 30 items. The reply comes through onEvent, which copies it into videoList and refreshes
 * the adapter. Tapping a thumbnail opens VideoRoomActivity with the tapped position, the room info
 * and the whole list. The activity's liveInfo must be set before onCreate, which dereferences it
 * at once.
 */
package com.ralredor.lovebirds.ui.liveroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.LiveRoomVideoInfo;
import com.ralredor.lovebirds.sdk.VedioLiveInfo;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment {

    /**
     * Typed as ArrayList because the click handler passes it through putParcelableArrayListExtra.
     * The grid adapter gets this same object, so the list is refilled in place.
     */
    private ArrayList<LiveRoomVideoInfo> videoList = new ArrayList<>();
    private VideoThumbAdapter adapter;
    private GridView gridView;
    private VedioLiveInfo liveInfo;
    /**
     * Only page 1 is requested; nothing in this class changes the value.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // video list results
        registerEvents(131072L);

        liveInfo = ((WatchLiveActivity) getActivity()).liveInfo;
        // Fetches page 1 with a size of 30 as soon as the fragment is created, before any view
        // exists.
        ClientUtils.getInstance().getVideoListByRoomId(liveInfo.roomId, page, 30);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.liveroom_videolist_layout, container, false);

        gridView = (GridView) root.findViewById(R.id.liveroom_videolist_gridview);
        adapter = new VideoThumbAdapter(videoList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VideoRoomActivity.class);
                // The position indexes into the list passed two lines below, so the receiving
                // activity can pick the tapped video.
                intent.putExtra("liveroom_video_position", position);
                intent.putExtra("liveroom_info", liveInfo);
                intent.putParcelableArrayListExtra("liveroom_video_list",videoList);
                getActivity().startActivity(intent);
            }
        });

        return root;
    }

    @Override
    public void onEvent(EventMessage messageEvent) {
        final long event = messageEvent.getId();
        if (event == 131072L) {
            if (messageEvent.getType() == 0) {
                List<LiveRoomVideoInfo> liveRoomVideoInfos = (List<LiveRoomVideoInfo>) messageEvent.getExtra();
                // A null result leaves the old list untouched, while a non-null empty result
                // clears it. In either case the adapter is notified below.
                if(null != liveRoomVideoInfos){
                    videoList.clear();
                    videoList.addAll(liveRoomVideoInfos);
                    // The first video is handed to the host player. WatchLiveActivity.playVideo
                    // does nothing while liveInfo.opening is true, so a live stream is not
                    // replaced.
                    if(liveRoomVideoInfos.size() >0){
                        ((WatchLiveActivity)getActivity()).playVideo(liveRoomVideoInfos.get(0));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
