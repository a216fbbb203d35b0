/*
 * Binds a list of posts to DynamicsViewHolder rows and serves as their child click listener,
 * turning each tapped view id into an action. The actions are: open the author's profile, open the
 * post detail or its comment entry, show a report/delete menu, download or play a video inline,
 * open full-screen video, show a share dialog, like the post with a short animation, or open an
 * image pager. Each item is resolved from its position according to dataType. It is either a
 * DynamicDto carrying post, author and distance, or a bare DynamicInfo belonging to the one user
 * given at construction. While the list scrolls, binding skips network image loads and leaves a
 * placeholder, storing the URL under adapter_scroll_tag. A long press on the signature copies its
 * text.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.image.PagerImageActivity;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.DynamicDto;
import com.ralredor.lovebirds.sdk.DynamicInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.play.VideoActivity;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.FileDownloader;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.MediaPathUtil;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.ExpandableTextView;
import com.ralredor.lovebirds.widget.ShareDialog;
import com.ralredor.lovebirds.widget.photobrowse.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NearbyDynamicsAdapter extends RecyclerView.Adapter implements OnItemChildClickListener {

    /**
     * The element type depends on dataType. The caller's list object itself is kept, so a delete
     * here also removes the post from that list.
     */
    private List items;
    private Context context;
    private int dataType = 0; //动态数据结构类型 0:DynamicDto 1:DynamicInfo
    private UserInfo currentUser; //动态所属用户
    /**
     * Static, so a value set through any adapter instance affects binding in all of them.
     */
    private static boolean scrolling = false;
    private SparseArray<Integer> positionCache = new SparseArray<>();
    /**
     * Expanded or collapsed signature state, handed to ExpandableTextView and keyed by adapter
     * position rather than by row.
     */
    private SparseBooleanArray expandedStates;
    private Animation laudAnimation;
    /**
     * Indexed by the author's starLevel to pick the grade icon.
     */
    private TypedArray levelIcons;

    /**
     * Sets dataType to 1. Every element of items must therefore be a DynamicInfo, and all of them
     * are shown with the given user as author.
     */
    public NearbyDynamicsAdapter(List<DynamicInfo> items, UserInfo user, Context context) {
        this.items = items;
        this.context = context;
        this.currentUser = user;
        this.dataType = 1;
        expandedStates = new SparseBooleanArray();
        laudAnimation = AnimationUtils.loadAnimation(LBAppliction.appContext, R.anim.laud_animation);
        levelIcons = LBAppliction.appContext.getResources().obtainTypedArray(R.array.app_level);
    }

    /**
     * Only rows bound after this call are affected. Rows already on screen keep whatever they
     * loaded, or their placeholders.
     */
    public void setScrolling(boolean isScrolling) {
        scrolling = isScrolling;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DynamicsViewHolder holder = null;
        if (holder == null) {
            // Inflating without a parent drops the layout root's XML layout params, which is why
            // explicit full-width, wrap-height params are set next.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_near_dynamics, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new DynamicsViewHolder(v);
            v.setTag(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DynamicInfo dynamic;
        UserInfo currUserDyn;  //当前动态用户信息
        // For DTO items the distance is copied onto the author object, because the distance text
        // below reads it from there.
        if (this.dataType == 0) {
            dynamic = ((DynamicDto) items.get(position)).dynamic;
            currUserDyn = ((DynamicDto) items.get(position)).user;
            currUserDyn.distance = ((DynamicDto) items.get(position)).distance;

        } else {
            dynamic = (DynamicInfo) items.get(position);
            currUserDyn = this.currentUser;
        }
        DynamicsViewHolder dynamicsViewHolder = (DynamicsViewHolder) holder;
        List<String> imgUrlList = dynamic.imgUrl;
        List<String> videoUrlList = dynamic.videoUrl;
        List<String> thumbUrlList = dynamic.thumbUrl;
        if (currUserDyn != null && currUserDyn.nickName != null) {
            dynamicsViewHolder.nickname.setText(currUserDyn.nickName);
        }
        dynamicsViewHolder.dynamicId = dynamic.dynamicId;
        dynamicsViewHolder.ageText.setText(TimeUtil.getAgeFromBirthday(currUserDyn.birthday));
        dynamicsViewHolder.readCount.setText(context.getString(R.string.dynamics_read, dynamic.readCount));
        // starLevel is used directly as an index into the level icon array; 0 is the fallback
        // resource id when that entry has none.
        dynamicsViewHolder.gradeIcon.setImageResource(levelIcons.getResourceId(currUserDyn.starLevel, 0));
        //设置距离
        dynamicsViewHolder.distanceText.setText(Logger.formatDistance((int) currUserDyn.distance));
        //签名
        Integer flag = positionCache.get(position); //获取位置标记
        dynamicsViewHolder.signature.setVisibility(View.GONE);
        // The expand state is looked up by position in expandedStates, so a row reused for another
        // post shows that post's own state.
        dynamicsViewHolder.signature.setExpandableText(dynamic.desc.toString(), expandedStates, position);
        dynamicsViewHolder.signature.setVisibility(View.VISIBLE);

        dynamicsViewHolder.timeText.setText(TimeUtil.formatTimeAgo(dynamic.createdTime));

        //设置性别图标,年龄背景颜色
        if (currUserDyn.gender == 0) { //女
            dynamicsViewHolder.genderBg.setBackgroundResource(R.drawable.app_gender_women_bg);
            dynamicsViewHolder.genderIcon.setImageResource(R.mipmap.icon_sexy_nv);
        } else {
            dynamicsViewHolder.genderBg.setBackgroundResource(R.drawable.app_gender_man_bg);
            dynamicsViewHolder.genderIcon.setImageResource(R.mipmap.icon_sexy_nan);
        }
        // The like state is redrawn from the model on every bind, because a recycled row may still
        // show another post's like.
        if (dynamic.isLaud) {
            Logger.setDrawableLeft(dynamicsViewHolder.laudText, R.mipmap.icon_dt_zan_on);
            dynamicsViewHolder.laudText.setText("已赞");
            dynamicsViewHolder.laudText.setTextColor(LBAppliction.appContext.getResources().getColor(R.color.main_app_color));
        } else {
            Logger.setDrawableLeft(dynamicsViewHolder.laudText, R.mipmap.icon_dt_zan);
            dynamicsViewHolder.laudText.setText("赞");
            dynamicsViewHolder.laudText.setTextColor(LBAppliction.appContext.getResources().getColor(R.color.deputy_text_color));
        }

        // Stores the row's animation label on the like view. The click handler only receives the
        // tapped view, so this is how it finds the label to animate.
        dynamicsViewHolder.laudText.setTag(R.id.dynamics_adapter_laud_anim, dynamicsViewHolder.animationText);
        //加载头像
        ImageManager.getInstance().loadAvatar(currUserDyn.gender, currUserDyn.portraitUrl, dynamicsViewHolder.avatar);


        if (imgUrlList != null && imgUrlList.size() != 0) {
            dynamicsViewHolder.imagesLayout.setVisibility(View.VISIBLE);
            int len = dynamicsViewHolder.imageViews.size();
            // The count label appears only when there are more than three images, and it shows the
            // total. For example, five URLs give three visible slots and the label 5, while two
            // URLs show slots 0 and 1 and hide the label.
            dynamicsViewHolder.moreImageText.setVisibility(imgUrlList.size() > 3 ? View.VISIBLE : View.GONE);
            dynamicsViewHolder.moreImageText.setText(String.valueOf(imgUrlList.size()));
            //先隐藏所有图片，再按图片数量显示
            for (int i = 0; i < len; i++) {
                dynamicsViewHolder.imageViews.get(i).setVisibility(View.GONE);
            }
            for (int i = 0, size = Math.min(imgUrlList.size(), len); i < size; i++) {
                dynamicsViewHolder.imageViews.get(i).setVisibility(View.VISIBLE);
                // While scrolling, the slot gets a plain color and keeps its URL under
                // adapter_scroll_tag instead of starting a load.
                if (!this.scrolling) {
                    ImageManager.getInstance().
                            loadCrossFade(
                                    imgUrlList.get(i),
                                    dynamicsViewHolder.imageViews.get(i));
                } else {
                    dynamicsViewHolder.imageViews.get(i).setImageResource(R.color.box_off_color);
                    dynamicsViewHolder.imageViews.get(i).setTag(R.id.adapter_scroll_tag, imgUrlList.get(i));
                }
            }
        } else {
            dynamicsViewHolder.imagesLayout.setVisibility(View.GONE);
        }
        // Video rows always start from the thumbnail state, with progress hidden and the player
        // reset and hidden. thumbUrl must have an entry whenever videoUrl does, because its first
        // element is read here.
        if (videoUrlList != null && videoUrlList.size() != 0) {
            dynamicsViewHolder.videoLayout.setVisibility(View.VISIBLE);
            String videoPath = MediaPathUtil.getMediaDir() + dynamic.dynamicId;
            dynamicsViewHolder.videoThumb.setVisibility(View.VISIBLE);
            dynamicsViewHolder.videoProgress.setVisibility(View.GONE);
            dynamicsViewHolder.videoView.reset();
            dynamicsViewHolder.videoView.setVisibility(View.GONE);
            // Tagging the play button with its holder lets the click handler reach the thumbnail,
            // progress and player views of the same row.
            dynamicsViewHolder.videoPlayButton.setTag(dynamicsViewHolder);
            if (!this.scrolling) {
                ImageManager.getInstance().loadCrossFade(
                        thumbUrlList.get(0), dynamicsViewHolder.videoThumb);
                // The play button is shown only when the thumbnail is actually being loaded; while
                // scrolling it stays hidden.
                dynamicsViewHolder.videoPlayButton.setVisibility(View.VISIBLE);
            } else {
                dynamicsViewHolder.videoThumb.setImageResource(R.color.box_off_color);
                dynamicsViewHolder.videoPlayButton.setVisibility(View.GONE);
                dynamicsViewHolder.videoThumb.setTag(R.id.adapter_scroll_tag, thumbUrlList.get(0));
            }

        } else {
            dynamicsViewHolder.videoLayout.setVisibility(View.GONE);
        }

        // Set on every bind; the holder forwards each child click and long click to this adapter.
        dynamicsViewHolder.setListener(this);

    }

    @Override
    public int getItemCount() {
        // A null list reports no items instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Hides every image slot of a row leaving the screen; the next bind shows only as many as
        // its post needs.
        super.onViewRecycled(holder);
        for (ImageView imageView : ((DynamicsViewHolder) holder).imageViews) {
            imageView.setVisibility(View.GONE);
        }

    }

    /**
     * Requires context to be an Activity. The detail screen is started with request code 8, so its
     * result returns to that activity. The boolean is passed as is_put_comment and is true only
     * from the comment button.
     */
    private void openDynamicDetail(DynamicInfo dynamicsItem, UserInfo userInfo, boolean isPutComment) {
        //跳转动态详情
        Bundle bundle = new Bundle();
        bundle.putParcelable("dynmics_info", dynamicsItem);
        bundle.putParcelable("user_info", userInfo);
        bundle.putBoolean("is_put_comment", isPutComment);
        Intent intent = new Intent(context, DynamicsDetailsActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 8);
    }

    @Override
    public void onItemChildClick(final View childView, final int position) {

        DynamicInfo dynamic;
        UserInfo currUserDyn;
        int id = childView.getId();

        if (this.dataType == 0) {
            dynamic = ((DynamicDto) items.get(position)).dynamic;
            currUserDyn = ((DynamicDto) items.get(position)).user;
            currUserDyn.distance = ((DynamicDto) items.get(position)).distance;
        } else {
            dynamic = (DynamicInfo) items.get(position);
            currUserDyn = this.currentUser;
        }

        switch (id) {
            case R.id.dynamics_ico_tv:
            case R.id.dynamics_nickname_tv:
                //跳转用户信息页面
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_info", currUserDyn);
                Intent rIntent = new Intent(LBAppliction.appContext, UserInfoActivity.class);
                rIntent.putExtras(bundle);
                context.startActivity(rIntent);
                break;
            // Taps reported with the expandable_text id or the row's root id open the detail with
            // is_put_comment set to false.
            case R.id.expandable_text:
            case R.id.dynamics_root_ll: // item
                openDynamicDetail(dynamic, currUserDyn, false);
                break;
            case R.id.dynamics_option_iv: //更多操作
                PopupMenu popup = new PopupMenu(childView.getContext(), childView);
                popup.getMenuInflater().inflate(R.menu.menu_dynamics_option, popup.getMenu());
                // Delete is offered only when the post's author id equals the signed-in user's id.
                if (currUserDyn.userId != LBAppliction.getCurrentUser().userId) {
                    popup.getMenu().findItem(R.id.dynamics_option_del).setVisible(false);
                }
                // A final copy, so that the menu callback, which runs later, can read the post.
                final DynamicInfo dynamicInfo = dynamic;
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.dynamics_option_report: //举报
                                // Report shows its confirmation only when the network is
                                // reachable; otherwise the tap does nothing visible.
                                if (Logger.isNetworkAvailable(context)) {
                                    ToastUtils.show(childView.getContext(), "举报成功");
                                }
                                break;
                            case R.id.dynamics_option_del: //删除
                                List<String> dynamicIds = new ArrayList<String>();
                                dynamicIds.add(dynamicInfo.dynamicId);
                                // A return of 0 counts as success. The item at the position
                                // captured at tap time is then removed from items, and the whole
                                // list is redrawn.
                                if (ClientUtils.getInstance().delDynamics(dynamicIds) == 0) {
                                    ToastUtils.show(childView.getContext(), "删除成功");
                                    items.remove(position);
                                    notifyDataSetChanged();
                                }
                                break;
                        }
                        return true;
                    }
                });
                popup.show(); //showing popup menu
                break;

            case R.id.dynamics_video_downorplay_btn: {
                // The video file is cached in the media directory under the post id. If the file
                // is missing, the first video URL is queued for download and the row switches to
                // the progress view. Otherwise the row plays the file inline.
                String videoPath = MediaPathUtil.getMediaDir() + dynamic.dynamicId;
                DynamicsViewHolder tmpDViewHolder = (DynamicsViewHolder) childView.getTag();
                if (!(new File(videoPath)).exists()) {
                    FileDownloader.getInstance().enqueue(dynamic.userId, dynamic.dynamicId, dynamic.videoUrl.get(0), videoPath, 0);
                    if (tmpDViewHolder != null) {
                        tmpDViewHolder.videoProgress.setVisibility(View.VISIBLE);
                        tmpDViewHolder.videoPlayButton.setVisibility(View.GONE);
                    }
                } else {
                    if (tmpDViewHolder != null) {
                        tmpDViewHolder.videoView.setVisibility(View.VISIBLE);
                        tmpDViewHolder.videoView.reset();
                        tmpDViewHolder.videoThumb.setVisibility(View.GONE);
                        tmpDViewHolder.videoProgress.setVisibility(View.GONE);
                        tmpDViewHolder.videoPlayButton.setVisibility(View.GONE);
                        tmpDViewHolder.videoView.setVideoPath(videoPath);
                        tmpDViewHolder.videoView.play();
                        // Clearing the tag means a further tap on this button finds no holder and
                        // changes nothing until the row is bound again, which tags it anew.
                        childView.setTag(null);
                    }
                }
                break;
            }
            case R.id.dynamics_video_vv:
                String videoPath = MediaPathUtil.getMediaDir() + dynamic.dynamicId;
                // Full-screen playback starts only once the cached file exists; before that, a tap
                // on the player is ignored.
                if ((new File(videoPath)).exists()) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra(VideoActivity.EXTRA_VIDEO_PATH, videoPath);
                    context.startActivity(intent);
                }
                break;
            case R.id.dynamics_share_tv: //分享
                ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(childView.getContext());

                //设置分享图标
                UMImage umImage;
                // The share image is the first post image if there is one, else the first video
                // thumbnail, else the launcher icon.
                if (dynamic.imgUrl != null && dynamic.imgUrl.size() > 0) {
                    umImage = new UMImage(context, dynamic.imgUrl.get(0));
                    builder.setMedia(umImage);
                } else if (dynamic.thumbUrl != null && dynamic.thumbUrl.size() > 0) {
                    umImage = new UMImage(context, dynamic.thumbUrl.get(0));
                    builder.setMedia(umImage);
                } else {
                    umImage = new UMImage(context, R.drawable.ic_launcher);
                    builder.setMedia(umImage);
                }
                // The target link is built from the post id. The negative listener only dismisses
                // the dialog, and the share result callbacks take no action.
                builder.setText(dynamic.desc)
                        .setTitle(context.getString(R.string.share_title))
                        .setTargetUrl("http://www.share-host.example/shares/appShare/dynamicDetail.html?id=" + dynamic.dynamicId)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setShareListener(new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).create().show();
                break;
            case R.id.dynamics_comment_tv: //评论
                //跳转评论详情
                openDynamicDetail(dynamic, currUserDyn, true);
                break;

            case R.id.dynamics_good_tv: //赞
                // The like request is sent on every tap, but the label change and animation run
                // only when the post was not yet liked. The model is then marked liked either way.
                ClientUtils.getInstance().laudDynamics(1, dynamic.dynamicId);
                if (!dynamic.isLaud) {
                    Logger.setDrawableLeft((TextView) childView, R.mipmap.icon_dt_zan_on);
                    ((TextView) childView).setText("已赞");
                    ((TextView) childView).setTextColor(LBAppliction.appContext.getResources().getColor(R.color.main_app_color));
                    final TextView laudText = (TextView) childView.getTag(R.id.dynamics_adapter_laud_anim);
                    laudText.setVisibility(View.VISIBLE);
                    laudText.startAnimation(laudAnimation);
                    // Hides the animation label 1000 ms later. The Handler is created on the
                    // thread handling the click, which is the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            laudText.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                dynamic.isLaud = true;
                break;
            case R.id.dynamics_images_one_iv:
            case R.id.dynamics_images_two_iv:
            case R.id.dynamics_images_third_iv:
                // Maps the tapped slot to its image index; for example, the second slot opens the
                // pager at 1.
                int index = id == R.id.dynamics_images_one_iv ? 0 : id == R.id.dynamics_images_two_iv ? 1 : 2;
                Intent intent = new Intent(context, PagerImageActivity.class);
                // The tapped drawable is passed to the pager through a static field. imgUrl must
                // be an ArrayList at runtime, or the cast below throws.
                PagerImageActivity.transitionDrawable = ((PhotoView) childView).getDrawable();
                intent.putExtra("position", index);
                intent.putStringArrayListExtra("ImageUrl", (ArrayList<String>) dynamic.imgUrl);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Only the signature view has a long-press action. The holder still reports every long press
     * as handled, so long presses on other views do nothing.
     */
    @Override
    public void onItemChildLongClick(View childView, int position) {
        int id = childView.getId();
        switch (id) {
            case R.id.dynamics_signature_tv://签名
                ClipboardManager clip = (ClipboardManager) childView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the displayed text through the older android.text ClipboardManager API,
                // then confirms with a toast.
                clip.setText(((ExpandableTextView) childView).getText().toString());
                ToastUtils.show(childView.getContext(), "已复制到剪切板");
                break;
        }
    }


}
