/*
 * Shows one user's chat records in a list and opens a detail screen when a row is tapped. onCreate
 * reads the user and the title from the launching intent, connects RecordAdapter to the
 * RecyclerView, then loads one page of records, reverses it and copies it into records. onEvent
 * later inserts each matching new record at index 0. RecordAdapter reads that records list
 * directly, so every change to the list must be followed by a notify call.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.ui.nearby.DynamicsDetailsActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SysActivity extends BaseActivity {
    /**
     * Intent key for the action bar title; when the extra is absent, getStringExtra returns null
     * and the title is set to null.
     */
    public static String EXTRA_TITLE = "title";
    private UserInfo userInfo;
    /**
     * Start cursor passed to getChatRecordList: null for the first page, then the msgId of
     * records[0] once a non-empty page has loaded.
     */
    private String lastMsgId = null;
    private int pageSize = 30;
    private RecyclerView recyclerView;
    private ActionBar actionBar;
    private RecordAdapter adapter;
    private List<ChatRecord> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys);
        Intent intent = getIntent();
        // userInfo is required: onCreate, onResume and onEvent all read its fields without a null
        // check, so starting this screen without the extra throws.
        userInfo = intent.getParcelableExtra("com.ralredor.lovebirds.chat.userinfo");
        String title = intent.getStringExtra(EXTRA_TITLE);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = (RecyclerView) findViewById(R.id.sys_rv);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        adapter = new RecordAdapter();
        startTimer(16L);
        // The adapter is attached before records is filled; the fill below still finishes inside
        // onCreate, before the first layout pass, so no notify call follows it.
        recyclerView.setAdapter(adapter);

        // Called with lastMsgId still null, so this asks for the first page; a null result leaves
        // records empty.
        List<ChatRecord> recordList = ClientUtils.getInstance().getChatRecordList(userInfo.userId, userInfo.easemobAccount, lastMsgId, pageSize);
        if (recordList != null) {
            // Reversed in place before copying, so lastMsgId below takes the msgId of what was the
            // last record returned.
            Collections.reverse(recordList);
            records.clear();
            records.addAll(recordList);
            if (records != null && records.size() > 0) {
                lastMsgId = records.get(0).msgId;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClientUtils.getInstance().sendSeviceNotify(0, userInfo.userId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home finishes the screen but still falls through to the superclass, whose result is
        // returned for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEvent(EventMessage msg) {
        long id = msg.getId();
        // event 16 carries a newly received ChatRecord
        if (id == 16L) {
            ChatRecord chatRecord = (ChatRecord) msg.getExtra();
            // Only records whose fromID equals this user's userId are added, and only once the
            // list and its adapter exist.
            if (userInfo.userId == chatRecord.fromID && recyclerView != null && adapter != null) {
                records.add(0, chatRecord);
                adapter.notifyDataSetChanged();
            }
        }
    }

    class RecordAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(SysActivity.this, R.layout.item_sys, null);
            // Inflating with a null parent leaves the row without layout params from a parent, so
            // they are set here to make each row fill the list's width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
            RecordHolder holder = new RecordHolder(itemView);
            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final ChatRecord record = records.get(position);
            final RecordHolder holder = (RecordHolder) viewHolder;

            ImageManager.getInstance().loadAvatar(record.loadFileFlag, record.mediaUrl, holder.avatar);
            // Row text is mediaPath, a full-width colon, then content, with face codes turned into
            // spans; a null mediaPath prints as the word null.
            SpannableString msg = FaceManager.getInstance().toFaceSpannable(holder.contentText, record.mediaPath + "：" + record.content);
            holder.contentText.setText(msg);
            holder.timeText.setText(TimeUtil.formatTimeAgo(record.time));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SysActivity.this, DynamicsDetailsActivity.class);
                    // The record's thumbnailPath is sent as the dynamics_id extra.
                    intent.putExtra("dynamics_id", record.thumbnailPath);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return records == null ? 0 : records.size();
        }

        /**
         * Finds the avatar, content and time views once per holder, so binding does not search the
         * row again.
         */
        class RecordHolder extends RecyclerView.ViewHolder {
            public ImageView avatar;
            public TextView contentText;
            public TextView timeText;

            public RecordHolder(View view) {
                super(view);
                avatar = (ImageView) view.findViewById(R.id.item_sys_userico);
                contentText = (TextView) view.findViewById(R.id.item_sys_content);
                timeText = (TextView) view.findViewById(R.id.item_sys_time);
            }

        }
    }
}
