/*
 * Shows one user's posts in a scrolling list that is filled asynchronously. onCreate passes
 * startTimer a mask that ORs together the two message ids onEvent checks, then asks the
 * ClientUtils singleton for page 1 with 10 items, and then builds the list. The reply arrives
 * later in onEvent, which fills the shared dynamics list the adapter was built with. While the
 * list scrolls, the adapter is told to hold back image work; once scrolling stops, the URLs left
 * on view tags are loaded. onActivityResult copies like and delete changes from another screen
 * back into the same list.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.DynamicInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.nearby.DynamicsViewHolder;
import com.ralredor.lovebirds.ui.nearby.NearbyDynamicsAdapter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.FileDownloader;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.photobrowse.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class UserDynamicsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter in initList; every change made here is followed by
     * notifyDataSetChanged so the list redraws.
     */
    private List<DynamicInfo> dynamics;
    private UserInfo userInfo;
    private NearbyDynamicsAdapter adapter;
    /**
     * Page number sent with each request. onEvent clears the list only while it is 1, and compares
     * the list size with page * 10 because each request asks for 10 items.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 动态列表结果 | 文件下载结果
        startTimer(4194304L | 67108864L);
        setContentView(R.layout.controller_news);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.dynamics_user);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // userInfo is dereferenced straight away for userInfo.userId on the next request, so the
        // launching intent must carry a "user_info" parcelable.
        userInfo = getIntent().getParcelableExtra("user_info");

        // The posts are not returned here; they come back through onEvent under the list id, after
        // initList has created dynamics and adapter.
        ClientUtils.getInstance().getListDynamicsByUserId(userInfo.userId, page, 10);
        initList();
        initExtras();
    }

    private void initList() {
        dynamics = new ArrayList<>();
        adapter = new NearbyDynamicsAdapter(dynamics, userInfo, this);
        recyclerView = (RecyclerView) findViewById(R.id.dynamics_rv);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                DynamicsViewHolder viewHolder = (DynamicsViewHolder) view.getTag();

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The cast is inside try so a child whose tag is some other type is ignored
                // instead of throwing; a null tag casts to null and leaves at the null check
                // below.
                DynamicsViewHolder viewHolder = null;

                try {
                    viewHolder = (DynamicsViewHolder) view.getTag();
                } catch (Exception e) {

                }
                if (viewHolder == null) {
                    return;
                }
                // A row leaving the screen while its video is visible is reset: playback stops,
                // the video view is hidden, and the thumbnail and play button come back. The
                // holder is also stored on the play button's tag.
                if (viewHolder.videoView.isShown()) {
                    viewHolder.videoPlayButton.setTag(viewHolder);
                    viewHolder.videoView.stopPlayback();
                    viewHolder.videoView.setVisibility(View.GONE);
                    viewHolder.videoThumb.setVisibility(View.VISIBLE);
                    viewHolder.videoPlayButton.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // DRAGGING and SETTLING both mark the adapter as scrolling; only IDLE clears the
                // flag and processes the visible rows.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        adapter.setScrolling(false);
                        // getChildCount counts only the row views currently attached, so only
                        // on-screen rows get their deferred images loaded.
                        int visibleItemCount = recyclerView.getChildCount();
                        for (int j = 0; j < visibleItemCount; j++) {
                            PhotoView img1 = (PhotoView) recyclerView.getChildAt(j).findViewById(R.id.dynamics_images_one_iv);
                            PhotoView img2 = (PhotoView) recyclerView.getChildAt(j).findViewById(R.id.dynamics_images_two_iv);
                            PhotoView img3 = (PhotoView) recyclerView.getChildAt(j).findViewById(R.id.dynamics_images_third_iv);
                            ImageView videoThumb = (ImageView) recyclerView.getChildAt(j).findViewById(R.id.dynamics_video_iv);
                            ImageButton videoBtn = (ImageButton) recyclerView.getChildAt(j).findViewById(R.id.dynamics_video_downorplay_btn);
                            // A non-null adapter_scroll_tag holds a URL string that is still
                            // waiting to load. It is loaded with loadCrossFade and then set to
                            // null, so the next idle pass does not load it again. findViewById may
                            // return null for rows whose layout lacks that view, hence each null
                            // check.
                            if (img1 != null && img1.getTag(R.id.adapter_scroll_tag) != null) {
                                ImageManager.getInstance().loadCrossFade(img1.getTag(R.id.adapter_scroll_tag).toString(), img1);
                                img1.setTag(R.id.adapter_scroll_tag, null);
                            }
                            if (img2 != null && img2.getTag(R.id.adapter_scroll_tag) != null) {
                                ImageManager.getInstance().loadCrossFade(img2.getTag(R.id.adapter_scroll_tag).toString(), img2);
                                img2.setTag(R.id.adapter_scroll_tag, null);
                            }

                            if (img3 != null && img3.getTag(R.id.adapter_scroll_tag) != null) {
                                ImageManager.getInstance().loadCrossFade(img3.getTag(R.id.adapter_scroll_tag).toString(), img3);
                                img3.setTag(R.id.adapter_scroll_tag, null);
                            }

                            if (videoThumb != null && videoThumb.getTag(R.id.adapter_scroll_tag) != null) {
                                ImageManager.getInstance().loadCrossFade(videoThumb.getTag(R.id.adapter_scroll_tag).toString(), videoThumb);
                                videoThumb.setTag(R.id.adapter_scroll_tag, null);
                            }
                            // The video button is made visible only if it carries a plain tag.
                            if (videoBtn != null && videoBtn.getTag() != null) {
                                videoBtn.setVisibility(View.VISIBLE);
                            }

                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        adapter.setScrolling(true);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        adapter.setScrolling(true);
                        break;
                }
            }
        });
    }

    private void initExtras() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the like state, the delete flag and the id of the post that was acted on. Request
        // and result codes are not checked, so every result is handled this way.
        boolean isLaud = data.getBooleanExtra("is_laud", false);
        boolean isDelete = data.getBooleanExtra("is_del", false);
        String refId = data.getStringExtra("dynamicsId");
        // Linear search by dynamicId. The return after the first match ends the loop, so removing
        // the item inside the for-each does not go on iterating a changed list.
        for (DynamicInfo dyn : dynamics
                ) {

            if (dyn.dynamicId.equals(refId)) {
                // Example: the stored isLaud is false and the result says true, so it is set to
                // true and the list redraws. If the values already match, no redraw happens.
                if (dyn.isLaud != isLaud) {
                    dyn.isLaud = isLaud;
                    adapter.notifyDataSetChanged();
                }
                if (isDelete) {
                    dynamics.remove(dyn);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Override
    public void onEvent(EventMessage msg) {
        long msgId = msg.getId();
        // List reply: on page 1 the new items replace the old ones; on later pages they are
        // appended. Null data leaves the list as it was.
        if (msgId == 4194304L) {
            List<DynamicInfo> listDyn = (List<DynamicInfo>) msg.getData();
            if (listDyn != null) {
                if (page == 1) {
                    dynamics.clear();
                }
                dynamics.addAll(listDyn);
                adapter.notifyDataSetChanged();
            }
            if (dynamics.size() < page * 10) {
            }

        } else if (msgId == 67108864L) {

            if (msg.getType() == 0) {
                FileDownloader.DownloadTask task = (FileDownloader.DownloadTask) msg.getData();

                if (task != null && task.type != 0) {
                }

            } else if (msg.getType() == 1) {
                FileDownloader.DownloadTask task = (FileDownloader.DownloadTask) msg.getData();

                if (task != null && task.type != 0) {
                }
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
