/*
 * Declares View2 for loading campaigns and setting page, campaign id, total and tags, and
 * Presenter, bound to View2 through BaseView, for campaign lists, a top banner, banner URLs, user
 * info and joining.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.MayCampaignBean;
import com.ralredor.lovebirds.protocol.bean.MayCampaignTopBean;
import com.ralredor.lovebirds.sdk.UserInfo;

import java.util.List;

/**
 * 五月活动协议
 */
public interface MayCampaignContract {

    interface View2 {

        void loadCampaigns();

        void setPage(int page);

        /**
         * The campaign id is a long, unlike the int userId taken by joinCampaign.
         */
        void setCampaignId(long id);

        void setTotal(int total);

        /**
         * Tags arrive as a String array, whereas showBanners takes a List of Strings.
         */
        void showTags(String[] tags);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showCampaigns(List<MayCampaignBean> list);

        void appendCampaigns(List<MayCampaignBean> list);

        void showTopBanner(MayCampaignTopBean data);

        void showBanners(List<String> urls);

        void showUserInfo(UserInfo userInfo);

        /**
         * Status comes first as a String, then the user id as an int.
         */
        void joinCampaign(String status, int userId);

    }

}
