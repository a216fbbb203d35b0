/*
 * Runs one chat screen with a single peer, who comes from the host ChatActivity. It loads pages of
 * ChatRecord history into an in-memory list that a RecyclerView shows, and sends text, voice,
 * image, video and shared-goods messages through ClientUtils. Each send posts an EventMessage (id
 * 16 or 32) and onEvent appends the record, so sending and receiving meet in the same method. The
 * fields records, oldestMsgId and adapter are shared by onCreateView, onEvent, uiHandler and
 * loadRecords; loadRecords returns its results through uiHandler messages. Around the list it also
 * handles paid call purchase with a balance check, a recharge prompt, device control data, likes
 * and the copy, delete and resend popups over bubbles.
 */
package com.ralredor.lovebirds.ui.chat;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageMultiselectActivity;
import com.ralredor.lovebirds.image.VideoSelectActivity;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.CtrlInfo;
import com.ralredor.lovebirds.sdk.InteractService;
import com.ralredor.lovebirds.sdk.LinkInfo;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.ui.chat.holder.ChatMessageHolder;
import com.ralredor.lovebirds.ui.play.MyMachineActivity;
import com.ralredor.lovebirds.ui.play.VideoActivity;
import com.ralredor.lovebirds.ui.shop.OrderInfoActivity;
import com.ralredor.lovebirds.ui.shop.ShopActivity;
import com.ralredor.lovebirds.ui.shop.ShopListToShareActivity;
import com.ralredor.lovebirds.ui.shop.order.ExchangeContract;
import com.ralredor.lovebirds.ui.shop.presenter.CoinPresenter;
import com.ralredor.lovebirds.ui.userinfo.FeedBackActivity;
import com.ralredor.lovebirds.ui.userinfo.MyTopUpActivity;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.EmotionKeyboard;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.FileDownloader;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.EaseVoiceRecorderView;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * One object serves as view click listener, as the ExchangeContract side that receives balance
 * results, as EventCenter listener and as the voice view's stop listener, so every callback works
 * on the same fields.
 */
public class ChatTabFragment extends BaseFragment implements View.OnClickListener, ExchangeContract.Presenter, EventCenter.EventListener, EaseVoiceRecorderView.StopPlayListener {

    private static final String TAG = "ChatTabFragment";

    public final int firstOption = 1, secondOption = 2, thirdOption = 3;
    private EaseVoiceRecorderView voiceRecorderView;

    private ClipboardManager clipboard;

    /**
     * Read once in onCreate and not updated afterwards in this class, so while it is false, event
     * 16 calls insertUserInfo for every matching record.
     */
    private boolean friendInfoExists = false;

    private View rootView = null;
    private EditText inputEdit = null;
    private ChatFaceView faceHelper = null;
    private EmotionKeyboard inputPanelHelper;
    private ImageButton chatWindowButton;
    private ImageButton sendParentButton;
    private LinearLayout windowLayout;
    private LinearLayout servicesList;
    private ChatMessageAdapter adapter;
    private RecyclerView chatList;
    private PtrClassicFrameLayout ptrLayout;
    private List<ChatRecord> records;
    /**
     * Message id of records[0], passed to getChatRecordList as the cursor for the next older page;
     * null asks for the newest records and also tells uiHandler to replace the list instead of
     * prepending to it.
     */
    private String oldestMsgId = null;
    /**
     * Record count for the first load in onCreateView and for each pull-to-refresh page.
     */
    static int pageSize = 15;
    private Button sendButton;
    private UserInfo peerInfo;
    private UserInfo selfInfo;
    private View.OnLongClickListener itemLongClickListener;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener manualCtrlClickListener;
    /**
     * Message id from the last long press or resend tap; the delete and cancel actions remove the
     * record with this id.
     */
    private String selectedMsgId;
    /**
     * Text the copy action puts on the clipboard: message content for the text bubbles, the media
     * path for a chatlist_image view.
     */
    private String selectedText = "";
    /**
     * Target file handed to the camera in take_photo; it is sent as an image when request 1
     * returns RESULT_OK.
     */
    private String photoPath = null;
    private TextView titleTv;
    /**
     * While true, the next matching event 16 clears the list instead of adding its record, and
     * resets the flag.
     */
    private boolean clearPending = false;
    private ImageView bluetoothIv;
    private TextView likesTv;
    private ImageView callIv;
    private ImageButton voiceButton;
    /**
     * Set to the tapped position when an image is opened and not reset here; any value other than
     * -1 stops onCreateView from scrolling to the end on a rebuild.
     */
    private int selectedIndex = -1;
    private Dialog tipDialog;
    private View tipView;
    /**
     * Holds the two buttons of the recharge tip layout; the constructor binds them through
     * ButterKnife, so the view passed in must contain both ids.
     */
    static class ViewHolder {


        @Bind(R.id.tipToRecharge_btn)
        Button tipToRechargeBtn;
        @Bind(R.id.tipToRechargeCancle_btn)
        Button tipToRechargeCancleBtn;

        ViewHolder(View parent) {
            ButterKnife.bind(this, parent);
        }
    }
    private ViewHolder tipHolder;

    //视频通话服务套餐
    private List<InteractService> interactServices = new ArrayList<>();
    private List<InteractService> interactServicesTmp = new ArrayList<>();
    private View serviceItemView;
    private TextView surplusTimeTv;
    private TextView servicePriceTv;
    private Button buyCallButton;
    /**
     * Minutes chosen in the buy dialog; onClick steps it by 5, keeps it at 5 or more when
     * subtracting and caps it at 30 when adding.
     */
    private int buyMinutes;
    private ServerInfo serverInfo;

    /**
     * Intensity step for manual control; the subtract button stops at 0 and the add button stops
     * at 4, so it stays within 0..4.
     */
    private int manualLevel = 0;
    private int ctrlMode = 1;
    private CtrlInfo ctrlInfo = new CtrlInfo();
    /**
     * Set after a successful purchase; the next server-info event then opens the call screen and
     * clears it.
     */
    private boolean pendingCall = false;
    private ArrayList<ShopInfo> shareGoods = new ArrayList<>();
    private TextView buyMinutesTv, buyPriceTv;
    /**
     * Whether the user left the services list open, so the layout listener can show it again once
     * the chat area grows back.
     */
    private boolean servicesShown;
    private LinearLayout faceLayout;

    private LinearLayout oftenMsgLayout;
    private OftenMsgWindow oftenMsgWindow = null;

    private ExchangeContract.View2 servicePresenter;
    private Dialog buyDialog;

    /**
     * Balance from the last showExchangeInfo call; hasEnoughBalance is whether it covered at least
     * four times the service price.
     */
    private double balance;
    private boolean hasEnoughBalance = false;

