/*
 * Binds a list of chat records to a RecyclerView, giving each message kind and side its own
 * layout. getItemViewType turns a record's msgType, and whether fromID equals the own user's id,
 * into a view type. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches to one bind method per type, then shows a relative timestamp when more than a minute
 * separates a record from the one before it. Row clicks and long clicks go to the two listeners
 * passed in, with the adapter position stored as a view tag. Service-order buttons call
 * ClientUtils themselves and change the record's interactRecord state in place, while received
 * media rows send an acknowledgement and may queue downloads through FileDownloader.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.InteractRecord;
import com.ralredor.lovebirds.sdk.LinkInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.chat.holder.ChatMessageHolder;
import com.ralredor.lovebirds.ui.shop.ShopActivity;
import com.ralredor.lovebirds.util.FileDownloader;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive typed as RecyclerView.ViewHolder.
 * onBindViewHolder casts them to ChatMessageHolder, which is the only holder class
 * onCreateViewHolder ever creates.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every row. The receiver tells rows apart by reading the adapter_image_position tag
     * that each bind method sets on the clicked view.
     */
    private View.OnClickListener itemClickListener;
    /**
     * Shared long-click listener, attached to the same tagged views as the click listener and also
     * to video frames.
     */
    private View.OnLongClickListener longClickListener;
    /**
     * The caller's list is stored directly, not copied, so each call to getItemCount,
     * getItemViewType and onBindViewHolder reads it as it is at that moment. A caller that changes
     * it must notify the adapter itself.
     */
    private List<ChatRecord> records;
    private LayoutInflater inflater;

    private Context context;
    /**
     * Own user. Its userId decides which side a record is drawn on, and its gender and portrait
     * fill right-hand avatars.
     */
    private UserInfo selfInfo;
    /**
     * Other party. Left-hand avatars, download owner ids and the account passed to ClientUtils
     * order calls all come from it. While it is null, getItemCount reports zero rows.
     */
    private UserInfo peerInfo;
    /**
     * Three send-state icons in the order unreached, reached, read, each given its bounds in the
     * constructor.
     */
    private Drawable[] statusIcons;
    /**
     * Loaded on the first bindServiceScore call together with the two typed arrays below. All
     * three are indexed by the same score value.
     */
    private String[] scoreNames;
    private TypedArray scoreColors;
    private TypedArray scoreIcons;

    private List<ChatMessageHolder> holders = new ArrayList<>();

    public ChatMessageAdapter(Context context, UserInfo selfInfo, UserInfo peerInfo, View.OnClickListener itemClickListener,
                                View.OnLongClickListener longClickListener, List<ChatRecord> records) {
        this.context = context;
        // Handler's no-argument constructor binds to the Looper of the calling thread. The adapter
        // therefore has to be built on a thread that has one, normally the main thread, where the
        // voice animations are then run.
        this.handler =new VoiceAnimationHandler(context);
        inflater = LayoutInflater.from(this.context);
        this.peerInfo = peerInfo;
        this.selfInfo = selfInfo;
        this.itemClickListener = itemClickListener;
        this.longClickListener = longClickListener;
        this.records = records;
        // Bounds are set to each drawable's intrinsic size because a drawable placed with
        // TextView.setCompoundDrawables is drawn using its own bounds and shows nothing without
        // them.
        statusIcons =  new Drawable[3];
        statusIcons[0] = context.getResources().getDrawable(R.drawable.chat_unreached);
        statusIcons[0].setBounds(0, 0, statusIcons[0].getIntrinsicWidth(), statusIcons[0].getIntrinsicHeight());
        statusIcons[1] = context.getResources().getDrawable(R.drawable.chat_reached);
        statusIcons[1].setBounds(0, 0, statusIcons[1].getIntrinsicWidth(), statusIcons[1].getIntrinsicHeight());
        statusIcons[2] = context.getResources().getDrawable(R.drawable.chat_readed);
        statusIcons[2].setBounds(0, 0, statusIcons[2].getIntrinsicWidth(), statusIcons[2].getIntrinsicHeight());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The layouts below are inflated with a null root, which drops the layout params declared
        // on each XML root. These explicit params make each row fill the parent's width and wrap
        // its own height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = null;
        // Self-sent kinds use a type n and the received kinds use n plus 8, for example image 2
        // and 10. Goods links are the exception and use 16 for self and 17 for received.
        switch (viewType) {
            case 0: { // text, sent by self
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_right, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                holder.getItemViewType();
                break;
            }
            case 8: { // text, received
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_left, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                holder.getItemViewType();
                break;
            }

            case 17: { // goods link, received
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_goods_left, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }

            case 16: { // goods link, sent by self
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_goods_right, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }

            case 2: { // image, sent by self
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_image_right, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }
            case 10: { // image, received
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_image_left, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }
            case 1: { // voice, sent by self
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_audio_right, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }
            case 9: { // voice, received
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_audio_left, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }
            // Call records reuse the plain text layouts. onBindViewHolder sends types 7 and 15 to
            // the text binders, which recognise a call by msgType 7.
            case 7: { // voice call, started by self
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_right, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }
            case 15: { // voice call, started by peer
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_left, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }
            case 3: { // video, sent by self
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_video_right, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }
            case 11: { // video, received
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_video_left, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }
            case 6: { // service, sent by self
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_services_right, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }
            case 14: { // service, received
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chattab_listitem_services_left, null);
                view.setLayoutParams(layoutParams);
                holder = new ChatMessageHolder(view, viewType);
                break;
            }
        }

        // Every value getItemViewType can return has a case above, so types produced by this
        // adapter always get a holder.
        return holder;
    }

    /**
     * Renders a service request sent by the own user in two passes. The first pass picks the
     * panel: statusId below 3 shows the in-progress panel with title, duration, price and content,
     * and 3 or above shows the finished panel. The second pass sets the action area by statusId. 0
     * shows a waiting label, 1 an enabled pay button, -2 the same button disabled, 2 the paid
     * label, 3 the rating prompt and 4 the stored ratings.
     */
    private View bindRightService(ChatRecord record, int position, final ChatMessageHolder holder) {
        View view = holder.itemView;
        // The listeners need final references. interactRecord is the same object as
        // finalRecord3.interactRecord, so a write through either one is seen through both.
        final ChatRecord finalRecord3 = record;
        final InteractRecord interactRecord =record.interactRecord;
        ImageManager.getInstance().loadAvatarCircle(selfInfo.gender, selfInfo.portraitUrl, holder.avatar);
        holder.avatar.setOnClickListener(itemClickListener);
        holder.avatar.setTag(R.id.adapter_image_position, position);

        holder.status.setText(getStatusText(record.sendStatus));

        // The first pass covers only the panel. The statusId chain below runs independently and
        // sets the buttons and labels inside it.
        if (interactRecord.statusId<3){
            holder.serviceHolder.mChattabServicesOver.setVisibility(View.GONE);
            holder.serviceHolder.mChattabServicesPlaying.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceTitle.setText(interactRecord.title);
            holder.serviceHolder.mChatlistServiceDuration.setText("时长:"+interactRecord.duration+"分钟");
            holder.serviceHolder.mChatlistServicePrice.setText("价格:"+interactRecord.price+"金币");
            holder.serviceHolder.mChatlistServiceContent.setText(interactRecord.content);
        }else{
            holder.serviceHolder.mChattabServicesPlaying.setVisibility(View.GONE);
            holder.serviceHolder.mChattabServicesOver.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceOverDuration.setText("互动时长:"+interactRecord.duration+"分钟（玩具）");
        }
        if (interactRecord.statusId==0){
            holder.serviceHolder.mChatlistServiceCreateOrder.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServicePaystatuSuccess.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServicePaystatuWaitpay.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServicePaystatuWaitpay.setText("等待对方接受请求");
        }else if (interactRecord.statusId==1){
            holder.serviceHolder.mChatlistServiceCreateOrder.setEnabled(true);
            holder.serviceHolder.mChatlistServicePaystatuWaitpay.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServiceCreateOrder.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceCreateOrder.setText("支付");
            // Paying calls payActOrder, then sets the record to -2 and disables the button. When
            // the row is bound again the -2 branch keeps the button disabled, so the same record
            // does not offer payment twice on this screen.
            holder.serviceHolder.mChatlistServiceCreateOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClientUtils.getInstance().payActOrder(interactRecord.orderId, interactRecord.msgId, peerInfo.easemobAccount);
                    finalRecord3.interactRecord.statusId= -2;
                    holder.serviceHolder.mChatlistServiceCreateOrder.setEnabled(false);
                }
            });
        }else if (interactRecord.statusId == -2){
            holder.serviceHolder.mChatlistServicePaystatuWaitpay.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServiceCreateOrder.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceCreateOrder.setText("支付");
            holder.serviceHolder.mChatlistServiceCreateOrder.setEnabled(false);
        }else if (interactRecord.statusId==2){
            holder.serviceHolder.mChatlistServicePaystatuWaitpay.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServiceCreateOrder.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServicePaystatuSuccess.setVisibility(View.VISIBLE);
        }else if (interactRecord.statusId==3){
            holder.serviceHolder.mChatlistServiceOverTo.setText("对方");
            // Rounds down to one decimal place before the number is printed. A balance of 12.37
            // gives floor(123.7) = 123, and 123 / 10 = 12.3, so the label shows 12.3.
            holder.serviceHolder.mChatlistServiceOverBalance.setText("获得"+ Math.floor(interactRecord.balance*10)/10);
            // Of the two calls on mChatlistServiceOverScore in this branch, the later one (GONE)
            // takes effect. In this state only the rating prompt row is visible.
            holder.serviceHolder.mChatlistServiceOverScoreRl.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServiceOverScore.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceOverScoreLl.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceOverPlsScore.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceOverScore.setVisibility(View.GONE);
            // Bad and good ratings send score 1 and score 2 to scoreActOrder. The record then
            // moves to statusId 4 with toUserScore set, and bindServiceScore redraws this holder
            // at once, with no adapter notification.
            holder.serviceHolder.mChatlistServiceOverBadScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClientUtils.getInstance().scoreActOrder(interactRecord.orderId, 1, interactRecord.msgId, peerInfo.easemobAccount);
                    finalRecord3.interactRecord.statusId=4;
                    finalRecord3.interactRecord.toUserScore=1;
                    bindServiceScore(interactRecord, holder, interactRecord.toUserScore, interactRecord.userScore);
                }
            });

            holder.serviceHolder.mChatlistServiceOverGoodScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClientUtils.getInstance().scoreActOrder(interactRecord.orderId, 2, interactRecord.msgId, peerInfo.easemobAccount);
                    finalRecord3.interactRecord.statusId=4;
                    finalRecord3.interactRecord.toUserScore=2;
                    bindServiceScore(interactRecord,holder,interactRecord.toUserScore,interactRecord.userScore);
                }
            });
        }else if (interactRecord.statusId==4){
            // On this side toUserScore fills the "Me" label and userScore the "Other" label.
            // bindLeftService passes the two in the reverse order.
            bindServiceScore(interactRecord,holder,interactRecord.toUserScore,interactRecord.userScore);
        }
        view.setTag(R.id.adapter_right_service_holder, holder);
        return view;
    }

    /**
     * Switches the finished panel from the rating prompt to the result row. Only when statusId is
     * 4 does it fill both result labels with the name, colour and icon found at each score's
     * index. Each score must be a valid index into all three arrays, because an index outside
     * scoreNames throws ArrayIndexOutOfBoundsException.
     */
    private void bindServiceScore(InteractRecord interactRecord, ChatMessageHolder holder, int toScore, int userScore) {
        // A null scoreNames marks the first call. The two typed arrays are loaded in the same
        // step, so they are never used before they are set.
        if (scoreNames == null){
            scoreNames = context.getResources().getStringArray(R.array.service_score);
            scoreColors = context.getResources().obtainTypedArray(R.array.service_score_color);
            scoreIcons = context.getResources().obtainTypedArray(R.array.service_score_ico);
        }
        holder.serviceHolder.mChatlistServiceOverScore.setVisibility(View.VISIBLE);
        holder.serviceHolder.mChatlistServiceOverScoreLl.setVisibility(View.GONE);
        holder.serviceHolder.mChatlistServiceOverPlsScore.setVisibility(View.GONE);

        holder.serviceHolder.mChatlistServiceOverScoreRl.setVisibility(View.VISIBLE);
        // Visibility changes above happen for any status, but texts are written only for a
        // completed rating.
        if (interactRecord.statusId==4) {
            holder.serviceHolder.mChatlistServiceOverScoreMe.setText(scoreNames[toScore]);
            holder.serviceHolder.mChatlistServiceOverScoreMe.setTextColor(context.getResources().getColor(scoreColors.getResourceId(toScore, 0)));
            Logger.setDrawableLeft(holder.serviceHolder.mChatlistServiceOverScoreMe, scoreIcons.getResourceId(toScore, 0));
            holder.serviceHolder.mChatlistServiceOverScoreOther.setText(scoreNames[userScore]);
            holder.serviceHolder.mChatlistServiceOverScoreOther.setTextColor(context.getResources().getColor(scoreColors.getResourceId(userScore,0)));
            Logger.setDrawableLeft(holder.serviceHolder.mChatlistServiceOverScoreOther, scoreIcons.getResourceId(userScore,0));
        }
    }

    /**
     * Renders a video sent by the own user. While sendStatus is 0 an upload spinner replaces the
     * status text. The thumbnail comes from the local thumbnailPath, and playback starts only when
     * the play button is tapped.
     */
    private View bindRightVideo(final ChatRecord record, int position, final ChatMessageHolder holder) {
        View view = holder.itemView;
        final ChatRecord finalRecord = record;
        ImageManager.getInstance().loadAvatarCircle(selfInfo.gender, selfInfo.portraitUrl, holder.avatar);

        // Long press on the frame around the video goes to the shared long-click listener. The
        // VideoView also receives the listener further down.
        holder.bFrameLayout.setOnLongClickListener(longClickListener);

        if (record.sendStatus == 0) {
            holder.status.setVisibility(View.INVISIBLE);
            holder.uploadingBar.setVisibility(View.VISIBLE);
        } else {
            holder.uploadingBar.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
        }
        holder.videoThumbnail.setVisibility(View.VISIBLE);
        ImageManager.getInstance().loadSecretImage(record.thumbnailPath, holder.videoThumbnail);

        holder.videoThumbnail.setVisibility(View.VISIBLE);
        holder.videoPlay.setVisibility(View.VISIBLE);
        holder.videoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts only when the local file exists; otherwise the tap does nothing
                // and the thumbnail stays. mediaPath must not be null here, because new File(null)
                // throws NullPointerException.
                if (new File(finalRecord.mediaPath).exists()) {
                    holder.video.setVideoPath(finalRecord.mediaPath);
                    holder.video.play();
                    // Hiding both the button and the thumbnail uncovers the video surface beneath
                    // them.
                    v.setVisibility(View.GONE);
                    holder.videoThumbnail.setVisibility(View.GONE);
                }
            }
        });

        holder.avatar.setTag(R.id.adapter_image_position, position);
        holder.avatar.setOnClickListener(itemClickListener);
        holder.video.setTag(R.id.adapter_image_position, position);
        holder.video.setOnClickListener(itemClickListener);
        holder.video.setOnLongClickListener(longClickListener);
        holder.status.setText(getStatusText(record.sendStatus));

        view.setTag(R.id.adapter_right_video_holder, holder);
        return view;
    }

    /**
     * Maps a send status to a string resource id. For example, 4 gives the reached text and 5 the
     * read text, while 0, or any other value, falls back to unreached. The caller passes the id to
     * TextView.setText(int), which resolves it.
     */
    private int getStatusText(int status) {
        int statusText = R.string.msg_status_unreached;
        switch (status) {
            case 4:
                statusText = R.string.msg_status_reached;
                break;
            case 5:
                statusText = R.string.msg_status_read;
                break;
        }
        return statusText;
    }
    /**
     * Renders an image sent by the own user, using the same spinner rule as video for sendStatus
     * 0. The thumbnail is loaded from the local mediaPath, and taps on the image reach the shared
     * listeners through its position tag.
     */
    private View bindRightImage(ChatRecord record, int position, ChatMessageHolder holder) {
        View view = holder.itemView;

        if (record.sendStatus == 0) {
            holder.status.setVisibility(View.INVISIBLE);
            holder.uploadingBar.setVisibility(View.VISIBLE);
        } else {
            holder.uploadingBar.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
        }
        ImageManager.getInstance().loadAvatarCircle(selfInfo.gender, selfInfo.portraitUrl, holder.avatar);
        ImageManager.getInstance().loadThumbnail(record.mediaPath, holder.imageContent);

        holder.imageContent.setTag(R.id.adapter_image_position, position);
        holder.imageContent.setOnClickListener(itemClickListener);
        holder.imageContent.setOnLongClickListener(longClickListener);

        holder.avatar.setTag(R.id.adapter_image_position, position);
        holder.avatar.setOnClickListener(itemClickListener);

        holder.status.setText(getStatusText(record.sendStatus));

        view.setTag(R.id.adapter_right_image_holder, holder);
        return view;
    }

    /**
     * Renders a voice note sent by the own user. The bubble width grows with duration, and the
     * playing state decides between an animated and a static speaker icon.
     */
    private View bindRightVoice(ChatRecord record, int position, ChatMessageHolder holder) {
        View view = holder.itemView;
        // duration is in seconds and is clamped to the range up to 1.0 of a minute. A 30 s note
        // gives 0.5 and a width of 67 + 150 = 217 dp. Anything from 60 s up gives 1.0 and the
        // maximum of 367 dp.
        float duration = record.duration / 60f;
        if (duration > 1)
            duration = 1;
        ImageManager.getInstance().loadAvatarCircle(selfInfo.gender, selfInfo.portraitUrl, holder.avatar);
        ViewGroup.LayoutParams lp = holder.audio.getLayoutParams();
        lp.width = Logger.dpToPx(67.0F+duration * 300, context);
        holder.audio.setLayoutParams(lp);
        // Shows the length as seconds followed by a double quote, for example 12".
        holder.audio.setText(record.duration + "\"");
        if (record.sendStatus == 0) {
            holder.status.setVisibility(View.INVISIBLE);
            holder.uploadingBar.setVisibility(View.VISIBLE);
        } else {
            holder.uploadingBar.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
        }
        // A playing record posts a message with what 0 and this TextView to the handler. The
        // handler puts the right-side animated drawable on the bubble and starts it after this
        // bind returns. A record that is not playing gets the static icon back.
        if (record.isAudioPlaying){
            handler.sendMessageDelayed(handler.obtainMessage(0, holder.audio), 0);
        } else {
            Logger.setDrawableRight(holder.audio, R.drawable.voice_right0);
        }

        holder.avatar.setTag(R.id.adapter_image_position, position);
        holder.avatar.setOnClickListener(itemClickListener);
        if (holder.audio != null) {
            holder.audio.setTag(R.id.adapter_image_position, position);
            holder.audio.setOnClickListener(itemClickListener);
            holder.audio.setOnLongClickListener(longClickListener);
        }

        holder.status.setText(getStatusText(record.sendStatus));
        view.setTag(R.id.adapter_right_voice_holder, holder);
        return view;
    }

    /**
     * Static nested class, so it keeps no reference to the adapter. It holds the context only
     * weakly, and once that context has been collected, pending messages are dropped without
     * drawing.
     */
    private static class VoiceAnimationHandler extends Handler {

        WeakReference<Context> contextRef;

        public VoiceAnimationHandler(Context c) {
            contextRef = new WeakReference<>(c);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = contextRef.get();
            if (context != null) {
                // what 0 places the right-facing animation on the text's right side for own notes.
                // what 1 places the left-facing animation on the left side for received notes.
                // msg.obj must be a TextView, or the cast throws ClassCastException.
                if (msg.what == 0) {
                    AnimationDrawable drawable = (AnimationDrawable) context
                            .getResources().getDrawable(R.drawable.voice_play_right);
                    ((TextView) msg.obj).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    drawable.start();
                } else if (msg.what == 1) {
                    AnimationDrawable drawable = (AnimationDrawable) context
                            .getResources().getDrawable(R.drawable.voice_play_left);
                    ((TextView) msg.obj).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    drawable.start();
                }
            }

        }
    }

    /**
     * Assigned once in the constructor and used by both voice binders to post animation starts.
     */
    private VoiceAnimationHandler handler;

    /**
     * Renders own text rows and own call records, which share this layout. Call rows hide the send
     * status and use the hint colour, while ordinary text shows the status, face icons and at most
     * one clickable link.
     */
    private View bindRightText(ChatRecord record, int position, ChatMessageHolder holder) {
        View view = holder.itemView;

        if(record.msgType == 7) {
            holder.status.setVisibility(View.INVISIBLE);
            holder.text.setTextColor(view.getContext().getResources().getColor(R.color.app_color_tishi));
            // Each statuType from 0 to 9 maps to a fixed label. Values outside that range set no
            // text.
            if (record.callMessageBody.statuType == 0){
                // The elapsed time is stopTime minus startTime from the call body, formatted by
                // TimeUtil.formatClockTime.
                holder.text.setText("通话时间 " + TimeUtil.formatClockTime(record.callMessageBody.stopTime - record.callMessageBody.startTime));
            }else if (record.callMessageBody.statuType==1){
                holder.text.setText("正在语音通话中");
            }else if (record.callMessageBody.statuType==2){
                holder.text.setText("对方无应答");
            }else if (record.callMessageBody.statuType==3){
                holder.text.setText("对方已拒绝");
            }else if (record.callMessageBody.statuType==4){
                holder.text.setText("正在请求语音通话");
            }else if (record.callMessageBody.statuType==5){
                holder.text.setText("建立连接失败");
            }else if (record.callMessageBody.statuType==6){
                holder.text.setText("已取消");
            }else if (record.callMessageBody.statuType==7){
                holder.text.setText("对方通话正忙");
            }else if (record.callMessageBody.statuType==8){
                holder.text.setText("通话异常中断");
            }else if (record.callMessageBody.statuType==9){
                holder.text.setText("对方不在线");
            }
        } else {
            holder.status.setVisibility(View.VISIBLE);
            holder.text.setTextColor(view.getContext().getResources().getColor(R.color.main_textColor_black33));
            // FaceManager turns the content into a spannable with face icons. linkifyText then
            // looks for a link in the resulting text and may replace the text with a clickable
            // span.
            SpannableString faceSpan = FaceManager.getInstance().toFaceSpannable(holder.text, record.content);
            holder.text.setText(faceSpan);
            linkifyText(holder.text);
        }
        ImageManager.getInstance().loadAvatarCircle(selfInfo.gender, selfInfo.portraitUrl, holder.avatar);

        holder.avatar.setTag(R.id.adapter_image_position, position);
        holder.avatar.setOnClickListener(itemClickListener);
        if (holder.text != null) {
            holder.text.setTag(R.id.adapter_image_position, position);
            holder.text.setOnClickListener(itemClickListener);
            holder.text.setOnLongClickListener(longClickListener);
        }
        holder.status.setText(getStatusText(record.sendStatus));
        view.setTag(R.id.adapter_right_text_holder, holder);
        return view;
    }

    /**
     * Renders a service request received from the peer, mirroring bindRightService with the
     * receiver's actions. statusId 0 offers an enabled create-order button, -1 shows it disabled,
     * 1 shows the waiting-for-payment label, 2 shows paid, 3 shows the rating prompt and 4 shows
     * the ratings.
     */
    private View bindLeftService(ChatRecord record, int position, final ChatMessageHolder holder) {
        View view = holder.itemView;
        final ChatRecord finalRecord2 = record;
        final InteractRecord interactRecord =record.interactRecord;

        ImageManager.getInstance().loadAvatarCircle(selfInfo.gender, peerInfo.portraitUrl, holder.avatar);
        holder.avatar.setOnClickListener(itemClickListener);
        holder.avatar.setTag(R.id.adapter_image_position, position);
        if (interactRecord.statusId<3){
            holder.serviceHolder.mChatlistServiceContent.setText(interactRecord.content);
            holder.serviceHolder.mChattabServicesOver.setVisibility(View.GONE);
            holder.serviceHolder.mChattabServicesPlaying.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceTitle.setText(interactRecord.title);
            holder.serviceHolder.mChatlistServiceDuration.setText("时长:"+interactRecord.duration+"分钟");
            holder.serviceHolder.mChatlistServicePrice.setText("价格:"+interactRecord.price+"金币");
        }else{
            holder.serviceHolder.mChattabServicesPlaying.setVisibility(View.GONE);
            holder.serviceHolder.mChattabServicesOver.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceOverDuration.setText("互动时长:"+interactRecord.duration+"分钟（玩具）");
        }
        if (interactRecord.statusId==0){
            holder.serviceHolder.mChatlistServiceCreateOrder.setEnabled(true);
            holder.serviceHolder.mChatlistServiceCreateOrder.setVisibility(View.VISIBLE);
            // Creating the order sends the peer's userId, this message's msgId, the serviceId
            // turned into a String and the peer's account. The record then moves to -1 and the
            // button is disabled, so a rebind keeps it disabled through the -1 branch.
            holder.serviceHolder.mChatlistServiceCreateOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClientUtils.getInstance().createActOrder(peerInfo.userId, finalRecord2.msgId, Long.toString(finalRecord2.interactRecord.serviceId),peerInfo.easemobAccount);
                    finalRecord2.interactRecord.statusId=-1;
                    holder.serviceHolder.mChatlistServiceCreateOrder.setEnabled(false);
                }
            });
            holder.serviceHolder.mChatlistServicePaystatuSuccess.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServicePaystatuWaitpay.setVisibility(View.GONE);

        }else if (interactRecord.statusId==-1){
            holder.serviceHolder.mChatlistServiceCreateOrder.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceCreateOrder.setEnabled(false);
            holder.serviceHolder.mChatlistServicePaystatuSuccess.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServicePaystatuWaitpay.setVisibility(View.GONE);
        }else if (interactRecord.statusId==1){
            holder.serviceHolder.mChatlistServicePaystatuWaitpay.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceCreateOrder.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServicePaystatuWaitpay.setText("等待对方支付");
        }else if (interactRecord.statusId==2){
            holder.serviceHolder.mChatlistServicePaystatuWaitpay.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServiceCreateOrder.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServicePaystatuSuccess.setVisibility(View.VISIBLE);
        }else if (interactRecord.statusId==3){
            // Unlike the right-hand side, which credits the peer, this row states that the own
            // user earned the balance. It uses the same one-decimal rounding.
            holder.serviceHolder.mChatlistServiceOverTo.setText("我");
            holder.serviceHolder.mChatlistServiceOverBalance.setText("获得"+Math.floor(interactRecord.balance*10)/10);
            holder.serviceHolder.mChatlistServiceOverScoreLl.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceOverPlsScore.setVisibility(View.VISIBLE);
            holder.serviceHolder.mChatlistServiceOverScoreRl.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServiceOverScore.setVisibility(View.GONE);
            holder.serviceHolder.mChatlistServiceOverBadScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClientUtils.getInstance().scoreActOrder(interactRecord.orderId, 1, interactRecord.msgId, peerInfo.easemobAccount);
                    finalRecord2.interactRecord.statusId=4;
                    finalRecord2.interactRecord.userScore=1;
                    // Unlike the right-hand side, which redraws its holder directly, this rebinds
                    // every row. This row then passes through the statusId 4 branch with the new
                    // userScore.
                    notifyDataSetChanged();
                }
            });
            holder.serviceHolder.mChatlistServiceOverGoodScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClientUtils.getInstance().scoreActOrder(interactRecord.orderId, 2, interactRecord.msgId, peerInfo.easemobAccount);
                    finalRecord2.interactRecord.statusId=4;
                    finalRecord2.interactRecord.userScore=2;
                    notifyDataSetChanged();
                }
            });
        }else if (interactRecord.statusId==4){
            // The "Me" slot receives userScore and the "Other" slot toUserScore, the reverse of
            // bindRightService.
            bindServiceScore(interactRecord,holder,interactRecord.userScore,interactRecord.toUserScore);
        }
        view.setTag(R.id.adapter_left_service_holder, holder);
        return view;
    }

    /**
     * Renders a video received from the peer. The thumbnail source and the download start depend
     * on loadFileFlag, and the message is acknowledged once the acknowledgement call reports
     * success.
     */
    private View bindLeftVideo(final ChatRecord record, int position, final ChatMessageHolder holder) {
        View view = holder.itemView;
        ImageManager.getInstance().loadAvatarCircle(peerInfo.gender, peerInfo.portraitUrl, holder.avatar);
        holder.avatar.setTag(R.id.adapter_image_position, position);
        holder.avatar.setOnClickListener(itemClickListener);

        holder.bFrameLayout.setOnLongClickListener(longClickListener);

        holder.video.setTag(R.id.adapter_image_position, position);
        holder.video.setOnClickListener(itemClickListener);

        // Flag 0 uses the local thumbnail when its file exists and the remote thumbnailUrl
        // otherwise. Its play button plays mediaPath only when that file is present.
        if (record.loadFileFlag == 0) {
            if (new File(record.thumbnailPath).exists()) {
                ImageManager.getInstance().loadSecretImage(record.thumbnailPath, holder.videoThumbnail);
            }else {
                ImageManager.getInstance().loadOriginal(record.thumbnailUrl, holder.videoThumbnail);
            }
            holder.videoThumbnail.setVisibility(View.VISIBLE);
            holder.videoPlay.setVisibility(View.VISIBLE);
            holder.videoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (new File(record.mediaPath).exists()) {
                        holder.video.setVideoPath(record.mediaPath);
                        holder.video.play();
                        v.setVisibility(View.GONE);
                        holder.videoThumbnail.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Flags 1 and 2 differ only in the thumbnail source, local thumbnailPath or remote
        // thumbnailUrl. On Wi-Fi the video download is queued during this bind. Off Wi-Fi it waits
        // until the play button is tapped while the file is still missing, and the button is then
        // hidden.
        if (record.loadFileFlag == 1) {
            ImageManager.getInstance().loadSecretImage(record.thumbnailPath, holder.videoThumbnail);
            holder.videoPlay.setVisibility(View.VISIBLE);
            if (Logger.isWifiConnected(context)) {
                FileDownloader.getInstance().enqueue(peerInfo.userId, record.msgId, record.mediaUrl, record.mediaPath, 1);
            } else {
                holder.videoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!new File(record.mediaPath).exists()) {
                            v.setVisibility(View.GONE);
                            FileDownloader.getInstance().enqueue(peerInfo.userId, record.msgId, record.mediaUrl, record.mediaPath, 1);
                        }
                    }
                });
            }
        } else if (record.loadFileFlag == 2) {
            ImageManager.getInstance().loadOriginal(record.thumbnailUrl, holder.videoThumbnail);
            holder.videoPlay.setVisibility(View.VISIBLE);
            if (Logger.isWifiConnected(context)) {
                FileDownloader.getInstance().enqueue(peerInfo.userId, record.msgId, record.mediaUrl, record.mediaPath, 1);
            } else {
                holder.videoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!new File(record.mediaPath).exists()) {
                            v.setVisibility(View.GONE);
                            FileDownloader.getInstance().enqueue(peerInfo.userId, record.msgId, record.mediaUrl, record.mediaPath, 1);
                        }
                    }
                });
            }
        }

        // isSendAck stores whether sendAckMsg reported success. A false result leaves the flag
        // unset, so the acknowledgement is tried again on the next bind of this row.
        if (!record.isSendAck) {
            record.isSendAck = ClientUtils.getInstance().sendAckMsg(record);
        }
        view.setTag(R.id.adapter_left_video_holder, holder);
        return view;
    }

    /**
     * Renders an image received from the peer. The same shared listeners and ack-once rule apply
     * as for video.
     */
    private View bindLeftImage(final ChatRecord record, int position, ChatMessageHolder holder) {
        View view = holder.itemView;
        ImageManager.getInstance().loadAvatarCircle(peerInfo.gender, peerInfo.portraitUrl, holder.avatar);
        holder.avatar.setTag(R.id.adapter_image_position, position);
        holder.avatar.setOnClickListener(itemClickListener);
        // Flag 0 loads the full local mediaPath, 1 the local thumbnailPath and 2 the remote
        // thumbnailUrl. Any other value loads nothing.
        switch (record.loadFileFlag) {
            case 0:
                ImageManager.getInstance().loadThumbnail(record.mediaPath, holder.imageContent);
                break;
            case 1:
                ImageManager.getInstance().loadThumbnail(record.thumbnailPath, holder.imageContent);
                break;
            case 2:
                ImageManager.getInstance().loadThumbnail(record.thumbnailUrl, holder.imageContent);
                break;
        }
        holder.imageContent.setTag(R.id.adapter_image_position, position);
        holder.imageContent.setOnClickListener(itemClickListener);
        holder.imageContent.setOnLongClickListener(longClickListener);

        if (!record.isSendAck) {
            record.isSendAck = ClientUtils.getInstance().sendAckMsg(record);
        }

        view.setTag(R.id.adapter_left_image_holder, holder);
        return view;
    }

    /**
     * Renders a voice note received from the peer. It uses the same width rule as bindRightVoice,
     * for example 30 s gives 217 dp, and posts what 1 so the animation appears on the left.
     */
    private View bindLeftVoice(final ChatRecord record, int position, ChatMessageHolder holder) {
        View view = holder.itemView;
        ImageManager.getInstance().loadAvatarCircle(peerInfo.gender, peerInfo.portraitUrl, holder.avatar);
        holder.avatar.setTag(R.id.adapter_image_position, position);
        holder.avatar.setOnClickListener(itemClickListener);
        float duration = record.duration / 60f;
        if (duration > 1)
            duration = 1;

        ViewGroup.LayoutParams lp = holder.audio.getLayoutParams();
        lp.width = Logger.dpToPx(67.0F+duration * 300, context);
        holder.audio.setLayoutParams(lp);
        holder.audio.setText(record.duration + "\"");
        if (record.isAudioPlaying) {
            // Posting what 1 makes the handler attach the left-facing animated drawable to this
            // TextView and start it.
            handler.sendMessageDelayed(handler.obtainMessage(1, holder.audio), 0);
        } else {
            Logger.setDrawableLeft(holder.audio, R.drawable.voice_left0);
        }

        if (holder.audio != null) {
            holder.audio.setTag(R.id.adapter_image_position, position);
            holder.audio.setOnClickListener(itemClickListener);
            holder.audio.setOnLongClickListener(longClickListener);
        }

        // Acknowledged on bind, retried on later binds until sendAckMsg returns true.
        if (!record.isSendAck) {
            record.isSendAck = ClientUtils.getInstance().sendAckMsg(record);
        }

        view.setTag(R.id.adapter_left_voice_holder, holder);
        return view;
    }

    /**
     * Renders peer text rows and peer call records with the same colour split as bindRightText.
     * Call labels here are worded for the receiving side and cover statuType 0 to 8. Received rows
     * have no send status.
     */
    private View bindLeftText(ChatRecord record, int position, ChatMessageHolder holder) {
        View view = holder.itemView;
        if(record.msgType== 7){
            holder.text.setTextColor(view.getContext().getResources().getColor(R.color.app_color_tishi));
            if (record.callMessageBody.statuType == 0){
                holder.text.setText("通话时间 " + TimeUtil.formatClockTime(record.callMessageBody.stopTime - record.callMessageBody.startTime));
            }else if (record.callMessageBody.statuType==1){
                holder.text.setText("正在语音通话中");
            }else if (record.callMessageBody.statuType==2){
                holder.text.setText("对方已取消");
            }else if (record.callMessageBody.statuType==3){
                holder.text.setText("已拒绝");
            }else if (record.callMessageBody.statuType==4){
                holder.text.setText("正在请求语音通话");
            }else if (record.callMessageBody.statuType==5){
                holder.text.setText("建立连接失败");
            }else if (record.callMessageBody.statuType==6){
                holder.text.setText("对方已取消");
            }else if (record.callMessageBody.statuType==7){
                holder.text.setText("对方通话正忙");
            }else if (record.callMessageBody.statuType==8){
                holder.text.setText("通话异常中断");
            }
        }else{
            holder.text.setTextColor(view.getContext().getResources().getColor(R.color.main_textColor_black33));
            SpannableString faceSpan = FaceManager.getInstance().toFaceSpannable(holder.text, record.content);
            holder.text.setText(faceSpan);
            linkifyText(holder.text);
        }
        ImageManager.getInstance().loadAvatarCircle(peerInfo.gender, peerInfo.portraitUrl, holder.avatar);
        holder.avatar.setTag(R.id.adapter_image_position, position);
        holder.avatar.setOnClickListener(itemClickListener);

        if (holder.text != null) {
            holder.text.setTag(R.id.adapter_image_position, position);
            holder.text.setOnClickListener(itemClickListener);
            holder.text.setOnLongClickListener(longClickListener);
        }

        view.setTag(R.id.adapter_left_text_holder, holder);
        return view;
    }

    /**
     * Finds at most one link in the view's current text, using ToastUtils.findLinks. When
     * option.selected is set, it rebuilds the text as a plain SpannableString with a clickable
     * span covering option.type up to option.count. Tapping the span opens ShopActivity with
     * option.text as the "url" extra.
     */
    public void linkifyText(TextView textView) {
        String content = textView.getText().toString();
        final ChatOption option = ToastUtils.findLinks(content);
        if (option.selected) {
            // The text is rebuilt from toString(), so the new SpannableString holds only
            // characters, and the single link span is the only span set on it.
            SpannableString spannable = new SpannableString(content);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, ShopActivity.class);
                    Bundle data = new Bundle();
                    data.putString("url", option.text + "");
                    data.putString("title", context.getString(R.string.title_back));
                    intent.putExtras(data);
                    context.startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in chat_url_color with an underline, in place of the default
                    // link styling.
                    ds.setColor(context.getResources().getColor(R.color.chat_url_color));
                    ds.setUnderlineText(true);
                }
            }, option.type, option.count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            // Without LinkMovementMethod a TextView does not pass touches to a ClickableSpan, so
            // the link would be drawn but never open.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Dispatches on the same view type that getItemViewType computed for this position, then sets
     * the timestamp header, which every layout is expected to provide as time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatRecord record = records.get(position);
        ChatMessageHolder viewHolder = (ChatMessageHolder) holder;
        switch (getItemViewType(position)) {
            case 3: {
                bindRightVideo(record, position, viewHolder);
                break;
            }
            case 2: {
                bindRightImage(record, position, viewHolder);
                break;
            }
            case 0: {
                bindRightText(record, position, viewHolder);
                break;
            }
            case 10: {
                bindLeftImage(record, position, viewHolder);
                break;
            }
            case 11: {
                bindLeftVideo(record, position, viewHolder);
                break;
            }
            case 8: {
                bindLeftText(record, position, viewHolder);
                break;
            }
            case 1: {
                bindRightVoice(record, position, viewHolder);
                break;
            }
            case 9: {
                bindLeftVoice(record, position, viewHolder);
                break;
            }

            // Call records go through the text binders, which branch on msgType 7 inside.
            case 7: {
                bindRightText(record, position, viewHolder);
                break;
            }
            case 15: {
                bindLeftText(record, position, viewHolder);
                break;
            }

            case 6: {
                bindRightService(record, position, viewHolder);
                break;
            }
            case 14: {
                bindLeftService(record, position, viewHolder);
                break;
            }
            case 17: {
                bindLeftLink(record, position, viewHolder);
                break;
            }

            case 16: {
                bindRightLink(record, position, viewHolder);
                break;
            }
        }

        // The header shows a relative time when the gap to the previous record is over 60,000 ms.
        // For example, records at 10:00:00 and 10:00:45 hide the second header, while a second
        // record at 10:01:30 shows it. The first row always shows its header.
        if (position>=1) {
            ChatRecord prevRecord = records.get(position - 1);
            if (record.time - prevRecord.time > 60*1000) {
                viewHolder.time.setVisibility(View.VISIBLE);
                viewHolder.time.setText(DateUtils.getRelativeTimeSpanString(context, record.time));
            } else {
                // INVISIBLE rather than GONE keeps the header's space, so rows with and without a
                // visible time line up the same way.
                viewHolder.time.setVisibility(View.INVISIBLE);
            }
        }else{
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(DateUtils.getRelativeTimeSpanString(context, record.time));
        }
    }

    //别人分享商品链接
    private void bindLeftLink(ChatRecord record, int position, ChatMessageHolder holder) {
        // Fills the sender name, the product label and the product image only when linkInfo is
        // set. A tap on the whole share item reaches the shared click listener with the position
        // tag.
        View view = holder.itemView;
        LinkInfo linkInfo = record.linkInfo;

        holder.status.setText(getStatusText(record.sendStatus));

        // The avatar shows the peer's portrait but passes selfInfo.gender to loadAvatarCircle.
        ImageManager.getInstance().loadAvatarCircle(selfInfo.gender, peerInfo.portraitUrl, holder.avatar);
        holder.avatar.setOnClickListener(itemClickListener);
        holder.avatar.setTag(R.id.adapter_image_position, position);
        if (!(linkInfo==null)) {
            // The sender shown is the record's own nickName, not a name taken from peerInfo.
            holder.who.setText(record.nickName);
            holder.goodsName.setText("向你推荐["+linkInfo.name+"]");
            ImageManager.getInstance().loadOriginal(linkInfo.image,holder.goodsImage);
        }

        holder.goodsShareItem.setTag(R.id.adapter_image_position, position);
        holder.goodsShareItem.setOnClickListener(itemClickListener);
        view.setTag(R.id.adapter_right_video_holder, holder);
    }


    //自己分享商品链接
    private void bindRightLink(ChatRecord record, int position, ChatMessageHolder holder) {
        // Same as bindLeftLink, except that the sender label is fixed text for the own user and
        // the avatar is selfInfo's.
        View view = holder.itemView;
        LinkInfo linkInfo = record.linkInfo;
        ImageManager.getInstance().loadAvatarCircle(selfInfo.gender, selfInfo.portraitUrl, holder.avatar);
        holder.avatar.setOnClickListener(itemClickListener);
        holder.status.setText(getStatusText(record.sendStatus));
        holder.avatar.setTag(R.id.adapter_image_position, position);
        if (!(linkInfo==null)) {
            holder.who.setText("我");
            holder.goodsName.setText("向TA推荐["+linkInfo.name+"]");
            ImageManager.getInstance().loadOriginal(linkInfo.image,holder.goodsImage);
        }

        holder.goodsShareItem.setTag(R.id.adapter_image_position, position);
        holder.goodsShareItem.setOnClickListener(itemClickListener);
        view.setTag(R.id.adapter_right_video_holder, holder);
    }


    /**
     * Reports no rows while peerInfo is null, because the received-row binders and the ClientUtils
     * and FileDownloader calls read peerInfo fields.
     */
    @Override
    public int getItemCount() {
        return peerInfo != null ? records.size() : 0;
    }

    /**
     * Produces the view types that onCreateViewHolder and onBindViewHolder switch on. A record
     * whose fromID equals selfInfo.userId gets the right-hand type. For example, an image (msgType
     * 2) from the peer gives 10, and a goods link (msgType 10) from self gives 16.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // A position beyond the list, or a null list, falls through to type 0, the self-sent text
        // layout. An unlisted msgType is handled the same way through the default case.
        if (records != null && records.size() > position) {
            ChatRecord record = records.get(position);

            // message type -> view type; self-sent messages use the right-hand layouts
            switch (record.msgType) {
                case 0:
                    viewType = (record.fromID == selfInfo.userId) ? 0 : 8;
                    break;
                case 2:
                    viewType = (record.fromID == selfInfo.userId) ? 2 : 10;
                    break;
                case 1:
                    viewType = (record.fromID == selfInfo.userId) ? 1 : 9;
                    break;
                case 3:
                    viewType = (record.fromID == selfInfo.userId) ? 3 : 11;
                    break;
                case 10:
                    viewType = (record.fromID == selfInfo.userId) ? 16 : 17;
                    break;
                case 6:
                    viewType = (record.fromID == selfInfo.userId) ? 6 : 14;
                    break;

                case 7:
                    viewType = (record.fromID == selfInfo.userId) ? 7 : 15;
                    break;
                default:
                    break;
            }
        }
        return viewType;
    }
}
