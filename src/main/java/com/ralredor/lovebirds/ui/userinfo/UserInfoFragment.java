/*
 * Shows one user's profile from a UserInfo passed in the fragment arguments and keeps it current
 * through client requests whose answers arrive in onEvent, keyed by event id. onCreateView sends
 * the requests, inflates and binds the layout, and fills the views through refreshUserInfoViews,
 * which the user-info events call again. The photo event fills photoInfos and photoUrls, which the
 * banner, the page counter and the full-screen viewer read. A voice call starts with
 * presenter.loadBalance. showBalance then either calls presenter.setRange or opens the recharge
 * dialog, and the selectAmount callback launches the call, whose result can reopen that dialog.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.image.PagerImageActivity;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.GalleryPhotoInfo;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.callback.IntCallback;
import com.ralredor.lovebirds.ui.callback.UserInfoCallback;
import com.ralredor.lovebirds.ui.attention.AttentionFragment;
import com.ralredor.lovebirds.ui.chat.ChatActivity;
import com.ralredor.lovebirds.ui.chat.RealTimeCallActivity;
import com.ralredor.lovebirds.ui.nearby.BeAngelActivity;
import com.ralredor.lovebirds.ui.shop.ShopActivity;
import com.ralredor.lovebirds.ui.shop.ShopsActivity;
import com.ralredor.lovebirds.ui.shop.order.UserBalanceContract;
import com.ralredor.lovebirds.ui.shop.presenter.WalletPresenter;
import com.ralredor.lovebirds.util.AudioPlayer;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BannerLayout;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.ShareDialog;
import com.ralredor.lovebirds.widget.flowlayout.TagAdapter;
import com.ralredor.lovebirds.widget.flowlayout.TagFlowLayout;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen for one user: the user's photos, service details, follow state and actions such
 * as chat, paid voice call and share. The same screen serves the signed-in user's own profile, and
 * own-profile checks compare userInfo.userId with LBAppliction.getCurrentUser().userId throughout.
 */
public class UserInfoFragment extends BaseFragment implements IntCallback, UserBalanceContract.Presenter, BannerLayout.OnBannerItemClickListener {

    @Bind(R.id.userinfo_userlabel_tl)
    TagFlowLayout mUserinfoUserlabelTl;
    @Bind(R.id.userinfo_service_time_tv)
    TextView mUserinfoServiceTimeTv;
    @Bind(R.id.userinfo_score_rb)
    RatingBar mUserinfoScoreRb;
    @Bind(R.id.userinfo_score_num_tv)
    TextView mUserinfoScoreNumTv;
    @Bind(R.id.userinfo_score_ll)
    LinearLayout mUserinfoScoreLl;
    @Bind(R.id.userinfo_service_price_tv)
    TextView mUserinfoServicePriceTv;
    @Bind(R.id.userinfo_service_help_iv)
    ImageView mUserinfoServiceHelpIv;
    @Bind(R.id.userinfo_service_ll)
    LinearLayout mUserInfoServiceLl;

    @Bind(R.id.chat_btn)
    TextView chatBtn;
    @Bind(R.id.voice_btn)
    TextView voiceBtn;
    @Bind(R.id.share_btn)
    TextView shareBtn;
    @Bind(R.id.toBeServerClick_ll)
    LinearLayout toBeServerClickLl;
    @Bind(R.id.toBeServer_ll)
    LinearLayout toBeServerLl;
    @Bind(R.id.userInfoShare_ll)
    LinearLayout userInfoShareLl;
    @Bind(R.id.bottom_ll)
    FrameLayout bottomLl;
    @Bind(R.id.signature_tv)
    TextView signatureTv;
    @Bind(R.id.userPic_banner)
    BannerLayout userPicBanner;
    @Bind(R.id.userInfo_vp_iv)
    ImageView userInfoVpIv;
    @Bind(R.id.userInfo_vp_tv)
    TextView userInfoVpTv;
    @Bind(R.id.userInfo_vp_ll)
    LinearLayout userInfoVpLl;
    @Bind(R.id.mallClick_iv)
    ImageView mallClickIv;
    @Bind(R.id.currentPage_tv)
    TextView currentPageTv;
    @Bind(R.id.fansNum_tv)
    TextView fansNumTv;
    @Bind(R.id.followNum_tv)
    TextView followNumTv;
    @Bind(R.id.commentNum_tv)
    TextView commentNumTv;
    @Bind(R.id.visitNum_tv)
    TextView visitNumTv;
    @Bind(R.id.noGalary)
    ImageView noGalary;
    /**
     * Comes from the "user_info" argument and is replaced by newer copies from the user-info
     * events. Many methods dereference it without a check, so it must be set before any callback
     * after onCreateView.
     */
    private UserInfo userInfo;
    /**
     * Photos of the shown user as last delivered by the photo event. The adapter, page counter,
     * banner click and edit screen all read this list.
     */
    private ArrayList<GalleryPhotoInfo> photoInfos;
    private PhotoAdapter photoAdapter;
    /**
     * URIs copied from photoInfos in the same order and handed to the banner.
     */
    private List<String> photoUrls = new ArrayList<>();
    /**
     * Assigned only in setPresenter. onCreateView and the voice flow call it without a null check,
     * so it must be set before the view is created.
     */
    private UserBalanceContract.View2 presenter;
    private double balance;
    /**
     * Result of the last balance check in showBalance; cleared when the call screen returns result
     * 377.
     */
    private boolean canCall = false;
    /**
     * Created lazily on the first showRechargeDialog call, then reused.
     */
    private Dialog rechargeDialog;
    private View dialogView;
    private ViewHolder dialogHolder;
    /**
     * Whether the current user follows the shown user, as last reported by the client. It decides
     * whether the header button unfollows or follows.
     */
    private boolean followed;
    private String[] hobbyNames;
    /**
     * Told about each accepted replacement of userInfo.
     */
    private UserInfoCallback listener;

