/*
 * Conversation list with pull-to-refresh. It never builds the list itself. Pulling, onResume, and
 * the message and user-info events all ask ClientUtils for the friend list, and the answer arrives
 * later as event 256. That event replaces the contents of friends and redraws the adapter. friends
 * is the one list shared by the adapter and the click handler, so it is cleared and refilled in
 * place and never reassigned.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.ItemClickListener;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ChatFriendInfo;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.service.cache.UserManager;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页: the conversation list of NavigateActivity. The list is asked for with
 * getChatFriendList and arrives as event 256; new messages (16, 32, 4294967296) and user info
 * (1024) ask for it again. System accounts open SysMsgListActivity, everyone else ChatActivity.
 */
public class ChatListFragment extends BaseFragment {

    private PtrClassicFrameLayout ptrLayout;
    private RecyclerView listView;
    /**
     * Handed to the adapter at construction, so it must be changed in place; a newly assigned list
     * would not be the one the adapter draws.
     */
    private List<ChatFriendInfo> friends = new ArrayList<>();
    private BaseRecyclerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Events are registered before the views and adapter are built, and onEvent allows for the
        // adapter still being null.
        registerEvents(4294968624L);
        rootView = inflater.inflate(R.layout.fragment_chat_list, container, false);
        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.chat_list_ptr);
        listView = (RecyclerView) rootView.findViewById(R.id.chat_list_rv);
        initList();
        return rootView;
    }

    private void initList() {
        adapter = new BaseRecyclerAdapter<ChatFriendInfo, FriendHolder>(R.layout.item_chat_friend, friends) {
            @Override
            protected void convert(FriendHolder holder, ChatFriendInfo item, int position) {
                ImageManager.getInstance().loadAvatar(item.userInfo.gender, item.userInfo.portraitUrl, holder.avatar);
                holder.nickname.setText(item.userInfo.nickName);
                String content = item.lastMsg;
                // Only system-type rows with a non-null mobileNum replace lastMsg. For example,
                // txt:"hi" becomes hi: the prefix is stripped first, then every remaining double
                // quote, including any inside the text.
                if (item.type == ChatFriendInfo.TYPE_SYS_DYA && item.userInfo.mobileNum != null) {
                    // System rows carry the last notice in mobileNum, as txt:"..."
                    content = item.userInfo.mobileNum.replace("txt:\"", "").replace("\"", "");
                }
                holder.content.setText(content);
                // Formatted against the clock at bind time, so the label changes only when the row
                // is bound again.
                holder.time.setText(TimeUtil.formatChatTime(item.lastTime, System.currentTimeMillis(), context));
                int unread = item.userInfo.unreadMsgCount;
                // The badge hides at zero or below; otherwise it shows the raw count, so 3 shows
                // 3.
                holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                holder.unread.setText(String.valueOf(unread));
            }
        };
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.emptyview_shop, null));
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void handleClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int pos) {
                // pos indexes friends directly, which works because friends is the same list the
                // adapter draws.
                openConversation(friends.get(pos));
            }
        });
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only starts a request. refreshComplete runs when event 256 arrives, so the
                // refresh indicator stays until then.
                ClientUtils.getInstance().getChatFriendList();
            }
        });
    }

    private void openConversation(ChatFriendInfo friend) {
        Intent intent;
        // System accounts open SysMsgListActivity with no extra. Everyone else opens ChatActivity
        // with the UserInfo as a Parcelable extra.
        if (UserManager.isSystemAccount(friend.userInfo.userId)) {
            intent = new Intent(getActivity(), SysMsgListActivity.class);
        } else {
            intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("com.ralredor.lovebirds.chat.userinfo", friend.userInfo);
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a conversation, its unread count has changed.
        ClientUtils.getInstance().getChatFriendList();
    }

    @Override
    public void onEvent(EventMessage event) {
        long id = event.getId();
        if (id == 256L) {
            List<ChatFriendInfo> list = (List<ChatFriendInfo>) event.getExtra();
            // A null extra leaves friends empty, so the empty view is shown.
            friends.clear();
            if (list != null) {
                friends.addAll(list);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                ptrLayout.refreshComplete();
            }
            // Runs after the list has been replaced, and only when the host is NavigateActivity.
            if (getActivity() instanceof NavigateActivity) {
                ((NavigateActivity) getActivity()).refreshUnreadCount();
            }
        } else if (id == 16L || id == 32L || id == 4294967296L || id == 1024L) {
            // These events only trigger a new request; the list itself changes only when event 256
            // answers.
            ClientUtils.getInstance().getChatFriendList();
        }
    }

    /**
     * Views are looked up once per holder, at construction, so binding only sets text, images and
     * visibility.
     */
    public static class FriendHolder extends BaseHolder {
        public ImageView avatar;
        public TextView nickname;
        public TextView content;
        public TextView time;
        public TextView unread;

        public FriendHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.chat_friend_avatar_iv);
            nickname = (TextView) view.findViewById(R.id.chat_friend_nickname_tv);
            content = (TextView) view.findViewById(R.id.chat_friend_content_tv);
            time = (TextView) view.findViewById(R.id.chat_friend_time_tv);
            unread = (TextView) view.findViewById(R.id.chat_friend_unread_tv);
        }
    }
}
