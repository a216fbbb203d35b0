/*
 * Holds the views of one feed row and routes click and long-click events to one
 * OnItemChildClickListener, together with the row's current layout position. The events come from
 * the row itself, the author name and avatar, the action texts, the option icon, the video
 * controls, the signature and each image slot. The constructor looks up every child view once. The
 * adapter then fills those views during binding and installs itself as the listener. Until a
 * listener is set, clicks are ignored and long clicks are reported as not handled.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.ExpandableTextView;
import com.ralredor.lovebirds.widget.TasksCompletedView;
import com.ralredor.lovebirds.widget.photobrowse.PhotoView;
import com.ralredor.lovebirds.widget.video.TextureVideoView;

import java.util.ArrayList;
import java.util.List;

public class DynamicsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public ImageView avatar;                            //头像
    public TextView nickname;                           //名字
    public ImageView gradeIcon;                         //等级图标
    public TextView distanceText;                       //距离
    public ImageView genderIcon;                        //性别图标
    public LinearLayout genderBg;                       //性别背景
    public TextView ageText;                            //年龄
    public ExpandableTextView signature;               //签名
    public ImageView optionButton;                      //显示操作
    public LinearLayout imagesLayout;                   //图片
    /**
     * Holds the three image slots in a fixed order, so index 0, 1 and 2 match the first, second
     * and third image URL. The adapter shows at most this many slots and hides the rest.
     */
    public List<PhotoView> imageViews = new ArrayList<>();           //图片集
    public TextView moreImageText;                      //多少张图片
    public RelativeLayout videoLayout;                  //视频
    public TextureVideoView videoView;                        //视频播放器
    public ImageView videoThumb;                        //视频预览图
    public ImageButton videoPlayButton;                 //视频——播放或者下载按钮
    public TasksCompletedView videoProgress;            //视频——下载进度百分比
    public TextView timeText;                           //发布时间
    public TextView readCount;                          //阅读数
    public TextView laudText;                           //赞
    public TextView shareText;                          //分享
    public TextView commentText;                        //评论按钮
    public TextView animationText;                      //赞动画效果文本
    /**
     * Null until setListener is called; both event handlers check it before forwarding anything.
     */
    public OnItemChildClickListener listener;           //监听
    /**
     * Written by the adapter on every bind, so it names the post that a recycled row currently
     * shows.
     */
    public String dynamicId;                           //动态ID


    /**
     * Every id looked up here must exist in the inflated layout, because the listener
     * registrations below call methods on the results directly.
     */
    public DynamicsViewHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.dynamics_ico_tv);
        nickname = (TextView) itemView.findViewById(R.id.dynamics_nickname_tv);
        genderIcon = (ImageView) itemView.findViewById(R.id.dynamics_gender_iv);
        genderBg = (LinearLayout) itemView.findViewById(R.id.dynamics_gender_bg);
        ageText = (TextView) itemView.findViewById(R.id.dynamics_age_tv);
        timeText = (TextView) itemView.findViewById(R.id.dynamics_time_tv);
        signature = (ExpandableTextView) itemView.findViewById(R.id.dynamics_signature_tv);
        gradeIcon = (ImageView) itemView.findViewById(R.id.dynamics_grade_iv);
        distanceText = (TextView) itemView.findViewById(R.id.dynamics_distance_tv);
        optionButton = (ImageView) itemView.findViewById(R.id.dynamics_option_iv);
        imagesLayout = (LinearLayout) itemView.findViewById(R.id.dynamics_images_ll);
        videoLayout = (RelativeLayout) itemView.findViewById(R.id.dynamics_video_rl);

        // The order of these adds fixes the slot index that the adapter uses to pair each slot
        // with an image URL.
        imageViews.add((PhotoView) itemView.findViewById(R.id.dynamics_images_one_iv));
        imageViews.add((PhotoView) itemView.findViewById(R.id.dynamics_images_two_iv));
        imageViews.add((PhotoView) itemView.findViewById(R.id.dynamics_images_third_iv));
        itemView.findViewById(R.id.dynamics_video_rl);
        videoView = (TextureVideoView) itemView.findViewById(R.id.dynamics_video_vv);
        videoThumb = (ImageView) itemView.findViewById(R.id.dynamics_video_iv);
        videoPlayButton = (ImageButton) itemView.findViewById(R.id.dynamics_video_downorplay_btn);
        videoProgress = (TasksCompletedView) itemView.findViewById(R.id.dynamics_video_progress);
        readCount = (TextView) itemView.findViewById(R.id.dynamics_read_tv);
        laudText = (TextView) itemView.findViewById(R.id.dynamics_good_tv);
        shareText = (TextView) itemView.findViewById(R.id.dynamics_share_tv);
        animationText = (TextView) itemView.findViewById(R.id.dynamics_animation_tv);
        commentText = (TextView) itemView.findViewById(R.id.dynamics_comment_tv);
        moreImageText = (TextView) itemView.findViewById(R.id.dynamics_more_img_tv);

        // The whole row is registered too, so a tap outside any child still reaches the listener,
        // carrying the root view's id.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        nickname.setOnClickListener(this);
        laudText.setOnClickListener(this);
        shareText.setOnClickListener(this);

        avatar.setOnClickListener(this);
        commentText.setOnClickListener(this);
        videoPlayButton.setOnClickListener(this);
        videoView.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        // The signature gets both listeners, so a tap and a long press are reported separately,
        // each with the signature view as the source.
        signature.setOnLongClickListener(this);
        signature.setOnClickListener(this);
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(this);
        }

    }

    /**
     * Reads the position at tap time rather than at bind time, so the listener resolves the item
     * the row shows now.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemChildClick(v, getLayoutPosition());
        }
    }

    /**
     * Returning true marks the long press as consumed. Returning false when no listener is set
     * lets the framework treat the gesture as unhandled.
     */
    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onItemChildLongClick(v, getLayoutPosition());
            return true;
        }
        return false;
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }


}
