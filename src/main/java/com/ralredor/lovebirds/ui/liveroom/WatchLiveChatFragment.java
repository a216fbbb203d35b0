/*
 * Shows the chat side of a live-room viewing screen: a scrolling list of chat, entry and gift
 * messages, a text input with an emoji panel, and a single-page gift picker. Server results arrive
 * through onEvent. It marks the chatroom as joined, filters and appends incoming messages, echoes
 * a sent gift locally and updates the balance display. Local chat text and gift sends go out
 * through ClientUtils, and every displayed message ends up in the shared messages list that
 * MessageAdapter renders. onCreate must run before onCreateView, because the view setup reads
 * liveInfo, and the view fields set in onCreateView are used later by the panel helpers.
 */
package com.ralredor.lovebirds.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.LiveChatroomMessage;
import com.ralredor.lovebirds.sdk.PresentInfo;
import com.ralredor.lovebirds.sdk.VedioLiveInfo;
import com.ralredor.lovebirds.ui.chat.ChatFaceView;
import com.ralredor.lovebirds.ui.chat.FaceManager;
import com.ralredor.lovebirds.ui.userinfo.MyTopUpActivity;
import com.ralredor.lovebirds.util.EmotionKeyboard;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the gift send button and the chat and gift toggle buttons. It
 * also listens for layout changes on the message list, to notice the soft keyboard closing.
 */
public class WatchLiveChatFragment extends BaseFragment implements View.OnClickListener, View.OnLayoutChangeListener {
    @Override
    public void onEvent(EventMessage msg) {
        // Dispatches on the event id by exact equality; only the four ids below are handled and
        // any other id is ignored.
        long what = msg.getId();
        if (what == 262144L) {
            // A true flag counts as a successful join. chatroomJoined keeps the success line and
            // the announcement message from being posted more than once.
            if (msg.isFlag()) {
                if (!chatroomJoined) {
                    LiveChatroomMessage lcm = new LiveChatroomMessage();
                    this.addSystemMessage(getString(R.string.liveroom_success));
                    // Announces this viewer with a type-3 message whose text is the current time
                    // in milliseconds.
                    ClientUtils.getInstance().sendTextMsg(liveInfo.chatroomId, liveInfo.roomId,String.valueOf(System.currentTimeMillis()), 3);
                    chatroomJoined = true;
                }
            } else {
                ToastUtils.show(getActivity(), getString(R.string.liveroom_networkerr));
                this.addSystemMessage(getString(R.string.liveroom_openliveroomerr));
                // Clearing the flag lets a later success, or a later message for this room, post
                // the join notice again.
                chatroomJoined = false;
            }

        } else if (what == 524288L) {
            LiveChatroomMessage lcm = (LiveChatroomMessage) msg.getExtra();

            // A null extra or a message for another chatroom is skipped. A matching message also
            // marks the room as joined, with the same notice and announcement as the success
            // branch, if that branch has not run yet.
            if (lcm != null && lcm.chatroomId.equals(liveInfo.chatroomId)) {
                if (!chatroomJoined) {
                    this.addSystemMessage(getString(R.string.liveroom_success));
                    ClientUtils.getInstance().sendTextMsg(liveInfo.chatroomId, liveInfo.roomId,String.valueOf(System.currentTimeMillis()), 3);
                    chatroomJoined = true;
                }
                long delayTime = System.currentTimeMillis() - lcm.msgTime;
                // Type-3 messages are dropped when older than 5000 ms or sent by this user. For
                // example, a msgTime 7000 ms before now gives delayTime 7000 > 5000, so it is
                // dropped. Every other type reaching this branch is appended.
                if (lcm.msgType == 3 && (delayTime > 5000 || lcm.uidFrom == LBAppliction.getCurrentUser().userId)) {
                    Logger.debug("no add:" + Long.toString(delayTime)+"lcm.msgTime"+lcm.msgTime);
                } else {
                    this.addMessage(lcm);
                    Logger.debug("add" + Long.toString(delayTime)+"lcm.msgTime"+lcm.msgTime);
                }
            }
        } else if (what == 1099511627776L) {
            // A null text marks a successful gift send: the PresentInfo extra is wrapped in a
            // type-7 message under the current user's nick name and shown locally.
            if (msg.getText() == null) {
                PresentInfo info = (PresentInfo) msg.getExtra();
                if(info == null){
                    return;
                }
                // Cleared before and after use, so pendingMessages carries just this one message
                // into addMessages.
                pendingMessages.clear();
                LiveChatroomMessage lcm = new LiveChatroomMessage();
                lcm.msgType = 7;
                lcm.nickName = LBAppliction.getCurrentUser().nickName;
                lcm.presentInfo = info;
                pendingMessages.add(lcm);
                this.addMessages(pendingMessages);
                pendingMessages.clear();
                resetInputPanels();
            } else {
                // A non-null text is an error and is toasted; when it equals one fixed message,
                // the top-up screen opens.
                ToastUtils.show(getActivity(), msg.getText());
                if(msg.getText().equals("用户余额不足")){
                    startActivity(new Intent(getActivity(),MyTopUpActivity.class));
                }
            }
            // The balance is re-queried whether the gift send succeeded or failed.
            ClientUtils.getInstance().getUserBalance();


        }

        else if (what == 549755813888L) {
            // Only type-0 events whose time field equals the current user's id update the display.
            // The Double is truncated toward zero, so 123.9 shows as 123.
            if (msg.getType() == 0) {
                if (msg.getTime() == LBAppliction.getCurrentUser().userId) {
                    balance = (Double) msg.getExtra();
                    balanceText.setText(Integer.toString((int)balance));
                }
            }
        }
    }

