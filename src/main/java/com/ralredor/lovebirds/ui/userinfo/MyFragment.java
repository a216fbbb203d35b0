/*
 * Shows the current user's profile card and acts as a menu whose rows open other screens. The card
 * holds the avatar, nickname, id, an age label styled by gender and two identity badges. The user
 * comes from LBAppliction.getCurrentUser in onCreate and again in onResume, so edits made
 * elsewhere appear on return. onResume refreshes only the name, avatar and age, not the id, gender
 * styling or badges. A single onClick dispatches every row by its view id.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.attention.AttentionActivity;
import com.ralredor.lovebirds.ui.campaigns.WonderfulCpsActivity;
import com.ralredor.lovebirds.ui.cashcoupon.CashCouponActivity;
import com.ralredor.lovebirds.ui.nearby.BeAngelActivity;
import com.ralredor.lovebirds.ui.play.MyMachineActivity;
import com.ralredor.lovebirds.ui.play.SinglePlayActivity;
import com.ralredor.lovebirds.ui.shop.ShopActivity;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.widget.BaseFragment;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nameView, idView, ageView;
    private ScrollView scrollView;

    /**
     * Must be non-null by the time onCreateView runs, since the view setup dereferences it without
     * checks.
     */
    private UserInfo userInfo;
    private RelativeLayout beAngelLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        userInfo = LBAppliction.getCurrentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_my, container, false);
        if (userInfo == null) {
            // Retried here in case onCreate got no user; if it is still null the lines below
            // throw.
            userInfo = LBAppliction.getCurrentUser();
        }
        scrollView = (ScrollView) root.findViewById(R.id.mScrollView);
        // Each newly built view starts scrolled to the top.
        scrollView.scrollTo(0, 0);
        beAngelLayout = (RelativeLayout) root.findViewById(R.id.beAngel_rl);
        avatarView = (ImageView) root.findViewById(R.id.user_image);
        nameView = (TextView) root.findViewById(R.id.user_name);
        idView = (TextView) root.findViewById(R.id.user_id);
        ageView = (TextView) root.findViewById(R.id.user_age);

        ImageManager.getInstance().loadAvatar(userInfo.gender, userInfo.portraitUrl, avatarView);

        nameView.setText(userInfo.nickName);
        // TimeUtil turns the stored birthday into the age text.
        ageView.setText(TimeUtil.getAgeFromBirthday(userInfo.birthday));
        // The "" + turns the numeric id into a string for the format resource.
        idView.setText(getString(R.string.setting_changepwd_content, "" + userInfo.userId));

        // Only gender 0 gets the women styling; every other value, including unexpected ones, gets
        // the man styling.
        if (userInfo.gender == 0) {
            ageView.setBackgroundResource(R.drawable.app_gender_women_bg);
            Logger.setDrawableLeft(ageView, R.mipmap.icon_sexy_nv);
        } else {
            ageView.setBackgroundResource(R.drawable.app_gender_man_bg);
            Logger.setDrawableLeft(ageView, R.mipmap.icon_sexy_nan);
        }

        // The two badges are checked independently against identityCode, so both, one or neither
        // may show.
        if (NotifyHelper.getInstance().hasFlagOne(userInfo.identityCode)) {
            root.findViewById(R.id.user_live_img).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.user_live_img).setVisibility(View.GONE);
        }
        if (NotifyHelper.getInstance().hasFlagTwo(userInfo.identityCode)) {
            root.findViewById(R.id.user_expert_img).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.user_expert_img).setVisibility(View.GONE);
        }

        // A new row needs both a listener here and a case in onClick.
        root.findViewById(R.id.my_userinfo).setOnClickListener(this);
        root.findViewById(R.id.callService_rl).setOnClickListener(this);
        root.findViewById(R.id.my_help).setOnClickListener(this);
        root.findViewById(R.id.myWallet_rl).setOnClickListener(this);
        root.findViewById(R.id.earnGolden_rl).setOnClickListener(this);
        root.findViewById(R.id.my_equipment).setOnClickListener(this);
        root.findViewById(R.id.my_att_rl).setOnClickListener(this);
        root.findViewById(R.id.my_fans_rl).setOnClickListener(this);
        root.findViewById(R.id.my_black_rl).setOnClickListener(this);
        root.findViewById(R.id.myMeshin_rl).setOnClickListener(this);
        root.findViewById(R.id.user_image).setOnClickListener(this);
        root.findViewById(R.id.moneyCard).setOnClickListener(this);


        // beAngelLayout is kept as a field, while the other rows are looked up inline.
        beAngelLayout.setOnClickListener(this);
        return root;
    }

    @Override
    public void onResume() {
        userInfo = LBAppliction.getCurrentUser();

        // If the views were never bound, only userInfo is refreshed.
        if (nameView != null) {
            nameView.setText(userInfo.nickName);
        }
        if (avatarView != null) {
            ImageManager.getInstance().loadAvatar(userInfo.gender, userInfo.portraitUrl, avatarView);
        }

        if (ageView != null) {
            ageView.setText(TimeUtil.getAgeFromBirthday(userInfo.birthday));
        }

        super.onResume();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        Intent intent;
        switch (view.getId()) {
            //个人信息
            case R.id.my_userinfo:
                bundle = new Bundle();
                // Passes NotifyHelper's user rather than the cached userInfo field; putParcelable
                // requires UserInfo to implement Parcelable.
                bundle.putParcelable("user_info", NotifyHelper.getInstance().getUserInfo());
                intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            //我的钱包
            case R.id.myWallet_rl:
                intent = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intent);
                break;

            case R.id.moneyCard:
                intent = new Intent(getActivity(), CashCouponActivity.class);
                startActivity(intent);
                break;

            case R.id.earnGolden_rl:
                intent = new Intent(getActivity(), WonderfulCpsActivity.class);
                startActivity(intent);
                break;

            case R.id.myMeshin_rl:
                intent = new Intent(getActivity(), MyMachineActivity.class);
                startActivity(intent);
                break;

            //成为守护天使
            case R.id.beAngel_rl:
                intent = new Intent(getActivity(), BeAngelActivity.class);
                startActivity(intent);
                break;


            //我的关注
            case R.id.my_att_rl:
                intent = new Intent(getActivity(), AttentionActivity.class);
                startActivity(intent);
                break;

            //我的铁粉
            case R.id.my_fans_rl:
                intent = new Intent(getActivity(), MyFansActivity.class);
                startActivity(intent);
                break;

            //我的设备
            case R.id.my_equipment:
                intent = new Intent(getActivity(), SinglePlayActivity.class);
                startActivity(intent);
                break;


            //拨打热线
            case R.id.callService_rl:
                // ACTION_DIAL opens the dialer without placing a call, so no call permission is
                // needed.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(""));
                startActivity(intent);
                break;

            case R.id.my_help:
                // The help page opens in ShopActivity, which gets a title and a page address under
                // the keys "title" and "url".
                bundle = new Bundle();
                bundle.putString("title", "金币是什么？");
                bundle.putString("url", "http://www.help-site.example/m/help_qy.html");
                intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    /**
     * Only delegates to super; every screen here is opened with startActivity, so no results come
     * back to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