    public UserInfoFragment() {
        // The presenter object is not stored here; the presenter field is filled only through
        // setPresenter.
        new WalletPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // subscribe to client events
        registerEvents(72057594173219904L);
        hobbyNames = getResources().getStringArray(R.array.userinfo_hobby);
        photoInfos = new ArrayList<>();
        Bundle bundle = getArguments();
        // Without arguments there is no user to show, so the host activity is finished and no view
        // is returned.
        if (bundle != null) {
            userInfo = bundle.getParcelable("user_info");
            // The photo, follow-state and user-info requests go out before the layout exists.
            ClientUtils.getInstance().getPhotoByUserId(userInfo.userId, 1, 16);
            // The passed user is written to the client's local store only when no entry with that
            // id exists, so a stored record is not overwritten.
            if (!ClientUtils.getInstance().isExistUserInfo(userInfo.userId)) {
                ClientUtils.getInstance().insertUserInfo(userInfo);
            }
            presenter.showDetail("" + userInfo.userId);
            ClientUtils.getInstance().isAttentionUser(userInfo.userId);
            if (userInfo.userId == LBAppliction.getCurrentUser().userId) {
                ClientUtils.getInstance().getUsersInfoById(userInfo.userId, 0);
            } else {
                ClientUtils.getInstance().getUsersInfoById(userInfo.userId, 0);
            }
        } else {
            getActivity().finish();
            return null;
        }
        // The requests above answer through onEvent. Those handlers write to bound views and
        // photoAdapter, which exist only from here on.
        rootView = inflater.inflate(R.layout.fragment_userinfo, container, false);
        ButterKnife.bind(this, rootView);
        // Must come after ButterKnife.bind, because it touches noGalary; bindListeners likewise
        // needs userPicBanner.
        initRechargeDialog();
        bindListeners();
        presenter.showError("" + userInfo.userId);
        if (userInfo.userId == LBAppliction.getCurrentUser().userId) {
        }
        // Created before the first refresh so the photo event always finds an adapter to notify.
        photoAdapter = new PhotoAdapter();
        refreshUserInfoViews();
        return rootView;
    }