    public static WatchLiveChatFragment newInstance() {
        return new WatchLiveChatFragment();
    }

    /**
     * Appends to the list that MessageAdapter holds by reference. With
     * TRANSCRIPT_MODE_ALWAYS_SCROLL set, the refresh scrolls the list to the new last row.
     */
    public void addMessage(LiveChatroomMessage lcm) {
        messages.add(lcm);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Same as addMessage, but adds a batch with a single refresh.
     */
    public void addMessages(List<LiveChatroomMessage> lcms) {
        messages.addAll(lcms);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // messages is cleared so a recreated fragment starts empty. The host activity must be a
        // WatchLiveActivity, or these casts throw ClassCastException.
        super.onCreate(savedInstanceState);
        messages.clear();
        liveInfo = ((WatchLiveActivity)getActivity()).liveInfo;
        viewers = ((WatchLiveActivity)getActivity()).liveInfo.viewers;
        // The registered value equals the sum of the four ids that onEvent compares against.
        registerEvents(1649268228096L);
        ClientUtils.getInstance().getUserBalance();
        // A third of the display height; on a 1920-pixel-tall display this is 640. It is used by
        // onLayoutChange to tell keyboard open or close from small layout shifts.
        keyboardThreshold =  getActivity().getWindowManager().getDefaultDisplay().getHeight()/3;
    }
    @Override
    public void onResume() {
        Logger.info("");
        super.onResume();
        // Builds the emoji panel if none exists, or rebuilds it when faceLayout has lost its child
        // view, for example after the view was recreated.
        if(facePanel == null){
            facePanel = new ChatFaceView(messageInput, getActivity());
            facePanel.setFragment(this);
            faceLayout.addView(facePanel.makeView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }else if(faceLayout.getChildCount() < 1&& facePanel.makeView()!=null){
            facePanel = new ChatFaceView(messageInput, getActivity());
            facePanel.setFragment(this);
            faceLayout.addView(facePanel.makeView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_watch_live_chat, container, false);

        // The gift send button starts disabled, and it is enabled only when a radio button in
        // GiftPagerAdapter is checked.
        m_SendButton = (Button) rootView.findViewById(R.id.watchlivegifts_fragment_submitsend);
        m_SendButton.setOnClickListener(this);
        m_SendButton.setEnabled(false);
        chatButton = (ImageButton)rootView.findViewById(R.id.liveroom_chat_btn);
        giftsButton = (ImageButton)rootView.findViewById(R.id.liveroom_gifts_btn);
        // Both resources are indexed by presentCode - 1 when rendering gift rows, so code 1 maps
        // to index 0.
        presentNames = getResources().getStringArray(R.array.liveroom_present_name);
        presentIcons = getResources().obtainTypedArray(R.array.liveroom_present_ico);

        chatButton.setOnClickListener(this);
        giftsButton.setOnClickListener(this);

        faceButton = (ImageButton) rootView.findViewById(R.id.watchlivechat_fragment_face);
        messageInput = (EditText) rootView.findViewById(R.id.watchlivechat_fragment_edittext);
        sendButton = (Button) rootView.findViewById(R.id.watchlivechat_fragment_submitsend);
        chatFeatureLayout = (LinearLayout) rootView.findViewById(R.id.watchlive_chatfeature);
        giftsFeatureLayout = (LinearLayout) rootView.findViewById(R.id.watchlive_giftsfeature);
        giftsPager = (ViewPager) rootView.findViewById(R.id.watchlive_gifts_list_vp);
        oftenMsgLayout = (LinearLayout) rootView.findViewById(R.id.liveroom_oftenMsgLayout);
        faceLayout = (LinearLayout) rootView.findViewById(R.id.liveroom_faceLayout);
        balanceText = (TextView) rootView.findViewById(R.id.watch_live_balance);

        // The adapter shares the messages list object, so appends need only notifyDataSetChanged.
        messageAdapter = new MessageAdapter(getActivity(), messages);
        listView = (AbsListView) rootView.findViewById(R.id.watchlivechat_fragment_listview);
        listView.setAdapter(messageAdapter);
        listView.addOnLayoutChangeListener(this);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        // Any editor action sends. Returning false keeps the default handling of the action.
        messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                sendMessage();

                return false;
            }
        });


        giftsPager.setAdapter(new GiftPagerAdapter());

        // Tapping the input closes an open emoji panel.
        messageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (faceLayout.isShown()){
                    faceLayout.setVisibility(View.GONE);
                }
            }
        });

        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    inputFocused =true;
                }else {
                    inputFocused =false;
                }
            }
        });

        // Any touch on the list closes the keyboard and all input panels. Returning false lets the
        // list still handle the touch and scroll.
        listView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboardAndPanels();
                    resetInputPanels();
                    return false;
                }
        });

        // On the first view creation, this posts a local notice and asks to enter the chatroom
        // with code 3. chatroomJoined is set only later, in onEvent.
        if (!chatroomJoined) {
            this.addSystemMessage(getString(R.string.liveroom_nowintoliveroom));
            ClientUtils.getInstance().enterLeaveChatroomMessage(liveInfo.chatroomId, 3);

        }
        // Runs last because it needs listView, messageInput, faceButton and faceLayout to be
        // looked up already.
        initFacePanel();
        return rootView;
    }

    private void addSystemMessage(String text) {
        // A system line is a type-1 message with an empty nick name. MessageAdapter shows it with
        // an empty name unless its uidFrom equals the current user's id.
        LiveChatroomMessage lcm = new LiveChatroomMessage();
        lcm.msgType = 1;
        lcm.msgText = text;
        lcm.nickName = "";
        this.addMessage(lcm);
    }

    /**
     * Closes the keyboard only while the input has focus, then closes at most one panel through
     * hideOpenPanel. It stores the input manager in the field that onConfigurationChanged also
     * uses.
     */
    void hideKeyboardAndPanels(){
        // 隐藏键盘 当点击按钮时，隐藏键盘如果是在输入文本时
        if (inputFocused)
        {
            inputMethodManager = (InputMethodManager)  getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInputFromInputMethod(messageInput.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(),0);

        }

        hideOpenPanel();
    }

    /**
     * Returns the bottom bar to its idle state: every panel is hidden, the face button icon is
     * restored, and the chat and gift toggle buttons show again.
     */
    public void resetInputPanels(){
        Logger.info(getActivity());


        faceButton.setImageResource(R.mipmap.icon_zbxq_bq);
        faceLayout.setVisibility(View.GONE);
        chatFeatureLayout.setVisibility(View.GONE);
        giftsFeatureLayout.setVisibility(View.GONE);
        oftenMsgLayout.setVisibility(View.GONE);
        giftsPager.setVisibility(View.GONE);
        chatButton.setVisibility(View.VISIBLE);
        giftsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Portrait shows the chat bar. Landscape hides it and, if the input had focus, also closes
        // the keyboard and panels.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            chatFeatureLayout.setVisibility(View.VISIBLE);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            chatFeatureLayout.setVisibility(View.GONE);
            if (inputFocused)
            {
                hideKeyboardAndPanels();
                inputMethodManager.showSoftInputFromInputMethod(messageInput.getWindowToken(),0);
                inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(),0);
            }
        }

    }


    /**
     * The text is echoed locally through pendingMessages, then sent with type 1. Empty text only
     * raises a toast. In both cases the input is cleared and the panels are reset.
     */
    private void sendMessage() {
        String text = messageInput.getText().toString();
        if (text != null && !text.equals("") && text.length() > 0) {
            LiveChatroomMessage lcm = new LiveChatroomMessage();
            lcm.msgType = 1;
            lcm.msgText = text;
            lcm.nickName = LBAppliction.getCurrentUser().nickName;
            lcm.uidFrom = LBAppliction.getCurrentUser().userId;
            pendingMessages.add(lcm);
            this.addMessages(pendingMessages);
            pendingMessages.clear();
            ClientUtils.getInstance().sendTextMsg(this.liveInfo.chatroomId, this.liveInfo.roomId, lcm.msgText, 1);
            } else {
                ToastUtils.show(getActivity(), getActivity().getString(R.string.liveroom_inputisnonull));
        }
        messageInput.setText("");
        this.resetInputPanels();
    }

    /**
     * Closes the often-used-message panel if it is open, otherwise the emoji panel, so at most one
     * panel closes per call. Returns true when it closed one.
     */
    public boolean hideOpenPanel(){

        if (oftenMsgLayout != null && oftenMsgLayout.getVisibility() != View.GONE) {
            oftenMsgLayout.setVisibility(View.GONE);
            return true;
        }
        if (faceLayout !=null && faceLayout.getVisibility()!= View.GONE){
            faceLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Logger.info("uri:" + data.getData());
        }
    }


    /**
     * Leaves the chatroom with code 4 and calls ctrlDev only if chatroomJoined is set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭聊天室

        if (chatroomJoined) {
            ClientUtils.getInstance().enterLeaveChatroomMessage(liveInfo.chatroomId, 4);
            ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.watchlivegifts_fragment_submitsend:

                // Sends one of the selected gift to liveInfo.userId. selectedPresentCode is 1 to 5
                // once a radio button is checked, and the button stays disabled until then. The
                // outcome returns through the matching onEvent branch.
                PresentInfo info = new PresentInfo();
                info.roomId = liveInfo.roomId;
                info.presentCode = selectedPresentCode;
                info.receiverId = liveInfo.userId;
                info.presentNumCode = 1;
                ClientUtils.getInstance().sendPresent(liveInfo.chatroomId, info);

                break;

            case R.id.liveroom_gifts_btn:
                // Toggles the gift panel, and opening it hides both toggle buttons. The chat bar
                // is closed either way, so only one panel shows.
                if (giftsFeatureLayout.getVisibility() == View.GONE) {
                    giftsFeatureLayout.setVisibility(View.VISIBLE);
                    giftsPager.setVisibility(View.VISIBLE);
                    chatButton.setVisibility(View.GONE);
                    giftsButton.setVisibility(View.GONE);
                } else {
                    giftsFeatureLayout.setVisibility(View.GONE);
                    giftsPager.setVisibility(View.GONE);
                }
                if (chatFeatureLayout.getVisibility() != View.GONE) {
                    chatFeatureLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.liveroom_chat_btn:
                // Opening the chat bar focuses the input and forces the soft keyboard open. The
                // gift panel is closed either way.
                if (chatFeatureLayout.getVisibility() == View.GONE) {
                    chatFeatureLayout.setVisibility(View.VISIBLE);
                    chatButton.setVisibility(View.GONE);
                    giftsButton.setVisibility(View.GONE);
                    messageInput.setFocusable(true);
                    messageInput.setFocusableInTouchMode(true);
                    messageInput.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0,InputMethodManager.SHOW_FORCED);
                } else {
                    chatFeatureLayout.setVisibility(View.GONE);
                }
                if (giftsFeatureLayout.getVisibility() != View.GONE) {
                    giftsFeatureLayout.setVisibility(View.GONE);
                    giftsPager.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Creates the emoji panel once, then wires EmotionKeyboard to switch between the keyboard and
     * faceLayout through faceButton, with listView as the content view.
     */
    private void initFacePanel()
    {
        if (facePanel == null)
        {
            facePanel = new ChatFaceView(messageInput,getActivity());
            facePanel.setFragment(this);
            faceLayout.addView(facePanel.makeView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        panelHelper = EmotionKeyboard.create(getActivity()).setContentView(listView).setEditText(messageInput).setSwitchButton(faceButton).setEmotionView(faceLayout).setAdjustResize();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The list shrank by more than the threshold: the keyboard has opened
        if(!(oldBottom == 0 || bottom == 0) && oldBottom -bottom > keyboardThreshold){
            return;
        }

        // The list grew back by more than the threshold: the keyboard has closed
        if(!(oldBottom == 0 || bottom == 0) && bottom - oldBottom > keyboardThreshold){
            resetInputPanels();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    ImageButton faceButton;
    EditText messageInput;
    Button sendButton;
    LinearLayout chatFeatureLayout;
    LinearLayout oftenMsgLayout;
    LinearLayout giftsFeatureLayout;
    LinearLayout faceLayout;


    /**
     * Shown by MessageAdapter by reference. It is appended to only through addMessage and
     * addMessages, and cleared in onCreate.
     */
    private List<LiveChatroomMessage> messages = new ArrayList<>();
    /**
     * A scratch list, filled and cleared around each local echo.
     */
    private List<LiveChatroomMessage> pendingMessages = new ArrayList<LiveChatroomMessage>();
    private AbsListView listView;
    private ViewPager giftsPager;
    private MessageAdapter messageAdapter;
    int viewers;
    private InputMethodManager inputMethodManager;
    private VedioLiveInfo liveInfo;
    /**
     * Mirrors whether messageInput has focus; set by its focus listener.
     */
    private boolean inputFocused = false;
    /**
     * Set on the first join success or the first message for this room, and cleared on a join
     * failure. It gates the join notice, the announcement and leaving the chatroom in onDestroy.
     */
    private boolean chatroomJoined = false;
    private Button m_SendButton;

    /**
     * Renders message types 1 (text with emoji), 3 (entry notice) and 7 (gift) into recycled rows
     * through a ViewHolder kept in each row's tag.
     */
    public class MessageAdapter extends BaseAdapter {
        public class ViewHolder {
            public TextView nameText;
            public TextView contentText;
            public ImageView giftIcon;
        }

        private void bindViews(ViewHolder holder, View convertView) {
            holder.nameText = (TextView) convertView.findViewById(R.id.watchlivechatefragment_username);
            holder.contentText = (TextView) convertView.findViewById(R.id.watchlivechatefragment_textcontent);
            holder.giftIcon = (ImageView) convertView.findViewById(R.id.watchlivechatefragment_gifticon);
        }

        private List<LiveChatroomMessage> messages;
        private Context context;

        @Override
        public int getCount() {
            // A null list reads as empty.
            return messages != null ? messages.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and binds its holder only when no recycled view is offered.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_watchlivechatfragment, null);
                bindViews(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (messages != null) {
                LiveChatroomMessage lcm = messages.get(position);
                // Reset for every row, because a recycled row may have had its content hidden by a
                // type-3 message.
                holder.giftIcon.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                //长按复制
                holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press copies the content text to the clipboard and shows a toast;
                        // returning false leaves the event unconsumed.
                        ClipboardManager cmb = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(((TextView)v).getText().toString());
                        ToastUtils.show(v.getContext(), "已复制到剪切板");
                return false;
            }
        });
                if (lcm != null) {
                    if (lcm.msgType == 1) {
                        holder.nameText.setText(lcm.nickName+": ");
                        // Converts emoji codes in the text into image spans before it is shown.
                        SpannableString smilespan = FaceManager.getInstance().toFaceSpannable(holder.contentText,lcm.msgText);
                        holder.contentText.setVisibility(View.VISIBLE);

                        // Own messages show the name in red through an HTML font tag. Other
                        // messages show "name: ", or nothing when the nick name is empty.
                        if (lcm.uidFrom == LBAppliction.getCurrentUser().userId) {
                            holder.nameText.setText(Html.fromHtml("<font color=#fe2c2c>" +
                                    lcm.nickName +": " + "</font>"));
                        }else {
                            if (lcm.nickName.equals("")){
                                holder.nameText.setText("");
                            }else {
                                holder.nameText.setText(lcm.nickName+": ");
                            }
                        }
                        holder.contentText.setText(smilespan);
                    } else if (lcm.msgType == 3) {
                        // The entry notice is built from the welcome and entered strings around a
                        // colored nick name, and the content line is hidden.
                        holder.nameText.setText(Html.fromHtml("<font color=#333333>"
                                 + WatchLiveChatFragment.this.getActivity().getString(R.string.liveroom_welcome) + "</font>"
                                + "<font color=#55c5d5>" + lcm.nickName + "</font>"
                                +"<font color=#333333>"+getActivity().getString(R.string.liveroom_comeliveroom)+"</font>"));
                         holder.contentText.setVisibility(View.GONE);
                    } else if (lcm.msgType == 7) {
                        holder.nameText.setText(lcm.nickName+" ");
                        // Code 0 shows only the name. Codes 1 to 5 read presentNames and
                        // presentIcons at code - 1, so code 3 uses index 2.
                        if(lcm.presentInfo.presentCode != 0){
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), presentIcons.getResourceId(lcm.presentInfo.presentCode-1,0));
                            ImageSpan iconSpan = new ImageSpan(getActivity(), bitmap);
                            // The four-character text is fully covered by the ImageSpan (0 to 4),
                            // so only the bitmap shows.
                            SpannableString imageSpan = new SpannableString("icon");
                            imageSpan.setSpan(iconSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableString spanText = new SpannableString("送出 ");
                            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_text)), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            SpannableString spanTextNo = new SpannableString(" x1");
                            spanTextNo.setSpan(new ForegroundColorSpan(Color.RED), 0, spanTextNo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // The line is assembled in order: a colored prefix, the gift name, the
                            // icon, then a red count.
                            holder.contentText.setText(spanText);
                            holder.contentText.append(presentNames[lcm.presentInfo.presentCode-1]);
                            holder.contentText.append(imageSpan);
                            holder.contentText.append(spanTextNo);
                        }
                    }

                }

            }
            return convertView;
        }

        public MessageAdapter(Context context, List<LiveChatroomMessage> messages) {
            // Keeps the caller's list itself, so later appends show after notifyDataSetChanged.
            this.messages = messages;
            this.context = context;
        }
    }

    public EmotionKeyboard panelHelper;

    private ImageButton chatButton;
    private ImageButton giftsButton;
    /**
     * Stays 0 until a gift radio button is checked, then holds 1 to 5.
     */
    public  int selectedPresentCode = 0;
    private String [] presentNames;
    private TextView balanceText;
    private double balance;
    private int keyboardThreshold = 0;
    private ChatFaceView facePanel;
    private View rootView;
    private TypedArray presentIcons;

    /**
     * Supplies a single page of five gift radio buttons; its checked state sets
     * selectedPresentCode and enables the send button.
     */
    class GiftPagerAdapter extends PagerAdapter {
        /**
         * presetLabels[i] is appended to the button whose id is presetRadioIds[i], so the two
         * arrays must keep the same length and order.
         */
        String[] presetLabels = {"100金币", "200金币", "500金币", "1000金币", "2000金币"};

        int[] presetRadioIds = {R.id.pager_gifts_rb1, R.id.pager_gifts_rb2, R.id.pager_gifts_rb3, R.id.pager_gifts_rb4, R.id.pager_gifts_rb5};
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == ((View) arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }


        @Override
        public Object instantiateItem(ViewGroup container,int position)
        {
            View v = View.inflate(getActivity(), R.layout.pager_gifts,null);
            for (int i = 0; i < this.presetLabels.length; i++)
            {
                // Each label is appended after the button's existing text, colored with the main
                // app color.
                SpannableString spanText = new SpannableString(this.presetLabels[i]);
                spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_main)), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                RadioButton giftRadio = (RadioButton) v.findViewById(presetRadioIds[i]);
                giftRadio.append(spanText);
            }
            RadioGroup giftRadioGroup = (RadioGroup)v.findViewById(R.id.pager_gifts_rg);
            giftRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Maps the checked button to a present code from 1 to 5. The send button is
                    // then enabled, and nothing shown disables it again.
                    switch (group.getCheckedRadioButtonId())
                    {
                        case R.id.pager_gifts_rb1:
                            selectedPresentCode = 1;
                            break;
                        case R.id.pager_gifts_rb2:
                            selectedPresentCode = 2;
                            break;
                        case R.id.pager_gifts_rb3:
                            selectedPresentCode = 3;
                            break;
                        case R.id.pager_gifts_rb4:
                            selectedPresentCode = 4;
                            break;
                        case R.id.pager_gifts_rb5:
                            selectedPresentCode = 5;
                            break;
                    }
                    m_SendButton.setEnabled(true);
                }
            });
            // The page view is added to the container and returned as its key; isViewFromObject
            // compares against it and destroyItem removes it.
            container.addView(v);
            return v;
        }
    }

}
