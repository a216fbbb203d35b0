/*
 * Holds the widgets of one chat row so that binding code can reuse them when the RecyclerView
 * recycles the row, and looks each widget up only once, at construction. The type passed in
 * chooses which fields get filled. Ordinary message rows fill the text, media, bubble and
 * goods-share fields. Service rows leave those fields null and instead wrap the same view in a
 * ServiceHolder. Every row looks up time, avatar and status.
 */
package com.ralredor.lovebirds.ui.chat.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BubbleFrameLayout;
import com.ralredor.lovebirds.widget.video.TextureVideoView;

public class ChatMessageHolder extends RecyclerView.ViewHolder {
    public TextView time;
    public TextView text, audio;
    public ImageView avatar, imageContent;
    public TextureVideoView video;
    public ImageView videoPlay, videoThumbnail;
    public TextView status;
    public BubbleFrameLayout bFrameLayout;
    public View uploadingBar;

    public TextView goodsName;
    public ImageView goodsImage;
    public TextView who;
    public RelativeLayout goodsShareItem;

    /**
     * Kept as passed so callers can tell which set of fields is non-null: for service types only
     * serviceHolder is set.
     */
    public int messageType;
    public ServiceHolder serviceHolder;

    public ChatMessageHolder(View view, int type) {
        super(view);
        messageType = type;
        // findViewById returns null when the inflated layout lacks the id, so a layout without one
        // of these views leaves that field null instead of failing.
        time = (TextView) view.findViewById(R.id.chatlist_time);
        avatar = (ImageView) view.findViewById(R.id.chatlist_image);
        status = (TextView) view.findViewById(R.id.msgStatus);
        // types 6 and 14 (sent and received) are service messages, bound through ServiceHolder
        if (type != 6 && type != 14) {
            // All fields in this branch follow the same null-if-absent rule, and serviceHolder
            // stays null on these rows.
            text = (TextView) view.findViewById(R.id.chatlist_text);
            audio = (TextView) view.findViewById(R.id.chatlist_audio);
            imageContent = (ImageView) view.findViewById(R.id.chatlist_image_content);
            video = (TextureVideoView) view.findViewById(R.id.chatlist_video);
            videoPlay = (ImageView) view.findViewById(R.id.chatlist_video_play);
            videoThumbnail = (ImageView) view.findViewById(R.id.chatlist_video_thumbnail);
            bFrameLayout = (BubbleFrameLayout) view.findViewById(R.id.round_angle_framelayout);
            uploadingBar = view.findViewById(R.id.uploading_bar);
            goodsName = (TextView) view.findViewById(R.id.goodsName_tv);
            goodsImage = (ImageView) view.findViewById(R.id.goodsIv);
            who = (TextView) view.findViewById(R.id.who_tv);
            goodsShareItem = (RelativeLayout) view.findViewById(R.id.goodsShare_item);
        } else {
            // ServiceHolder binds with ButterKnife, which requires every one of its ids, so a
            // service layout missing one fails here. It also binds chatlist_time and
            // chatlist_image, so it holds the same views as time and avatar.
            serviceHolder = new ServiceHolder(view);
        }
    }
}