    /**
     * Inflates the recharge prompt once and wires its two buttons; showRechargeDialog later wraps
     * this same view in the Dialog. It also hides the empty-gallery image until a photo list
     * arrives.
     */
    private void initRechargeDialog() {
        noGalary.setVisibility(View.GONE);
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tiptorechaege, null);
        dialogHolder = new ViewHolder(dialogView);
        dialogHolder.tipToRechargeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The top-up screen is started for a result with request code 21. onActivityResult
                // reloads the balance when it returns result 21.
                rechargeDialog.cancel();
                Intent intent = new Intent(getActivity(), MyTopUpActivity.class);
                intent.putExtra("needBack", -1);
                startActivityForResult(intent, 21);
            }
        });
        dialogHolder.tipToRechargeCancleBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rechargeDialog.cancel();
            }
        });
    }

    private void bindListeners() {
        // The banner reports page changes to onIndex and taps to onBannerItemClick.
        userPicBanner.setOnBannerPageChangeListener(this);
        userPicBanner.setOnBannerItemClickListener(this);
        ((UserInfoActivity) getActivity()).commitIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userInfo != null && userInfo.userId == LBAppliction.getCurrentUser().userId) {
                    openChangeUserInfo();
                } else {
                    ((BaseActivity) getActivity()).showLoading("");
                    if (followed) {
                        ClientUtils.getInstance().deleteAttention(userInfo.userId);
                    } else {
                        ClientUtils.getInstance().addAttention(userInfo.userId);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the views from the current userInfo and runs again after each accepted update, so
     * each branch sets both the shown and the hidden state.
     */
    private void refreshUserInfoViews() {

        // Voice calls, the shop icon and the intro clip row are offered only when the user has
        // serverInfo.
        if (userInfo.serverInfo != null) {
            voiceBtn.setEnabled(true);
            mallClickIv.setVisibility(View.VISIBLE);
            userInfoVpLl.setVisibility(View.VISIBLE);
        } else {
            voiceBtn.setEnabled(false);
            mallClickIv.setVisibility(View.GONE);
            userInfoVpLl.setVisibility(View.GONE);
        }
        if (userInfo.userId == LBAppliction.getCurrentUser().userId) {
        }

        signatureTv.setText(StringUtils.isEmpty(userInfo.signature) ? "我没有个性签名" : userInfo.signature);

        if (userInfo.serverInfo != null) {
            userInfoVpIv.setImageResource(R.drawable.voice_forwhite_white);
            // A duration of 0 is shown as 15. For example, getDuration() 0 gives "15" and 30 gives
            // "30", each formatted into server_duration.
            userInfoVpTv.setText(getString(R.string.server_duration, Integer.toString(userInfo.serverInfo.getDuration() == 0 ? 15 : userInfo.serverInfo.getDuration())));
            // The listener reads userInfo.serverInfo at click time, so it plays whichever copy is
            // current when tapped.
            userInfoVpLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo.serverInfo != null && userInfo.serverInfo.getIntroduceUrl() != null) {
                        AudioPlayer.playWithWhiteIcon(userInfo.serverInfo.getIntroduceUrl(), AudioPlayer.VoiceSource.none, userInfoVpIv, true);
                    }
                }
            });
        }
        commentNumTv.setText(Integer.toString(userInfo.voteCounts));
        if (userInfo.serverInfo != null) {
            toBeServerLl.setVisibility(View.GONE);
            mUserInfoServiceLl.setVisibility(View.VISIBLE);
            mUserinfoServiceTimeTv.setText(getString(R.string.user_server_time, Long.toString(userInfo.serverInfo.getTotalTime())));
            mUserinfoScoreRb.setRating((float) userInfo.serverInfo.getAvgScore());
            // The price appears twice, as a whole number and divided by 100. A price of 250 gives
            // "250" and "2.5".
            mUserinfoServicePriceTv.setText(Html.fromHtml(getResources().getString(R.string.userinfo_server_price, Integer.toString((int) userInfo.serverInfo.getPrice()), Float.toString((float) (userInfo.serverInfo.getPrice() / 100.0)))));
            mUserinfoScoreNumTv.setText(getString(R.string.server_num, Integer.toString(userInfo.serverInfo.getEvaluateNum())));
        } else {
            mUserInfoServiceLl.setVisibility(View.GONE);
            // The become-server row shows only on the signed-in user's own profile when there is
            // no serverInfo.
            if (userInfo.userId == LBAppliction.getCurrentUser().userId) {
                toBeServerLl.setVisibility(View.VISIBLE);
            } else {
                toBeServerLl.setVisibility(View.GONE);
            }
        }
        // Tags are set only when the label has a non-empty hobby; otherwise the layout keeps
        // whatever adapter it had.
        if (userInfo.userLabel != null && !StringUtils.isEmpty(userInfo.userLabel.hobby)) {
            List<String> labelList = Logger.toLabelList(userInfo.userLabel);
            mUserinfoUserlabelTl.setAdapter(new TagAdapter<String>(labelList));
        }

        // The share row is for the user's own profile only, and the bottom action bar is only for
        // other users.
        userInfoShareLl.setVisibility(userInfo.userId == LBAppliction.getCurrentUser().userId ? View.VISIBLE : View.GONE);
        bottomLl.setVisibility(userInfo.userId == LBAppliction.getCurrentUser().userId ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing intro clip when the screen leaves the foreground.
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop();
        }
        // Unbinding nulls the bound fields; showMessage and selectAccount check for that before
        // writing.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.userInfoShare_ll, R.id.share_btn, R.id.chat_btn, R.id.voice_btn, R.id.mallClick_iv, R.id.userinfo_score_ll, R.id.userinfo_service_help_iv, R.id.toBeServerClick_ll})
    public void onClick(View view) {
        // Handles all eight click bindings, telling them apart by view id.
        switch (view.getId()) {

            case R.id.mallClick_iv:
                Intent intent = new Intent(getActivity(), ShopsActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.toBeServerClick_ll:
                startActivity(new Intent(getActivity(), BeAngelActivity.class));
                break;
            case R.id.userinfo_service_help_iv:
                Bundle bundle = new Bundle();
                bundle.putString("title", "金币是什么？");
                bundle.putString("url", "http://www.help.example/m/help_qy.html");
                Intent intent1 = new Intent(getActivity(), ShopActivity.class);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.userinfo_score_ll:
                // The score list opens only when the server has at least one evaluation.
                if (userInfo.serverInfo != null && userInfo.serverInfo.getEvaluateNum() > 0) {
                    Intent scoreListIntent = new Intent(getActivity(), ScoreListActivity.class);
                    scoreListIntent.putExtra("user_info", userInfo);
                    startActivity(scoreListIntent);
                }
                break;
            case R.id.userInfoShare_ll:
            case R.id.share_btn:
                ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(getActivity());
                // With no portrait the launcher icon is shared instead. Both branches use the same
                // text, title and target link, which carries the shown user's id and the current
                // user's id as inviter.
                if (TextUtils.isEmpty(userInfo.portraitUrl)) {
                    builder.setMedia(new UMImage(getContext(), R.drawable.ic_launcher))
                            .setText(getString(R.string.share_contentText))
                            .setTitle(getString(R.string.share_title))
                            .setTargetUrl("http://www.share.example/shares/appShare/getUserPhotos.html?userId=" + userInfo.userId
                                    + "&inviterUserId=" + LBAppliction.getCurrentUser().userId)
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
                            })
                            .create().show();
                } else {
                    builder.setMedia(new UMImage(getContext(), userInfo.portraitUrl))
                            .setText(getString(R.string.share_contentText))
                            .setTitle(getString(R.string.share_title))
                            .setTargetUrl("http://www.share.example/shares/appShare/getUserPhotos.html?userId=" + userInfo.userId
                                    + "&inviterUserId=" + LBAppliction.getCurrentUser().userId)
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
                            })
                            .create().show();
                }
                break;
            case R.id.chat_btn:
                Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                chatIntent.putExtra("com.ralredor.lovebirds.chat.userinfo", userInfo);
                // CLEAR_TOP reuses a ChatActivity already in the task and closes the activities
                // above it.
                chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(chatIntent);
                break;
            case R.id.voice_btn:
                // Only starts the balance load; the rest of the call flow continues in
                // showBalance.
                presenter.loadBalance();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the user info again on every resume, so changes made on other screens reach the
        // views through the user-info event.
        if (userInfo.userId == LBAppliction.getCurrentUser().userId) {
            ClientUtils.getInstance().getUsersInfoById(userInfo.userId, 0);
        } else {
            ClientUtils.getInstance().getUsersInfoById(userInfo.userId, 0);
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // Events are dispatched by id. In the handlers that check it, type 0 marks success.
        final long id = event.getId();
        final int type = event.getType();
        if (id == 1048576L) {
            // follow / unfollow result
            ((BaseActivity) getActivity()).hideLoading();
            // An extra of 0 means the user is now followed; anything else means unfollowed.
            if (type == 0) {
                // State, toast and count change only when the result differs from followed, so a
                // repeated result does nothing.
                if (followed != (((int) event.getExtra()) == 0)) {
                    followed = ((int) event.getExtra()) == 0;
                    updateFollowButton();
                    if (AttentionFragment.getInstance() != null) {
                        AttentionFragment.getInstance().reloadFirstPage();
                    }
                    ToastUtils.show(getActivity(), ((int) event.getExtra()) == 0 ? "关注成功" : "取消关注成功");

                    if (((int) event.getExtra()) == 0) {
                        // The follow count is read back from followNumTv's text, so that text must
                        // be a plain integer. For example, "12" becomes "13" on follow and "11" on
                        // unfollow.
                        followNumTv.setText("" + (Integer.parseInt(followNumTv.getText().toString()) + 1));
                    } else {
                        followNumTv.setText("" + (Integer.parseInt(followNumTv.getText().toString()) - 1));
                    }
                }
            } else {
                // A failure toast appears only when the failed action would have changed the
                // current follow state.
                if (followed != (((int) event.getExtra()) == 0 ? true : false)) {
                    ToastUtils.show(getActivity(), ((int) event.getExtra()) == 0 ? "关注失败" : "取消关注失败");
                }
            }
        } else if (id == 16384L) {
            // photo list of a user
            List<GalleryPhotoInfo> galleryPhotoInfoList = (List<GalleryPhotoInfo>) event.getExtra();
            // A list whose first entry belongs to another user leaves this profile's photos as they
            // are.
            if (galleryPhotoInfoList != null && galleryPhotoInfoList.size() > 0 && galleryPhotoInfoList.get(0).userId != userInfo.userId) {
                return;
            }
            // A null or empty list clears the photos. The code below then shows the empty-gallery
            // image, greys the banner and hides the page counter.
            photoInfos.clear();
            if (galleryPhotoInfoList != null && galleryPhotoInfoList.size() > 0 && galleryPhotoInfoList.get(0).userId == userInfo.userId) {
                photoInfos.addAll(galleryPhotoInfoList);
                photoAdapter.notifyDataSetChanged();
            }
            photoUrls.clear();
            for (GalleryPhotoInfo info : photoInfos) {
                photoUrls.add(info.uri);
            }
            if (photoUrls != null && photoUrls.size() > 0) {
                noGalary.setVisibility(View.GONE);
                userPicBanner.setViewUrls(photoUrls);
                currentPageTv.setVisibility(View.VISIBLE);
            } else {
                userPicBanner.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
                noGalary.setVisibility(View.VISIBLE);
                currentPageTv.setVisibility(View.INVISIBLE);
            }
        } else if (id == 1024L) {
            // user info loaded
            if (type == 0) {
                UserInfo newUserInfo = (UserInfo) event.getExtra();
                if (newUserInfo != null) {
                    // Only a copy with the same user id replaces userInfo; answers for other users
                    // are ignored.
                    if (userInfo.userId == newUserInfo.userId) {
                        userInfo = newUserInfo;
                        if (listener != null) {
                            listener.onUserInfo(userInfo);
                        }
                        refreshUserInfoViews();
                    }
                }
            }
        } else if (id == 8192L) {
            // own user info updated
            if (userInfo.userId == LBAppliction.getCurrentUser().userId) {
                if (type == 0) {
                    LBAppliction.refreshCurrentUser();
                    // serverInfo from the previous object is copied onto the refreshed
                    // current-user object before that object replaces userInfo.
                    ServerInfo serverInfo = userInfo.serverInfo;
                    userInfo = LBAppliction.getCurrentUser();
                    userInfo.serverInfo = serverInfo;
                    refreshUserInfoViews();
                    if (listener != null) {
                        listener.onUserInfo(userInfo);
                    }
                }
            }
        } else if (id == 72057594037927936L) {
            // whether the user is followed
            if (userInfo.userId == event.getTime()) {
                if (type == 0) {
                    followed = event.isFlag();
                    updateFollowButton();
                }
            }
        } else if (id == 134217728L) {
            // own photos changed, reload them
            if (type == 0) {
                if (userInfo.userId == LBAppliction.getCurrentUser().userId) {
                    // Reloads the photos with the same request as onCreateView, and only on the
                    // user's own profile.
                    ClientUtils.getInstance().getPhotoByUserId(userInfo.userId, 1, 16);
                }
            }
        } else if (id == 64L) {
            // vote result
            hideLoading();
            if (type == 0) {
                // The count goes up once. A further success on an already-voted user only redraws
                // the same number.
                if (userInfo.isVote == 0) {
                    userInfo.isVote = 1;
                    userInfo.voteCounts++;
                }
                commentNumTv.setText(Integer.toString(userInfo.voteCounts));
            } else {
                ToastUtils.show(getActivity(), event.getText() != null ? event.getText() : "点赞失败");
            }
        }
    }

    private void updateFollowButton() {
        // The selected state of the host's commitIv mirrors followed.
        if (followed) {
            ((UserInfoActivity) getActivity()).commitIv.setSelected(true);
        } else {
            ((UserInfoActivity) getActivity()).commitIv.setSelected(false);
        }
    }

    @Override
    public void onIndex(int current) {
        // current is zero-based, so page 0 of 5 photos shows "1/5".
        currentPageTv.setText((current + 1) + "/" + photoInfos.size());
    }


    @Override
    public void onBannerItemClick(int current) {
        // Opens the full-screen viewer at the tapped position, passing the URIs of all photos in
        // list order.
        Intent intent = new Intent(getActivity(), PagerImageActivity.class);
        intent.putExtra("position", current);
        ArrayList<String> urls = new ArrayList<String>();
        for (GalleryPhotoInfo galleryPhotoInfo : photoInfos) {
            urls.add(galleryPhotoInfo.uri);
        }
        intent.putStringArrayListExtra("ImageUrl", urls);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showBalance(UserBalaceInfo balace) {
        balance = balace.money;
        // A call needs a balance of at least four times the price. With price 100, a balance of
        // 400 gives 4.0 and passes, while 399 gives 3.99 and opens the recharge dialog.
        canCall = balance / userInfo.serverInfo.getPrice() >= 4 ? true : false;
        if (canCall) {
            presenter.setRange(Integer.valueOf(userInfo.userId + ""), Integer.valueOf(LBAppliction.getCurrentUser().userId + ""));
        } else {
            showRechargeDialog();
        }
    }

    @Override
    public void showMessage(String string) {
        // The view may already be unbound when this callback arrives, so the write is skipped
        // then.
        if (visitNumTv != null) {
            visitNumTv.setText(string);
        }
    }

    @Override
    public void submitWithdraw(String msg) {
        ToastUtils.showWithContext(msg, getContext());
    }

    @Override
    public void setPresenter(UserBalanceContract.View2 presenter) {
        this.presenter = presenter;
    }

    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoViewHolder holder = null;
            // Recycled rows carry their holder in the view tag, which is set again on every call.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_userinfo_photolist, null);
                holder = new PhotoViewHolder(convertView);
            } else {
                holder = (PhotoViewHolder) convertView.getTag();
            }
            String path = photoInfos.get(position).uri;
            ImageManager.getInstance().loadCropped(path, holder.photoView);
            convertView.setTag(holder);
            return convertView;
        }
    }

    /**
     * Holds the photo image view for the adapter rows; the adapter keeps it in the row's tag.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.userinfo_photo_iv);
        }
    }

    /**
     * Passes the current user and the photo list to the edit screen, which is started without
     * asking for a result.
     */
    public void openChangeUserInfo() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_info", userInfo);
        bundle.putParcelableArrayList("gallery_photo_info", photoInfos);
        Intent intent = new Intent(getActivity(), ChangeUserInfoActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    public void setListener(UserInfoCallback listener) {
        this.listener = listener;
    }

    public void showRechargeDialog() {
        // The dialog is built once around dialogView and reused on later calls.
        if (null == rechargeDialog) {
            rechargeDialog = new Dialog(getContext(), R.style.Dialog);
            rechargeDialog.setContentView(dialogView);
            rechargeDialog.setCanceledOnTouchOutside(true);
        }
        rechargeDialog.show();

        // The window width is set after every show so the dialog spans the full display width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = rechargeDialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        rechargeDialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 21 is the top-up screen: result 21 reloads the balance, which reruns the check
        // in showBalance. Request 377 is the call screen from selectAmount: result 377 reopens the
        // recharge prompt and clears canCall. Any other request or result does nothing.
        switch (requestCode) {
            case 21:
                switch (resultCode) {
                    case 21:
                        presenter.loadBalance();
                        break;
                }
                break;
            case 377:
                switch (resultCode) {
                    case 377:
                        showRechargeDialog();
                        canCall = false;
                        break;
                }
        }
    }

    @Override
    public void selectAmount(int amount) {
        // Starts the call screen for a result under request 377. The given amount travels under
        // the "orderId" extra, together with the user and server info.
        Intent intent = new Intent(getActivity(), RealTimeCallActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("orderId", amount);
        intent.putExtra("user_info", userInfo);
        intent.putExtra("server_info", userInfo.serverInfo);
        intent.putExtra("call_statu", 2);
        startActivityForResult(intent, 377);
    }

    @Override
    public void selectAccount(String account) {
        // Writes the given text into followNumTv only while the view is still bound.
        if (followNumTv != null) {
            followNumTv.setText(account);
        }

    }

    /**
     * Holds the two buttons of the recharge dialog view; the constructor binds them from the view
     * it is given.
     */
    static class ViewHolder {
        @Bind(R.id.tipToRecharge_btn)
        Button tipToRechargeBtn;
        @Bind(R.id.tipToRechargeCancle_btn)
        Button tipToRechargeCancleBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