    /**
     * Builds the three item listeners once. They read records, peerInfo and the views only when a
     * click arrives, after onCreate and onCreateView have filled those fields.
     */
    public ChatTabFragment() {
        itemLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each bubble view carries its adapter position under the adapter_image_position
                // tag, and that position indexes records directly.
                final int position = (Integer) v.getTag(R.id.adapter_image_position);
                final ChatRecord record = records.get(position);
                selectedMsgId = record.msgId;
                switch (v.getId()) {
                    case R.id.chatlist_text_me:
                    case R.id.chatlist_text:
                        selectedText = record.content;
                        showCopyPopup(v);
                        break;
                    case R.id.chatlist_image:
                        selectedText = record.mediaPath;
                        showCopyPopup(v);
                        break;
                    default:
                        showDeletePopup(v);
                        break;
                }
                return true;
            }
        };

        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag(R.id.adapter_image_position);
                ChatRecord record = records.get(position);
                switch (v.getId()) {
                    case R.id.chatlist_image: {
                        //Starting user info activity.
                        Bundle bundle = new Bundle();
                        // A chatlist_image view opens the profile of whoever sent the record:
                        // selfInfo when fromID is the current user, otherwise peerInfo. SINGLE_TOP
                        // reuses a profile screen already on top.
                        if (record.fromID == selfInfo.userId) {
                            bundle.putParcelable("user_info", selfInfo);
                        } else {
                            bundle.putParcelable("user_info", peerInfo);
                        }
                        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    }
                    case R.id.goodsShare_item:
                        Log.d(TAG, "onClick: "+records.get(position).sendStatus);
                        Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
                        // A shared-goods record carries its product id in linkInfo, which the
                        // order screen receives as product_id.
                        intent.putExtra("product_id", records.get(position).linkInfo.product_id);
                        startActivity(intent);
                        break;
                    default:
                        hideInputPanel();
                        // Voice record: tapping the one that is playing stops it, while tapping
                        // another stops the current one and plays the new one; the adapter refresh
                        // redraws the play state.
                        if (record.msgType == 1) {
                            if (voiceRecorderView.isPlaying()) {
                                if (voiceRecorderView.playingRecord.msgId.equals(record.msgId)) {
                                    voiceRecorderView.stopPlayback();
                                } else {
                                    voiceRecorderView.stopPlayback();
                                    voiceRecorderView.playRecord(record);
                                }
                            } else {
                                voiceRecorderView.playRecord(record);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // An outgoing record to the peer with send status 1 or 3 offers a resend;
                        // pendingPosition keeps the row for showResendPopup.
                        if ((record.sendStatus == 3 || record.sendStatus == 1) && record.toID == peerInfo.userId) {
                            Logger.debug("ChatList item click:" + position);
                            pendingPosition = position;
                            int height = getActivity().getResources().getDisplayMetrics().heightPixels;
                            // The popup is placed only when the list is taller than half the
                            // screen height, for example over 960 px on a 1920 px screen;
                            // otherwise only a log line is written.
                            if (chatList.getHeight() > height * 0.5) {
                                selectedMsgId = record.msgId;
                                showResendPopup();
                            } else {
                                Logger.debug("delay show pop");
                            }
                        } else if (record.msgType == 2) {
                            //Jump ImageView Activity;
                            List<ChatRecord> imageInfos = new ArrayList<>();
                            // Gathers every type-2 record in list order. index ends at the last
                            // one whose mediaPath equals the tapped record's: images at positions
                            // 2, 5 and 9 with 5 tapped give index 1.
                            int index = 0;
                            for (int i = 0; i < records.size(); i++) {
                                if (records.get(i).msgType == 2) {
                                    ChatRecord info = records.get(i);
                                    imageInfos.add(info);
                                    if (record.mediaPath.equals(info.mediaPath)) {
                                        index = imageInfos.size() - 1;
                                    }
                                }
                            }
                            selectedIndex = position;
                            // Parallel arrays with one slot per gathered image, filled with an
                            // empty string where the url or path is missing, sent to the viewer
                            // alongside the parcelable list.
                            String[] chatImageUrl = new String[imageInfos.size()];
                            long[] chatFromId = new long[imageInfos.size()];
                            String[] chatFromEmid = new String[imageInfos.size()];
                            String[] chatImagePath = new String[imageInfos.size()];
                            String[] chatMsgId = new String[imageInfos.size()];
                            for (int i = 0; i < imageInfos.size(); i++) {
                                ChatRecord info = imageInfos.get(i);
                                if (!TextUtils.isEmpty(info.mediaUrl)) {
                                    chatImageUrl[i] = info.mediaUrl;
                                } else {
                                    chatImageUrl[i] = "";
                                }
                                if (!TextUtils.isEmpty(info.mediaPath)) {
                                    chatImagePath[i] = info.mediaPath;
                                } else {
                                    chatImagePath[i] = "";
                                }
                                chatFromId[i] = info.fromID;
                                chatFromEmid[i] = info.emFromId;
                                chatMsgId[i] = info.msgId;
                            }

                            Intent intentImage = new Intent(getActivity(), ChatImageViewActivity.class);
                            intentImage.putExtra("position", index);
                            intentImage.putParcelableArrayListExtra("imagelist", (ArrayList<ChatRecord>) imageInfos);
                            intentImage.putExtra("chatImageUrl", chatImageUrl);
                            intentImage.putExtra("chatImagePath", chatImagePath);
                            intentImage.putExtra("chatFromId", chatFromId);
                            intentImage.putExtra("chatFromEmid", chatFromEmid);
                            intentImage.putExtra("chatMsgId", chatMsgId);
                            startActivityForResult(intentImage, 1);
                        } else if (record.msgType == 3) {
                            // A video opens only when its file exists at mediaPath; otherwise the
                            // tap does nothing.
                            if (new File(record.mediaPath).exists()) {
                                Intent intentVideo = new Intent(getActivity(), VideoActivity.class);
                                intentVideo.putExtra(VideoActivity.EXTRA_VIDEO_PATH, record.mediaPath);
                                startActivity(intentVideo);
                            }
                        }
                        break;
                }
            }
        };

        manualCtrlClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click rebuilds the packet as enable 1 and num 1, with pwm = (manualLevel +
                // 1) * 255 / 5 in integer arithmetic, so level 0 gives 51 and level 4 gives 255.
                ctrlInfo.enable = 1;
                ctrlInfo.num = 1;
                ctrlInfo.pwm = (manualLevel + 1) * 255 / 5;
                switch (v.getId()) {
                    case R.id.bluetooth_manual_back:
                        // Back hides the services list and sends nothing.
                        servicesList.setVisibility(View.GONE);
                        break;
                    case R.id.bluetooth_manual_sub:
                        if (manualLevel >= 1) {
                            manualLevel--;
                            ClientUtils.getInstance().sendControlData(peerInfo.userId, peerInfo.easemobAccount, ctrlInfo);
                            refreshManualPanel();
                        }
                        break;
                    case R.id.bluetooth_manual_add:
                        if (manualLevel <= 3) {
                            manualLevel++;
                            ClientUtils.getInstance().sendControlData(peerInfo.userId, peerInfo.easemobAccount, ctrlInfo);
                            refreshManualPanel();
                        }
                        break;
                    case R.id.bluetooth_manual_mode1:
                        // Each mode button stores its mode in ctrlMode and in the packet, then
                        // sends the packet to the peer.
                        ctrlMode = 1;
                        ctrlInfo.mode = ctrlMode;
                        ClientUtils.getInstance().sendControlData(peerInfo.userId, peerInfo.easemobAccount, ctrlInfo);
                        break;
                    case R.id.bluetooth_manual_mode2:
                        ctrlMode = 2;
                        ctrlInfo.mode = ctrlMode;
                        ClientUtils.getInstance().sendControlData(peerInfo.userId, peerInfo.easemobAccount, ctrlInfo);
                        break;
                    case R.id.bluetooth_manual_mode3:
                        ctrlMode = 3;
                        ctrlInfo.mode = ctrlMode;
                        ClientUtils.getInstance().sendControlData(peerInfo.userId, peerInfo.easemobAccount, ctrlInfo);
                        break;
                    case R.id.bluetooth_manual_mode4:
                        ctrlMode = 4;
                        ctrlInfo.mode = ctrlMode;
                        ClientUtils.getInstance().sendControlData(peerInfo.userId, peerInfo.easemobAccount, ctrlInfo);
                        break;
                    case R.id.bluetooth_manual_mode5:
                        ctrlMode = 5;
                        ctrlInfo.mode = ctrlMode;
                        ClientUtils.getInstance().sendControlData(peerInfo.userId, peerInfo.easemobAccount, ctrlInfo);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the fragment as visible to the user as soon as its activity exists.
        this.setUserVisibleHint(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // peerInfo is taken from the host activity, so this fragment must be hosted by a
        // ChatActivity or the cast throws. The ClientUtils calls then start fetching the peer's
        // info and chat basics.
        setRetainInstance(false);
        selfInfo = LBAppliction.getCurrentUser();
        peerInfo = ((ChatActivity) getActivity()).userInfo;
        friendInfoExists = ClientUtils.getInstance().isChatFriendInfoExisted(peerInfo.userId);
        ClientUtils.getInstance().getUsersInfoById(peerInfo.userId, 0L);

        ClientUtils.getInstance().getChatBasic(peerInfo.userId);
        // Constructed with this fragment; setPresenter is where the fragment receives
        // servicePresenter.
        new CoinPresenter(this);
        // mask of every event id handled in onEvent
        registerEvents(3377731999894642L);
        // records is created here, before onCreateView, and the same list object is handed to
        // every adapter instance that initChatList creates.
        records = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. A view can have only one parent, so
        // a reused view is first detached from its old parent before it is returned again.
        if (rootView == null) {
            Logger.debug("ChatView makeView--------\t-");
            rootView = inflater.inflate(R.layout.fragment_chat_tab, container, false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        // Each call builds a new adapter and rebinds all views and listeners on the kept rootView.
        initChatList();
        initViews();
        initInputPanel();
        initListeners();
        // Resets the paging cursor so that this load returns the newest pageSize records.
        oldestMsgId = null;
        List<ChatRecord> list = ClientUtils.getInstance().getChatRecordList(
                peerInfo.userId, peerInfo.easemobAccount, oldestMsgId, pageSize);
        if (list != null) {
            records.clear();
            records.addAll(list);
            if (records.size() > 0) {
                oldestMsgId = records.get(0).msgId;
                // A signature bubble is appended when the newest record is at least 86400000 ms
                // (24 hours) old, for example a last message 25 hours ago, and also when there is
                // no history.
                long time =  System.currentTimeMillis() - records.get(records.size() - 1).time;
                if (time >= 86400000L) {
                    addSignatureRecord();
                }
            } else {
                addSignatureRecord();
            }
        } else if (records != null) {
            addSignatureRecord();
        } else {
            records = new ArrayList<>();
            addSignatureRecord();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Scrolls to the end only when no image was opened from this list.
        if (chatList != null && selectedIndex == -1) {
            chatList.smoothScrollToPosition(records.size());
        }
        return rootView;
    }

    /**
     * Appends a record from the peer to the current user that carries the peer's signature as
     * text, with type 0 and the current time; it only goes into the in-memory list. Nothing
     * happens when peerInfo is null or the signature is empty.
     */
    private void addSignatureRecord() {
        if (peerInfo != null && !TextUtils.isEmpty(peerInfo.signature)) {
            ChatRecord infoSign = new ChatRecord();
            infoSign.msgType = 0;
            infoSign.toID = selfInfo.userId;
            infoSign.fromID = peerInfo.userId;
            infoSign.time = System.currentTimeMillis();
            infoSign.content = peerInfo.signature;
            infoSign.duration = 0;
            records.add(infoSign);
        }
    }

    /**
     * Applies list changes through the handler: 0 refreshes and scrolls to the newest item, 1 ends
     * the pull-to-refresh, 2 merges a loaded page.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                adapter.notifyDataSetChanged();
                // Scrolls only when there are at least two items.
                if (adapter.getItemCount() - 1 > 0) {
                    chatList.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            } else if (msg.what == 1) {
                ptrLayout.refreshComplete();
            } else if (msg.what == 2) {
                @SuppressWarnings("unchecked")
                ArrayList<ChatRecord> data = (ArrayList<ChatRecord>) msg.obj;
                final int lastIndex = data.size() - 1;
                // oldestMsgId is null after a reload through loadRecords with count > 0, so the
                // list is replaced instead of being prepended to.
                if (oldestMsgId == null) {
                    records.clear();
                }
                records.addAll(0, data);
                oldestMsgId = records.get(0).msgId;
                adapter.notifyDataSetChanged();
                ptrLayout.refreshComplete();
                // Posted so the scroll runs after layout. lastIndex is the newest record of the
                // loaded page, for example 14 for a 15-record page, which sits just above the
                // records that were on top before.
                chatList.post(new Runnable() {
                    @Override
                    public void run() {
                        chatList.smoothScrollToPosition(lastIndex);
                    }
                });
            }
        }
    };

    /**
     * Creates the adapter over the shared records list, then wires the pull-to-refresh layout and
     * the list's layout, recycle and touch listeners.
     */
    private void initChatList() {
        adapter = new ChatMessageAdapter(getActivity(), selfInfo, peerInfo, itemClickListener, itemLongClickListener, records);
        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.chat_list);
        ptrLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only for a peer with serverInfo. When the bottom of the refresh layout moves up
                // by more than 200 px, for example from 1800 to 1000, the services list is hidden;
                // when it moves down by more than 200 px, the list is shown again if the user had
                // left it open.
                if (peerInfo.serverInfo != null) {
                    if ((oldBottom - bottom) > 200) {
                        if (servicesList.isShown()) {
                            servicesList.setVisibility(View.GONE);
                        }
                    } else if ((bottom - oldBottom) > 200) {
                        if (!servicesList.isShown() && servicesShown) {
                            servicesList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        ptrLayout.setPtrHandler(new com.ralredor.lovebirds.widget.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling down loads the next older page, keyed by oldestMsgId.
                loadRecords(0);
            }
        });
        chatList = (RecyclerView) rootView.findViewById(R.id.chat_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        chatList.setLayoutManager(linearLayoutManager);
        chatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The list lost height at its bottom, so a refresh and scroll keeps the newest
                // message in view.
                if ((oldBottom) > (bottom)) {
                    uiHandler.sendEmptyMessage(0);
                }
            }
        });
        chatList.setAdapter(adapter);
        chatList.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // Holders of view types 11 and 3 carry a video view; recycling stops playback and
                // restores the play button and thumbnail so that a reused holder starts idle.
                if (holder.getItemViewType() == 11
                        || holder.getItemViewType() == 3) {
                    ((ChatMessageHolder) holder).video.stopPlayback();
                    ((ChatMessageHolder) holder).videoPlay.setVisibility(View.VISIBLE);
                    ((ChatMessageHolder) holder).videoThumbnail.setVisibility(View.VISIBLE);
                }
            }
        });
        chatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the input panels; returning false still lets the
                // list scroll.
                hideInputPanel();
                return false;
            }
        });
    }

    /**
     * Finds the header, input and panel views on rootView and sets their state from peerInfo,
     * selfInfo and the device status.
     */
    private void initViews() {
        inputEdit = (EditText) rootView.findViewById(R.id.chat_msgInput);
        windowLayout = (LinearLayout) rootView.findViewById(R.id.chat_window_layout);

        titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        ImageButton backImg = (ImageButton) rootView.findViewById(R.id.back_bt);
        bluetoothIv = (ImageView) rootView.findViewById(R.id.chat_bluetooth_iv);
        likesTv = (TextView) rootView.findViewById(R.id.chat_likes_tv);
        callIv = (ImageView) rootView.findViewById(R.id.chat_call_iv);

        titleTv.setText(peerInfo.nickName);

        titleTv.setOnClickListener(this);
        backImg.setOnClickListener(this);
        bluetoothIv.setOnClickListener(this);
        likesTv.setOnClickListener(this);

        // The icon shows connected only when getDeviceStatus() returns 3.
        bluetoothIv.setImageResource(ClientUtils.getInstance().getDeviceStatus() == 3 ? R.mipmap.icon_tonghua_lanya_on : R.mipmap.icon_tonghua_lanya_off);
        likesTv.setText(Integer.toString(peerInfo.voteCounts));
        if (peerInfo.isVote == 0) {
            likesTv.setTextColor(getResources().getColor(R.color.color_313131));
            Logger.setDrawableLeft(likesTv, R.mipmap.icon_dt_zan);
        } else {
            likesTv.setTextColor(getResources().getColor(R.color.color_313131));
            Logger.setDrawableLeft(likesTv, R.mipmap.icon_dt_zan_on);
        }
        callIv.setOnClickListener(this);

        rootView.findViewById(R.id.take_photo).setOnClickListener(this);
        rootView.findViewById(R.id.take_voide).setOnClickListener(this);
        rootView.findViewById(R.id.select_image).setOnClickListener(this);

        mallLayout = (LinearLayout) rootView.findViewById(R.id.mallClick_ll);
        mallLayout.setOnClickListener(this);
        Log.d(TAG, "onCreate: "+selfInfo.identityCode+"\n");
        // The mall entry shows only when the current user's identityCode equals 8 or 16 exactly,
        // not when those bits are merely set.
        boolean isListPerson=selfInfo.identityCode==8,isGloryPerson=selfInfo.identityCode==16;
        if (isListPerson|isGloryPerson){
            mallLayout.setVisibility(View.VISIBLE);
        }else {
            mallLayout.setVisibility(View.GONE);
        }
        voiceRecorderView = (EaseVoiceRecorderView) rootView.findViewById(R.id.chat_voiceview);
        voiceRecorderView.setOnStopPlayListening(this);
        chatWindowButton = (ImageButton) rootView.findViewById(R.id.chat_window);
        sendParentButton = (ImageButton) rootView.findViewById(R.id.chat_parent);
        sendButton = (Button) rootView.findViewById(R.id.chat_msgSend);
        voiceButton = (ImageButton) rootView.findViewById(R.id.chat_msgvoice);

        servicesList = (LinearLayout) rootView.findViewById(R.id.chattab_services_list);
        faceLayout = (LinearLayout) rootView.findViewById(R.id.faceLayout);


        // Hold to talk. ACTION_DOWN first calls voiceRecorderView.stopPlayback(), then every touch event goes
        // to handleTouch(...). A null audioPath sends nothing. Otherwise the recording goes out with type
        // code 0 and is posted as event 32 with type 1. Returning false leaves the event
        // unconsumed.
        rootView.findViewById(R.id.chat_holdAndTalk).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    voiceRecorderView.stopPlayback();
                }
                voiceRecorderView.handleTouch(v, event,
                        new EaseVoiceRecorderView.RecordFinishListener() {
                    @Override
                    public void onRecordFinished(String audioPath, int duration) {
                        if (audioPath != null) {
                            ChatRecord record = ClientUtils.getInstance()
                                    .sendMediaMsg(peerInfo.userId,
                                            peerInfo.easemobAccount,
                                            0,
                                            audioPath,
                                            null,
                                            false, duration);
                            if (record != null) {
                                EventMessage msg = new EventMessage(32L);
                                msg.setType(1);
                                msg.setExtra(record);
                                EventCenter.getInstance().post(msg);
                            }
                        }
                    }
                });
                return false;
            }
        });

        RelativeLayout rootLayer = (RelativeLayout) rootView;
        LayoutTransition transition = new LayoutTransition();
        rootLayer.setLayoutTransition(transition);
        oftenMsgLayout = (LinearLayout) rootView.findViewById(R.id.oftenMsgLayout);
        oftenMsgLayout.setVisibility(View.GONE);
        // Switches between hold-to-talk and the text field; switching back to text also opens the
        // keyboard.
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputPanel();
                if (inputEdit.isShown()) {
                    rootView.findViewById(R.id.chat_holdAndTalk).setVisibility(View.VISIBLE);
                    inputEdit.setVisibility(View.GONE);
                    voiceButton.setImageResource(R.mipmap.icon_tonghua_jianpan);
                } else {
                    rootView.findViewById(R.id.chat_holdAndTalk).setVisibility(View.GONE);
                    inputEdit.setVisibility(View.VISIBLE);
                    voiceButton.setImageResource(R.mipmap.icon_liaotian_yuyin);
                    inputPanelHelper.showKeyboard();
                }
            }
        });

        // For the peer, bit 8 of identityCode is tested with a mask; without that bit the services
        // list stays hidden.
        if((peerInfo.identityCode & 8) > 0) {
            Logger.setDrawableRight(titleTv, R.mipmap.liaotian_turnup);
        } else {
            servicesList.setVisibility(View.GONE);
        }

        // The tip layout is inflated here and bound through ViewHolder; showRechargeTip later puts
        // this view into a dialog.
        tipView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tiptorechaege,null);
        tipHolder = new ViewHolder(tipView);

        tipHolder.tipToRechargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //充值 礼币
                tipDialog.cancel();
                Intent intent = new Intent(getActivity(), MyTopUpActivity.class);
                intent.putExtra("needBack", -1);
                // The top-up screen returns here as request 21.
                startActivityForResult(intent,21);

            }
        });

        tipHolder.tipToRechargeCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                tipDialog.cancel();

            }
        });
    }

    /**
     * Adds the emoji view only on the first call, because faceHelper outlives view rebuilds and
     * its view is already in faceLayout. The EmotionKeyboard is rebuilt on each call with the
     * current views.
     */
    private void initInputPanel() {
        if (faceHelper == null) {
            faceHelper = new ChatFaceView(inputEdit, this.getActivity());
            faceLayout.addView(faceHelper.makeView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        inputPanelHelper = EmotionKeyboard.create(getActivity())
                .setContentView(ptrLayout)
                .setEditText(inputEdit)
                .setSwitchButton((ImageButton) rootView.findViewById(R.id.chat_faceBtn))
                .bindExtraButton(rootView.findViewById(R.id.chat_window))
                .setExtraView(windowLayout)
                .setEmotionView(faceLayout)
                .setAdjustResize();

        inputPanelHelper.setOnSwitchListener(new EmotionKeyboard.OnSwitchListener() {
            @Override
            public void onSwitch(View view) {
                // Opening the extra window panel requests the current user's interact service
                // list.
                switch (view.getId()) {
                    case R.id.chat_window:
                        if (windowLayout.getVisibility() == View.VISIBLE) {
                            ClientUtils.getInstance().getInteractService(selfInfo.userId);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen marks this conversation as read.
        ClientUtils.getInstance().markMessageAsRead(1, peerInfo.easemobAccount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same argument order as the ctrlDev call in onEvent: enable 0, num 1, mode 1,
        // pwm 0.
        ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
        Logger.debug("ChatTabFragment onDestroy");
    }

    @Override
    public void onPlayStopped(ChatRecord playingRecord) {
        // Clears the flag on the record that stopped playing and redraws the list so its play
        // state ends.
        if(playingRecord!=null) {
            playingRecord.isAudioPlaying=false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("onActivityResult e"+selectedIndex);
        // Request codes 1 (camera photo), 2 (picked images) and 3 (picked video) are sent only on
        // RESULT_OK, and any result that is not cancelled then closes the input panels. A
        // cancelled camera still resumes notifications.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {
                    NotifyHelper.getInstance().setSuspended(false);
                    sendImageMsg(photoPath);
                } else if (requestCode == 2) {
                    // Each picked image is sent as its own message, in the order the picker
                    // returned them.
                    ArrayList<String> images = data.getStringArrayListExtra("image_path");
                    for (int i = 0; i < images.size(); i++) {
                        sendImageMsg(images.get(i));
                    }
                } else if (requestCode == 3) {
                    String videoPath = data.getStringExtra("video_path");
                    String thumbnailPath = data.getStringExtra("thumbnail_path");
                    int duration = data.getIntExtra("video_length", 0);
                    sendVideoMsg(videoPath, thumbnailPath, duration);
                }
            }
            hideInputPanel();
        } else if (requestCode == 1) {
            NotifyHelper.getInstance().setSuspended(false);
            Logger.info("resultCode == 1");
        }
        // Returning from top-up with result 21 makes the same presenter call as the buy-call
        // button.
        if (requestCode == 21 && resultCode == 21) {
            servicePresenter.showLoading();
        }
        if (requestCode==344&&resultCode==344){
            if (shareGoods!=null&&shareGoods.size()>0) {
                shareGoods.clear();
            }
            // The picked goods replace shareGoods. Each item becomes a LinkInfo and a share
            // message posted as event 16; Integer.parseInt throws NumberFormatException on a
            // non-numeric product id.
            shareGoods=data.getParcelableArrayListExtra("goodsInfo");
            if (shareGoods!=null&&shareGoods.size()>0){
                for (int i=0;i<shareGoods.size();i++){
                    ShopInfo info =shareGoods.get(i);
                    LinkInfo linkInfo =new LinkInfo();
                    linkInfo.name=info.getName();
                    linkInfo.image=info.getImage();
                    linkInfo.product_id=Integer.parseInt(info.getProduct_id());
                    ChatRecord record =ClientUtils.getInstance().sendShareGoodsMsg(peerInfo.easemobAccount,peerInfo.userId,linkInfo);
                    EventMessage msg = new EventMessage(16L);
                    msg.setExtra(record);
                    EventCenter.getInstance().post(msg);
                }
            }
            Log.d(TAG, "onActivityResult: "+shareGoods.size());
        }
        // A result of 376 from the call screen opens the recharge tip and clears hasEnoughBalance.
        if (requestCode==376&&resultCode==376){
            //视频通话

           showRechargeTip();
            hasEnoughBalance =false;
            Log.d(TAG, "onActivityResult: ============");
        }
        // After the device screen returns 1231, the device status is read again.
        if (requestCode==1231&&resultCode==1231){
           ClientUtils.getInstance().getDeviceStatus();
        }
    }

    /**
     * Sends a video with type code 7 and its thumbnail, then posts the record as event 32, the
     * same id voice uses; a null record posts nothing.
     */
    private void sendVideoMsg(String path, String thumbnailPath, int duration) {
        ChatRecord record = ClientUtils.getInstance().sendMediaMsg(peerInfo.userId,
                peerInfo.easemobAccount,
                7,
                path,
                thumbnailPath,
                false, duration);
        if (record != null) {
            EventMessage msg = new EventMessage(32L);
            msg.setExtra(record);
            EventCenter.getInstance().post(msg);
        }
    }

    /**
     * Sends one image with type code 1 and posts it as event 16; a null record posts nothing.
     */
    private void sendImageMsg(String imagePath) {
        ChatRecord record = ClientUtils.getInstance().sendMediaMsg(
                peerInfo.userId, peerInfo.easemobAccount,
                1, imagePath, null, false, 0);
        if (record != null) {
            EventMessage msg = new EventMessage(16L);
            msg.setExtra(record);
            EventCenter.getInstance().post(msg);
        }
    }

    private PopupWindow resendPopup;

    private PopupWindow copyPopup;
    private PopupWindow deletePopup;

    /**
     * Closes the soft keyboard and the window, common-message and emoji panels, and resets the
     * emoji button icon.
     */
    private void hideInputPanel() {
        Logger.hideSoftInput(getActivity());
        ((ImageButton) rootView.findViewById(R.id.chat_faceBtn)).setImageResource(R.mipmap.icon_zbxq_bq);
        windowLayout.setVisibility(View.GONE);
        oftenMsgLayout.setVisibility(View.GONE);
        faceLayout.setVisibility(View.GONE);
    }

    /**
     * Row waiting for a resend popup; every path through showResendPopup sets it back to -1.
     */
    private int pendingPosition;

    /**
     * Builds the popup once, then shows it over the bubble of the record at pendingPosition.
     */
    private void showResendPopup() {
        if (resendPopup == null) {
            View resendView = getActivity().getLayoutInflater().inflate(R.layout.chat_pop_resend, null, false);
            resendView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    resendPopup.dismiss();
                    return false;
                }
            });
            resendView.findViewById(R.id.resend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resendPopup.dismiss();
                    // The tag was set to pendingPosition when the popup was shown, so the action
                    // still targets that row after pendingPosition is reset.
                    int position = (int) v.getTag();
                    if (position != -1) {
                        ChatRecord item = records.get(position);
                        item.sendStatus = ClientUtils.getInstance().resendMsg(item);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            resendView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel deletes the record and reloads the same number of newest records; an
                    // empty id or a non-zero result shows a failure toast instead.
                    if (!TextUtils.isEmpty(selectedMsgId)
                            && ClientUtils.getInstance().deleteRecord(peerInfo.easemobAccount, selectedMsgId) == 0) {
                        loadRecords(records.size());
                    } else {
                        Toast.makeText(v.getContext(), "取消失败", Toast.LENGTH_SHORT).show();
                    }
                    resendPopup.dismiss();
                }
            });
            resendView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            resendPopup = new PopupWindow(resendView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // getChildAt counts only attached children, so the position is offset by the first visible
        // one: first 10 and pending 13 give child 3. A null child means the row is off screen.
        int first = ((LinearLayoutManager) chatList.getLayoutManager()).findFirstVisibleItemPosition();
        View itemView = chatList.getChildAt(pendingPosition - first);
        if (itemView == null) {
            Logger.debug("########no item pos:" + pendingPosition);
            pendingPosition = -1;
        } else {
            resendPopup.getContentView().findViewById(R.id.resend).setTag(pendingPosition);
            ChatRecord record = records.get(pendingPosition);
            View showBase;
            // Types 0, 1 and 2 anchor to the text, audio and image bubble views; any other type
            // shows nothing.
            if (record.msgType == 0) {
                showBase = itemView.findViewById(R.id.chatlist_text);
            } else if (record.msgType == 1) {
                showBase = itemView.findViewById(R.id.chatlist_audio);
            } else if (record.msgType == 2) {
                showBase = itemView.findViewById(R.id.chatlist_image);
            } else {
                pendingPosition = -1;
                return;
            }
            int[] location = new int[2];
            showBase.getLocationInWindow(location);
            // Centred horizontally over the bubble and raised by the popup height minus 5 dp, so
            // its bottom overlaps the bubble by 5 dp; x and y come from window coordinates.
            resendPopup.showAtLocation(itemView, Gravity.LEFT | Gravity.TOP, location[0] + (showBase.getWidth() - resendPopup.getContentView().getMeasuredWidth()) / 2, location[1] - (resendPopup.getContentView().getMeasuredHeight() - Logger.dpToPx(5, getActivity())));
            Logger.debug(itemView.hashCode() + " showAtLocation:" + location[0] + " * " + location[1]);
            // Fades in over 400 ms; fillAfter keeps the popup fully opaque afterwards.
            AnimationSet loadAnim = new AnimationSet(true);
            AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
            alphaAnim.setDuration(400);
            loadAnim.addAnimation(alphaAnim);
            loadAnim.setFillAfter(true);
            resendPopup.getContentView().startAnimation(loadAnim);
            pendingPosition = -1;
        }
    }

    /**
     * Creates the common-messages window once and adds it to oftenMsgLayout, then closes the other
     * panels and shows it.
     */
    public void showOftenMsgWindow() {
        if (oftenMsgWindow == null) {
            Logger.debug("oftenMsgWindow is null");
            oftenMsgWindow = new OftenMsgWindow(getActivity(), rootView, this);
            oftenMsgLayout.addView(oftenMsgWindow.makeView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Logger.debug("oftenMsgWindow "+oftenMsgWindow.toString());
            if (isAdded()) {
                Logger.debug("ChatTabFragment is added");
            } else {
                Logger.debug("ChatTabFragment is not added");
            }
            Logger.debug("ChatTabFragment "+this.toString());
        }
        hideInputPanel();
        oftenMsgLayout.setVisibility(View.VISIBLE);
    }

    public UserInfo getPeerInfo() {
        return peerInfo;
    }

    /**
     * Returns the live list itself; changes to it appear in the list only after the adapter is
     * notified.
     */
    public List<ChatRecord> getRecords() {
        return records;
    }

    /**
     * Wires the text field and the send, common-message and parent buttons.
     */
    private void initListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(clipboard==null){
                    clipboard=(ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                }
                if (clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemAt(0) != null) {
                    if (s.toString().indexOf("/lovebirds/msg/image/") != -1
                            && "".indexOf("/lovebirds/msg/image/") != -1) {
                        final ChatRecord record = ClientUtils.getInstance().sendMediaMsg(peerInfo.userId,
                                peerInfo.easemobAccount,
                                1,
                                "",
                                null,
                                false, 0);
                        if (record != null) {
                        }
                        inputEdit.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows the window button in place of send, so only one of the two
                // is visible.
                if (s.toString().isEmpty()) {
                    sendButton.setVisibility(View.GONE);
                    chatWindowButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.VISIBLE);
                    chatWindowButton.setVisibility(View.GONE);
                }
            }
        });

        rootView.findViewById(R.id.chat_oftenMsg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oftenMsgLayout.isShown()) {
                    oftenMsgLayout.setVisibility(View.GONE);
                } else {
                    showOftenMsgWindow();
                    // The refresh and scroll are delayed by 200 ms, after the panel has taken its
                    // space.
                    uiHandler.sendEmptyMessageDelayed(0, 200);
                }
            }
        });
        sendParentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SendParentActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text, posts the record as event 16 for onEvent to append, then clears
                // the field, which hides send again through afterTextChanged. A null record is
                // still posted, and event 16 skips a null extra.
                if (!inputEdit.getText().toString().isEmpty()) {
                    Log.d(TAG, "onClick: "+inputEdit.getText().toString());
                    ChatRecord record =ClientUtils.getInstance().sendTextMsg(peerInfo.easemobAccount,
                            peerInfo.userId,
                            inputEdit.getText().toString(),
                            0);
                    EventMessage msg = new EventMessage(16L);
                    msg.setExtra(record);
                    EventCenter.getInstance().post(msg);
                    uiHandler.sendEmptyMessageDelayed(0, 50);
                    inputEdit.setText("");
                }
            }
        });
    }

    @Override
    public void onEvent(EventMessage msg) {
        // Dispatches on the event id; records are matched to this chat by comparing
        // peerInfo.userId with their fromID or toID.
        long id = msg.getId();
        if (id == 16L) {
            ChatRecord record = (ChatRecord) msg.getExtra();
            if (record != null) {
                if (peerInfo.userId == record.fromID
                        || peerInfo.userId == record.toID) {
                    if (records != null && adapter != null) {
                        if (clearPending) {
                            clearPending = false;
                            records.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!friendInfoExists) {
                                ClientUtils.getInstance().insertUserInfo(peerInfo);
                            }
                            records.add(record);
                            adapter.notifyDataSetChanged();
                            // Own messages scroll to the end. Then, if the previous last item
                            // (count - 2 after the append) is the last visible one, the list
                            // scrolls now; otherwise message 0 refreshes and scrolls after 50 ms.
                            if (record.fromID == selfInfo.userId && adapter.getItemCount() - 1 > 0) {
                                chatList.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                            Logger.debug("mChatList.getLastVisiblePosition():" + ((LinearLayoutManager) (chatList.getLayoutManager())).findLastVisibleItemPosition());
                            Logger.debug("mChatList.getAdapter().getCount():" + chatList.getAdapter().getItemCount());
                            if (((LinearLayoutManager) (chatList.getLayoutManager())).findLastVisibleItemPosition() == chatList.getAdapter().getItemCount() - 2) {
                                chatList.smoothScrollToPosition(chatList.getAdapter().getItemCount() - 1);
                            } else {
                                uiHandler.sendEmptyMessageDelayed(0, 50);
                            }
                            // Marks the conversation read because the new message is on screen.
                            ClientUtils.getInstance().markMessageAsRead(1, peerInfo.easemobAccount);
                       }
                    }
                }
            }
        } else if (id == 4294967296L) {
            handleCmdMsg((ChatRecord) msg.getExtra());
        } else if (id == 32L) {
            ChatRecord record = (ChatRecord) msg.getExtra();
            // Voice and video sent from this class post this id; the record is appended with the
            // same scrolling and read marking as event 16, but without the clearPending and
            // stored-friend steps.
            if ((peerInfo.userId == record.fromID || peerInfo.userId == record.toID) && records != null && adapter != null) {
                records.add(record);
                adapter.notifyDataSetChanged();
                if (record.fromID == selfInfo.userId && adapter.getItemCount() - 1 > 0) {
                    chatList.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
                if (((LinearLayoutManager) (chatList.getLayoutManager())).findLastVisibleItemPosition() == chatList.getAdapter().getItemCount() - 2) {
                    chatList.smoothScrollToPosition(chatList.getAdapter().getItemCount() - 1);
                } else {
                    uiHandler.sendEmptyMessageDelayed(0, 50);
                }
                ClientUtils.getInstance().markMessageAsRead(1, peerInfo.easemobAccount);
            }
        } else if (id == 2048L) {
            // Send confirmation: the text holds the temporary id, the extra the new id and the
            // type the new status. The search runs newest first and stops at the first match.
            String fakeId = msg.getText();
            String realId = (String) msg.getExtra();
            int sendStatus = msg.getType();
            if (records != null && adapter != null) {
                for (int i = records.size() - 1; i >= 0; i--) {
                    ChatRecord item = records.get(i);
                    if (TextUtils.equals(item.msgId, fakeId)) {
                        item.sendStatus = sendStatus;
                        item.msgId = realId;
                        // Keeps the paging cursor valid when the first record's id changes.
                        if (i == 0) {
                            oldestMsgId = realId;
                        }
                        adapter.notifyDataSetChanged();
                        if (!ClientUtils.getInstance().isChatFriendInfoExisted(peerInfo.userId)) {
                            ClientUtils.getInstance().insertUserInfo(peerInfo);
                        }
                        break;
                    }
                }
            }
        } else if (id == 67108864L) {
            if (msg.getType() == 0) {
                // Type 0 is a finished download: a type-1 task for this peer whose name equals a
                // record's msgId resets that record's loadFileFlag to 0. Type 2 shows a failure
                // toast.
                FileDownloader.DownloadTask task = (FileDownloader.DownloadTask) msg.getExtra();
                if (task!=null&&task.type == 1) {
                    if (task.id == peerInfo.userId) {
                        for (int i = records.size() - 1; i >= 0; i--) {
                            ChatRecord record = records.get(i);
                            if (TextUtils.equals(record.msgId, task.name)) {
                                record.loadFileFlag = 0;
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            } else if (msg.getType() == 2) {
                ToastUtils.show(getActivity(), "下载文件失败");
            }
        } else if (id == 8589934592L) {
            onBluetoothStatus(msg.getType());
        } else if(id == 17179869184L){
            Log.d(TAG, "onEvent: -----------DEV_CTRL_INFO");
            // The event time carries the sender's user id; control data from this peer drives the
            // local device only while deviceCtrlMode is 0.
            if(msg.getTime()==peerInfo.userId) {
                CtrlInfo info = (CtrlInfo) msg.getExtra();
                if (LBAppliction.deviceCtrlMode==0) {
                    ClientUtils.getInstance().ctrlDev(info.enable, info.num, info.mode, info.pwm);
                }
            }
        } else if (id == 2147483648L) {
            // Type 0 with time 0 fetches the interact service list again.
            if (msg.getType() == 0 && msg.getTime()==0) {
                ClientUtils.getInstance().getInteractService(selfInfo.userId);
            }
        } else if(id == 1125899906842624L) {
            if (msg.getType() == 0) {
                // A non-null server info fills the service item and marks the list as opened.
                serverInfo = (ServerInfo) msg.getExtra();
                Log.d(TAG, "onEvent: "+serverInfo);
                if (serverInfo != null) {
                    showServiceInfo();
                    servicesShown = true;
                }
                // A purchase finished earlier, so the call screen opens now with call_statu 0, and
                // its result comes back as request 376.
                if(pendingCall){
                    Intent call = new Intent(getActivity(), RealTimeCallActivity.class);
                    call.putExtra("from", 2);
                    call.putExtra("user_info", peerInfo);
                    call.putExtra("server_info", serverInfo);
                    call.putExtra("call_statu",0);
                    startActivityForResult(call,376);
                    pendingCall = false;
                }
            }

        } else if(id == 2251799813685248L) {
            ((BaseActivity)getActivity()).hideLoading();
            // Purchase result: success adds attention for the peer, fetches chat basics again,
            // closes the buy dialog and arms pendingCall. Any failure shows a toast and opens
            // top-up.
            if (msg.getType() == 0) {
                ToastUtils.show(getActivity(),"购买成功");
                ClientUtils.getInstance().addAttention(peerInfo.userId);
                ClientUtils.getInstance().getChatBasic(peerInfo.userId);
                if (buyDialog != null) {
                    buyDialog.dismiss();
                }
                pendingCall = true;
            } else {
                if(msg.getText().equals("用户余额不足")){
                    ToastUtils.show(getActivity(),"支付失败，余额不足");
                    Intent intentToRecharge = new Intent(getActivity(),MyTopUpActivity.class);
                    startActivity(intentToRecharge);
                }else{
                    ToastUtils.show(getActivity(),"支付失败，余额不足");
                    Intent intentToRecharge = new Intent(getActivity(),MyTopUpActivity.class);
                    startActivity(intentToRecharge);
                }

            }
        } else if(id == 2L) {
            if(records!=null){
                // Reloads the newest records, one more than the current count.
                loadRecords(records.size() + 1);
            }
        }else if(id == 1024L) {
            if(msg.getType()== 0) {
                UserInfo userInfo = (UserInfo) msg.getExtra();
                if (userInfo != null) {
                    // Fresh info for this peer replaces peerInfo and reruns all view setup on the
                    // kept rootView.
                    if (peerInfo.userId == userInfo.userId) {
                        peerInfo = userInfo;
                        initChatList();
                        initViews();
                        initInputPanel();
                        initListeners();
                     }
                }

            }
        }
        else if (id== 64L){
            hideLoading();
            if(msg.getType()== 0) {
                // Like result: on success the count rises locally only if the peer was not yet
                // voted for. On failure the event text, or a default, is shown.
                if (peerInfo.isVote==0){
                    peerInfo.isVote=1;
                    peerInfo.voteCounts++;
                }
                likesTv.setText(Integer.toString(peerInfo.voteCounts));
                likesTv.setTextColor(getResources().getColor(R.color.color_313131));
                Logger.setDrawableLeft(likesTv, R.mipmap.icon_dt_zan_on);
            }else{
                String messge =msg.getText();
                ToastUtils.show(getActivity(),messge!=null?messge:"点赞失败");
            }
        }
    }

    /**
     * Applies an interact command (msgType 6) to the record it refers to, searching newest first;
     * other types are ignored.
     */
    private void handleCmdMsg(ChatRecord item) {
        if (item == null || item.msgType != 6) {
            return;
        }
        Log.d(TAG, "onCmdMsg: "+item.content);
        // For a status other than 1 or 6, the target record is the one whose msgId equals
        // item.interactRecord.msgId. Its title and content are copied into the incoming
        // interactRecord, which then replaces the stored one.
        if (item.sendStatus != 1 && item.sendStatus != 6) {
            for (int i = records.size() - 1; i >= 0; i--) {
                ChatRecord record = records.get(i);
                if (TextUtils.equals(record.msgId, item.interactRecord.msgId)) {
                    item.interactRecord.title = record.interactRecord.title;
                    item.interactRecord.content = record.interactRecord.content;
                    if (item.interactRecord.statusId ==2) {
                    }
                    record.interactRecord = item.interactRecord;
                    adapter.notifyDataSetChanged();
                    if (!ClientUtils.getInstance().isChatFriendInfoExisted(peerInfo.userId)) {
                        ClientUtils.getInstance().insertUserInfo(peerInfo);
                    }
                    break;
                }
            }
        } else {
            for (int i = records.size() - 1; i >= 0; i--) {
                ChatRecord record = records.get(i);
                if (TextUtils.equals(record.msgId, item.msgId)) {
                    // For status 1 or 6, the record with the same msgId moves its statusId from -1
                    // to 0, from -2 to 1, and from anything else to 3; status 6 also opens top-up.
                    int statusId = record.interactRecord.statusId;
                    if (statusId == -1) {
                        record.interactRecord.statusId = 0;
                    } else if (statusId == -2) {
                        record.interactRecord.statusId = 1;
                    } else {
                        record.interactRecord.statusId = 3;
                    }
                    adapter.notifyDataSetChanged();
                    if (!ClientUtils.getInstance().isChatFriendInfoExisted(peerInfo.userId)) {
                        ClientUtils.getInstance().insertUserInfo(peerInfo);
                    }
                    break;
                }
            }
            if (item.sendStatus == 6) {
                ToastUtils.show(getActivity(), "支付失败，余额不足");
                Intent intentToRecharge = new Intent(getActivity(), MyTopUpActivity.class);
                startActivity(intentToRecharge);
            }
        }
    }

    /**
     * Redraws the device icon from getDeviceStatus() and shows a disconnect toast when the status
     * passed in is 1.
     */
    private void onBluetoothStatus(int bluetoothStatus) {
        refreshManualPanel();
        bluetoothIv.setImageResource(ClientUtils.getInstance().getDeviceStatus() == 3 ? R.mipmap.icon_tonghua_lanya_on : R.mipmap.icon_tonghua_lanya_off);
        if (bluetoothStatus == 1) {
            ToastUtils.show(getActivity(), "蓝牙设备连接已断开");
        }
    }

    private void refreshManualPanel() {

    }

    /**
     * The service item is added to servicesList once, at width 0 with weight 1; later calls only
     * refresh its texts.
     */
    private void showServiceInfo() {
        if(serviceItemView == null) {
            serviceItemView = View.inflate(getActivity(), R.layout.item_chat_service, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            serviceItemView.setLayoutParams(params);
            servicesList.addView(serviceItemView);

            surplusTimeTv = (TextView) serviceItemView.findViewById(R.id.service_surplus_time_tv);
            servicePriceTv = (TextView) serviceItemView.findViewById(R.id.service_price_tv);
            buyCallButton = (Button) serviceItemView.findViewById(R.id.service_buy_call_btn);
            serviceItemView.findViewById(R.id.service_help_iv).setOnClickListener(this);
            buyCallButton.setOnClickListener(this);
        }

        surplusTimeTv.setText(getString(R.string.chat_service_price,Long.toString(serverInfo.getSaleTime())));
        // The price is shown both as an integer and divided by 100: 250 shows as 250 and 2.5.
        servicePriceTv.setText(Html.fromHtml(getResources().getString(R.string.chattab_server_price, Integer.toString((int) serverInfo.getPrice()), Float.toString((float) (serverInfo.getPrice() / 100.0)))));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity; other items go to the default handling.
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * When count is 0 or less, fetches the pageSize records older than oldestMsgId. When count >
     * 0, resets the cursor and fetches the newest count records, which uiHandler then uses to
     * replace the list. A non-empty result goes to uiHandler as message 2; an empty or null result
     * goes as 1, which only ends the refresh.
     */
    public void loadRecords(final int count) {
        Subscription loadChatRecord = Observable.just(peerInfo)
                .compose(RxTransformers.<UserInfo>applySchedulers())
                .map(new Func1<UserInfo, Object>() {
                    @Override
                    public Object call(UserInfo userInfo) {
                        ArrayList<ChatRecord> list;
                        if(count<=0) {
                            list = (ArrayList<ChatRecord>) ClientUtils.getInstance()
                                    .getChatRecordList(peerInfo.userId, peerInfo
                                            .easemobAccount, oldestMsgId, pageSize);
                        } else {
                            oldestMsgId=null;
                            list = (ArrayList<ChatRecord>) ClientUtils.getInstance()
                                    .getChatRecordList(peerInfo.userId, peerInfo
                                            .easemobAccount, oldestMsgId, count);
                        }
                        return list;
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        ArrayList<ChatRecord> list = (ArrayList<ChatRecord>) data;
                        Message msg;
                        if (list != null && list.size() > 0) {
                            msg = uiHandler.obtainMessage(2, list);
                        } else {
                            msg = uiHandler.obtainMessage(1);
                        }
                        uiHandler.sendMessage(msg);
                    }
                });
        if (loadChatRecord != null) {
            subscriptions.add(loadChatRecord);
        }
    }

    private LinearLayout mallLayout;

    /**
     * Builds the copy popup once, with this fragment handling copy and delete clicks, then shows
     * it centred above the long-pressed view. For example, a view at x 100 that is 300 wide, with
     * a 120-wide popup, puts the popup at x 190.
     */
    private void showCopyPopup(View showAtView) {
        if (copyPopup == null) {
            View copyView = getActivity().getLayoutInflater().inflate(R.layout.chat_pop_copy, null, false);
            copyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    copyPopup.dismiss();
                    return false;
                }
            });
            copyView.findViewById(R.id.copy).setOnClickListener(this);
            copyView.findViewById(R.id.delete).setOnClickListener(this);
            copyView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            copyPopup = new PopupWindow(copyView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        int[] location = new int[2];
        showAtView.getLocationOnScreen(location);
        copyPopup.showAtLocation(showAtView, Gravity.LEFT | Gravity.TOP, location[0] + (showAtView.getWidth() - copyPopup.getContentView().getMeasuredWidth()) / 2, location[1] - (copyPopup.getContentView().getMeasuredHeight()));
        AnimationSet loadAnim = new AnimationSet(true);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(400);
        loadAnim.addAnimation(alphaAnim);
        loadAnim.setFillAfter(true);
        copyPopup.getContentView().startAnimation(loadAnim);
    }

    /**
     * Uses the same layout as the copy popup, with copy hidden and the delete bubble background;
     * its delete click also goes to onClick.
     */
    private void showDeletePopup(View showAtView) {
        if (deletePopup == null) {
            View deleteView = getActivity().getLayoutInflater().inflate(R.layout.chat_pop_copy, null, false);
            deleteView.setBackgroundResource(R.drawable.delbubble);
            deleteView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    deletePopup.dismiss();
                    return false;
                }
            });
            deleteView.findViewById(R.id.copy).setVisibility(View.GONE);
            deleteView.findViewById(R.id.delete).setOnClickListener(this);
            deleteView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            deletePopup = new PopupWindow(deleteView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        int[] location = new int[2];
        showAtView.getLocationOnScreen(location);
        deletePopup.showAtLocation(showAtView, Gravity.LEFT | Gravity.TOP, location[0] + (showAtView.getWidth() - deletePopup.getContentView().getMeasuredWidth()) / 2, location[1] - (deletePopup.getContentView().getMeasuredHeight()));
    }

    /**
     * Handles the header, attach buttons, popup actions and buy dialog controls that register this
     * fragment as listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                getActivity().finish();
                break;
            case R.id.title_tv: {
                // Only peers with identity bit 8 have a services list. The title toggles the list
                // and the arrow icon, and servicesShown records the choice for the layout
                // listener.
                if ((peerInfo.identityCode & 8) != 0) {
                    if (servicesList.isShown()) {
                        servicesList.setVisibility(View.GONE);
                        Logger.setDrawableRight(titleTv, R.mipmap.icon_chat_title_turndown);
                    } else {
                        servicesList.setVisibility(View.VISIBLE);
                        Logger.setDrawableRight(titleTv, R.mipmap.liaotian_turnup);
                    }
                    servicesShown = servicesList.isShown();
                }
            }
                break;
            case R.id.copy:
                //复制
                clipboard=(ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip=ClipData.newPlainText("copy", selectedText);
                clipboard.setPrimaryClip(clip);
                copyPopup.dismiss();
                break;
            case R.id.delete:
                //delete chat item
                if (ClientUtils.getInstance().deleteRecord(peerInfo.easemobAccount, selectedMsgId) == 0) {
                    loadRecords(records.size());
                } else {
                    Toast.makeText(v.getContext(), "delete fail", Toast.LENGTH_SHORT).show();
                }
                if (copyPopup != null && copyPopup.isShowing()) {
                    copyPopup.dismiss();
                }
                if (deletePopup != null && deletePopup.isShowing()) {
                    deletePopup.dismiss();
                }
                break;
            case R.id.buy_servertime_cancel_iv:
                if (buyDialog != null) {
                    buyDialog.dismiss();
                }
                break;
            case R.id.buy_servertime_sub_tv:
                // Subtract stops at 5: 10 becomes 5, and 5 stays 5. The cast applies to the price
                // only, so price 100 and 10 minutes show 1000 and 10.0.
                if(buyMinutes - 5 > 0) {
                    buyMinutes -= 5;
                    buyMinutesTv.setText(Integer.toString(buyMinutes));
                    buyPriceTv.setText(Html.fromHtml(getResources().getString(R.string.buy_server_price, Integer.toString((int) serverInfo.getPrice() * buyMinutes),
                            Float.toString((float) ((serverInfo.getPrice() * buyMinutes) / 100.0)))));
                }
                break;
            case R.id.buy_servertime_add_tv:
                // Add steps by 5 up to 30: 0 becomes 5, and 30 stays 30. The texts are refreshed
                // on every click.
                if(buyMinutes + 5 <= 30) {
                    buyMinutes += 5;
                } else {
                    buyMinutes = 30;
                }
                buyMinutesTv.setText(Integer.toString(buyMinutes));
                buyPriceTv.setText(Html.fromHtml(getResources().getString(R.string.buy_server_price, Integer.toString((int) serverInfo.getPrice() * buyMinutes), Float.toString((float) ((serverInfo.getPrice() * buyMinutes) / 100.0)))));
                break;
            case R.id.buy_servertime_commit_btn :
                // Orders buyMinutes * 60 seconds at buyMinutes times the unit price. The loading
                // view shows only when addServerOrder returns 0, and the purchase result event
                // handles the outcome.
                if(ClientUtils.getInstance().addServerOrder(peerInfo.userId, buyMinutes * 60,
                  serverInfo.getPrice(), buyMinutes * serverInfo.getPrice()) == 0) {
                    ((BaseActivity)getActivity()).showLoading("");
                }
                break;
            case R.id.chat_likes_tv:
                // Liking yourself is refused; otherwise one like is sent while isVote is 0, and
                // event 64 updates the count.
                if(peerInfo.userId == LBAppliction.getCurrentUser().userId){
                    ToastUtils.show(getActivity(),"不能给自己点赞哦");
                    return;
                }
                if (peerInfo.isVote==0){
                    ClientUtils.getInstance().likeUser(peerInfo.userId);
                    showLoading("");

                }else{
                    ToastUtils.show(getActivity(),"每天最多给TA点1个赞哦");
                }
                break;
            case R.id.chat_bluetooth_iv:
                // Only when the device status is not 3, the device screen opens with request 1231.
                if(ClientUtils.getInstance().getDeviceStatus() != 3) {
                    Intent intentToConn = new Intent(getActivity(), MyMachineActivity.class);
                    intentToConn.putExtra("needBack",1);
                    startActivityForResult(intentToConn,1231);

                }
                break;
            case R.id.chat_call_iv: {
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.select_image: {
                Intent intent = new Intent(getActivity(), ImageMultiselectActivity.class);
                intent.putExtra("isCrop", false);
                startActivityForResult(intent, 2);
            }
            break;
            case R.id.take_photo: {
                // Names the photo by the current time inside the message image directory; the
                // parent directories are created so the camera can write the file there.
                photoPath = StoragePaths.getMsgImageDir() + "IMG" + System.currentTimeMillis();

                File outFile = new File(photoPath);
                outFile.getParentFile().mkdirs();

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
                startActivityForResult(intent, 1);

                // Notifications stay suspended until request 1 returns.
                NotifyHelper.getInstance().setSuspended(true);
            }
            break;
            // Picks a video; the result arrives as request 3.
            case R.id.take_voide: {
                Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
                intent.putExtra("isCrop", false);
                startActivityForResult(intent, 3);
            }
            break;
            case R.id.mallClick_ll:{
                //添加分享商品
                Intent shareGoodsIntent = new Intent(getActivity(), ShopListToShareActivity.class);
                shareGoodsIntent.putExtra("whichUser",peerInfo);
                startActivityForResult(shareGoodsIntent, 344);
            }
            break;
            case R.id.service_help_iv: {
                Bundle args = new Bundle();
                args.putString("title", "金币是什么？");
                args.putString("url", "http://www.vendor.example/m/help_qy.html");
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtras(args);
                startActivity(intent);
            }
            break;
            case R.id.service_buy_call_btn:
               // Starts the purchase flow through the presenter; the same call runs after top-up
               // returns with 21.
               servicePresenter.showLoading();
                break;
            default:
                break;
        }
    }



    /**
     * Receives an order number and opens the call screen with it as orderId and call_statu 2; the
     * result returns as request 376.
     */
    @Override
    public void selectAmount(int num) {
      //完成订单后-进入视频
        Intent call = new Intent(getActivity(), RealTimeCallActivity.class);
        call.putExtra("from", 2);
        call.putExtra("orderId", num);
        call.putExtra("user_info", peerInfo);
        call.putExtra("server_info", serverInfo);
        call.putExtra("call_statu",2);
        startActivityForResult(call,376);

    }

    /**
     * Enough balance means at least four times the service price, so a price of 100 needs 400. A
     * zero price gives Infinity (true) for a positive balance and NaN (false) for a zero balance.
     * Nothing happens while serverInfo is null.
     */
    @Override
    public void showExchangeInfo(UserBalaceInfo info) {
        balance = info.money;
        if (serverInfo!=null) {
            double needPrice = serverInfo.getPrice();
            hasEnoughBalance = (balance/needPrice)>=4;
            if (hasEnoughBalance) {
                servicePresenter.showExchangeResult(Integer.valueOf(peerInfo.userId + ""), Integer.valueOf(LBAppliction.getCurrentUser().userId + ""));
                //提交金币 成功后跳转
            } else {
                //提示充值
                showRechargeTip();
            }
            Log.d(TAG, "reqCurrentUserBalanceSuccess: "+hasEnoughBalance+"\n"+serverInfo.toString());
        }
     }


    /**
     * Shows a fixed failure toast; msg is not used.
     */
    @Override
    public void submitExchange(String msg) {
        ToastUtils.showWithContext("获取用户金币失败！",getContext());
    }



    /**
     * Stores the view side that the buy-call button and the request 21 result call.
     */
    @Override
    public void setPresenter(ExchangeContract.View2 servicePresenter) {
        this.servicePresenter = servicePresenter;
    }

     /**
      * Creates the tip dialog once around tipView, closable by a tap outside, and sets its width
      * to the full display width after each show.
      */
     public void showRechargeTip(){
        if (tipDialog==null){
            tipDialog = new Dialog(getContext(), R.style.Dialog);
            tipDialog.setContentView(tipView);
            tipDialog.setCanceledOnTouchOutside(true);
        }
        tipDialog.show();
        WindowManager windowManager = getActivity().getWindowManager();
        Display display =windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        tipDialog.getWindow().setAttributes(lp);
    }

}
