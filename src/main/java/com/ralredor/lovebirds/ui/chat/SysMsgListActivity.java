/*
 * Lists notification records gathered from the user's chat conversations, with pull-to-refresh and
 * paging. The friend list arrives through onEvent: entries of type 0 are dropped, the rest replace
 * friends, and a message posted to handler then clears records and asks the presenter for each
 * friend's records. appendRecords and showRecords take the presenter's answers, add them to
 * records and move cursorMsgId to the last row, and loadMore pages onward from that cursor.
 * ButterKnife binding in onCreate must run before the adapter and listeners are set up, because
 * both use the bound views.
 */
package com.ralredor.lovebirds.ui.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.sdk.ChatFriendInfo;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.cache.UserManager;
import com.ralredor.lovebirds.ui.callback.IntCallback;
import com.ralredor.lovebirds.ui.shop.order.ChatRecordContract;
import com.ralredor.lovebirds.ui.shop.holder.SysMsgViewHolder;
import com.ralredor.lovebirds.ui.shop.presenter.ChatRecordPresenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.DeleteListView;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Receives presenter results through showRecords, appendRecords and showMessage, and receives the
 * presenter itself through setPresenter.
 */
public class SysMsgListActivity extends BaseActivity implements AdapterView.OnItemClickListener, BaseRecyclerAdapter.LoadMoreListener, IntCallback, ChatRecordContract.Presenter, DeleteListView.OnDeleteListener {


    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.sysMsg_dlv)
    RecyclerView sysMsgDlv;

    @Bind(R.id.sysMsg_ptr)
    PtrClassicFrameLayout sysMsgPtr;
    @Bind(R.id.emptyView)
    RelativeLayout empty;

    private View emptyView;
    private int previousSize = 0;
    /**
     * Pattern is month and day, then 24-hour time; convert uses it for each row's date.
     */
    private DateFormat timeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    /**
     * Last friend list received in onEvent, minus type-0 entries; loadMore pages only its first
     * entry, and onDelete indexes into it.
     */
    private List<ChatFriendInfo> friends = new ArrayList<>();
    /**
     * Handed to the adapter in initAdapter; the code here only changes this list in place and
     * never reassigns it.
     */
    private List<ChatRecord> records = new ArrayList<>();
    /**
     * Page size for the fetch in loadRecords.
     */
    static int PAGE_SIZE = 1000;
    private BaseRecyclerAdapter adapter;
    private ChatRecordContract.View2 presenter;
    /**
     * Never reassigned in this class, so loadRecords always passes a null start id.
     */
    private String startMsgId = null;
    /**
     * msgId of the last row after showRecords or appendRecords; loadMore hands it to
     * receiveMessage so the next page continues from there.
     */
    private String cursorMsgId;
    private UserInfo currentUser;
    // Marks each friend's conversation as read and reloads its records
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (friends == null || friends.size() <= 0)
                return;
            for (ChatFriendInfo friendInfo : friends) {
                ClientUtils.getInstance().markMessageAsRead(1, friendInfo.userInfo.easemobAccount);
                previousSize = records.size();
                records.clear();
                // Reset so sendMessage starts with no cursor; its answer replaces earlier copies of
                // its records.
                cursorMsgId = null;
                loadRecords(friendInfo.userInfo);
                presenter.sendMessage(friendInfo.userInfo, cursorMsgId);
            }
        }
    };


    /**
     * Creates the presenter with this activity as its view; the presenter field is filled only by
     * setPresenter, so the presenter calls below rely on that call having happened.
     */
    public SysMsgListActivity() {
        new ChatRecordPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysmsg);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        startTimer(4294968624L);
        initAdapter();
        initListeners();
        initData();
    }

    private void initAdapter() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.emptyview_shop, null);
        sysMsgDlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter<ChatRecord, SysMsgViewHolder>(R.layout.item_sysmsg, records) {

            @Override
            protected void convert(SysMsgViewHolder holder, ChatRecord item, int position) {
                // The row label depends on the sender: service accounts are checked first, then
                // normal accounts, and any other fromID gets a third label.
                if (UserManager.isServiceAccount(item.fromID)) {
                    holder.sysMsgTypeTv.setText("系统通知");
                } else {
                    if (UserManager.isNormalAccount(item.fromID)) {
                        holder.sysMsgTypeTv.setText("活动通知");
                    } else {
                        holder.sysMsgTypeTv.setText("未知通知");
                    }
                }

                String content = item.content;
                // Removes every txt:" marker and then every remaining double quote, so a stored
                // body of txt:"hello" shows as hello; a null content throws here.
                content = content.replace("txt:\"", "");
                content = content.replace("\"", "");
                holder.sysMsgContentTv.setText(content);
                holder.sysMsgDataTv.setText(timeFormat.format(item.time));
                // Only the last row shows mBottomView: with 5 records, position 4 shows it and
                // positions 0 to 3 hide it.
                holder.mBottomView.setVisibility(position == (records.size() - 1) ? View.VISIBLE : View.GONE);
            }
        };
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreEnabled(true);
        // Makes this activity the load-more listener, so the adapter's load-more requests go to
        // loadMore below.
        adapter.setLoadMoreListener(this);

    }

    private void initListeners() {
        sysMsgPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh only asks for the friend list again; the spinner is stopped
                // later by refreshComplete in onEvent or in appendRecords.
                ClientUtils.getInstance().getChatFriendList();
            }
        });

        sysMsgDlv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemClick: -----------");
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Stores userInfo as currentUser and fetches up to PAGE_SIZE of that user's records through an
     * Rx chain that uses RxTransformers' schedulers; the subscriber only logs the size, so this
     * call leaves records and the adapter unchanged.
     */
    public void loadRecords(final UserInfo userInfo) {
        currentUser = userInfo;
        Observable.just(1)
                .map(new Func1<Integer, List<ChatRecord>>() {
                    @Override
                    public List<ChatRecord> call(Integer integer) {
                        // The emitted 1 is only passed along; fetchRecords does not read it.
                        return fetchRecords(integer);
                    }

                    private List<ChatRecord> fetchRecords(Integer integer) {
                        List<ChatRecord> recordList = ClientUtils.getInstance()
                                .getChatRecordList(userInfo.userId, userInfo.easemobAccount
                                        , startMsgId, PAGE_SIZE);
                        return recordList;
                    }
                })
                .compose(RxTransformers.<List<ChatRecord>>applySchedulers())
                .subscribe(new Subscriber<List<ChatRecord>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ChatRecord> chatRecords) {
                        logRecordSize(chatRecords);
                    }

                    private void logRecordSize(List<ChatRecord> chatRecords) {
                        Log.d("SysMsgListActivity", "SysMessageModule:        size=======" + chatRecords.size());
                    }

                });
    }

    private void initData() {
        titleTv.setText("系统消息");
        ClientUtils.getInstance().getChatFriendList();
        // The adapter is attached after the friend-list request, whose answer arrives later
        // through onEvent, so the adapter is in place before any rows exist.
        sysMsgDlv.setAdapter(adapter);
    }


    @OnClick(R.id.back_bt)
    public void onClick() {
        finish();
    }

    @Override
    public void onDelete(int pos) {
        ChatFriendInfo friend = friends.get(pos);
        ClientUtils.getInstance().deleteConversation(friend.userInfo.easemobAccount, false);
        friends.remove(friend);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent(EventMessage msg) {
        long msgId = msg.getId();
        if (msgId == 256L) {
            // The event's list is copied into a new list, so removing type-0 entries below leaves
            // the sender's list untouched; a null extra throws in addAll.
            List<ChatFriendInfo> friendList = new ArrayList<>();
            friendList.clear();
            friendList.addAll((List<ChatFriendInfo>) msg.getExtra());
            if (friends != null && friendList != null && friendList.size() > 0) {
                // entries of type 0 are not shown
                for (Iterator<ChatFriendInfo> it = friendList.iterator(); it.hasNext();) {
                    ChatFriendInfo friendInfo=it.next();
                    if (friendInfo.type == 0) {
                        it.remove();
                    }
                }
                // If every entry had type 0, friends keeps its previous contents and no reload is
                // posted.
                if (friendList != null && friendList.size() > 0) {
                    friends.clear();
                    friends.addAll(friendList);
                    // The reload runs in a later pass of the main thread's message loop, through
                    // the Handler created with this activity, rather than inside this callback;
                    // handleMessage does not read the what value.
                    handler.sendEmptyMessage(12);
                }
            }
            // Runs for every friend-list event, so a pull-to-refresh spinner stops even when no
            // friends remain.
            sysMsgPtr.refreshComplete();
        } else if (msgId == 16L || msgId == 32L || msgId == 4294967296L) {
            // These events ask for the friend list again instead of changing records directly.
            ClientUtils.getInstance().getChatFriendList();
        } else if (msgId == 1024L) {
            UserInfo user = (UserInfo) msg.getExtra();
            if (user != null) {
                for (ChatFriendInfo cf : friends) {
                    if (cf.userInfo.userId == user.userId) {
                        // Each friend with the same userId gets the new UserInfo, and the list is
                        // redrawn once per match.
                        cf.userInfo = user;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onIndex(int count) {

    }

    @Override
    public void loadMore() {
        if (friends != null & friends.size() > 0) {
            // Only the first friend is paged, continuing from cursorMsgId; with no friends, the
            // load-more state just completes.
            presenter.receiveMessage(friends.get(0).userInfo, cursorMsgId);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showRecords(List<ChatRecord> records2) {
        if (records2 != null && records2.size() > 0) {
            Collections.reverse(records2);
            records.addAll(records2);
            if (records2.size() < 6) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
            cursorMsgId = records.get(records.size() - 1).msgId;
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void appendRecords(List<ChatRecord> records) {
        if (records != null && records.size() > 0) {
            // Only earlier copies of these records go, so each friend's answer keeps the others'.
            for (ChatRecord record : records) {
                for (Iterator<ChatRecord> it = this.records.iterator(); it.hasNext();) {
                    if (TextUtils.equals(it.next().msgId, record.msgId)) it.remove();
                }
            }
            // Trace: the rows are A, B and the incoming list is B, C. B is removed from the rows,
            // leaving A; the incoming list reverses to C, B and is appended, giving A, C, B, and
            // cursorMsgId becomes B's msgId.
            Collections.reverse(records);
            this.records.addAll(records);
            cursorMsgId = this.records.get(this.records.size() - 1).msgId;
            adapter.notifyDataSetChanged();
        }
        // Both the load-more state and the refresh state end even when the answer is null or
        // empty.
        adapter.loadMoreComplete();
        sysMsgPtr.refreshComplete();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setPresenter(ChatRecordContract.View2 presenter) {
        // The only place presenter is assigned; the sendMessage and receiveMessage calls depend on
        // it.
        this.presenter = presenter;
    }
}
