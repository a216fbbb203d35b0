/*
 * Loads campaign data through a CampaignModule and pushes each result to the held view object.
 * There are four requests: a first page, a further page, a top banner and a user lookup. Text from
 * every one of them goes to joinCampaign, and the second argument tells which request sent it.
 * showTags builds announcement banners from the given strings. The constructor registers this
 * instance with the view object before the module exists.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.MayCampaignBean;
import com.ralredor.lovebirds.protocol.bean.MayCampaignTopBean;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.data.CampaignModule;
import com.ralredor.lovebirds.ui.shop.order.MayCampaignContract;

import java.util.List;

public class CampaignPresenter implements MayCampaignContract.View2 {
    private CampaignModule model;
    private MayCampaignContract.Presenter view;

    /**
     * The view object gets this instance through setPresenter before model is set, so any request
     * it makes during that call would find model null.
     */
    public CampaignPresenter(MayCampaignContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new CampaignModule();
    }


    @Override
    public void setPage(int type) {
        // The first page replaces the shown list through showCampaigns. Text is tagged with 0, so
        // joinCampaign(text, 0) means it came from setPage.
        model.loadCampaignPage(type, new ItemDataSetter<MayCampaignBean>() {
            @Override
            public void setItem(MayCampaignBean item) {

            }

            @Override
            public void setText(String text) {
                    view.joinCampaign(text,0);
            }

            @Override
            public void setItems(List<MayCampaignBean> items) {
                view.showCampaigns(items);

            }
        });
    }

    @Override
    public void setTotal(int total) {
        // Pages loaded by total are added through appendCampaigns rather than replacing the list.
        // Their text is tagged with 1.
        model.loadCampaignPageAgain(total, new ItemDataSetter<MayCampaignBean>() {
            @Override
            public void setItem(MayCampaignBean item) {

            }

            @Override
            public void setText(String text) {
                view.joinCampaign(text,1);
            }

            @Override
            public void setItems(List<MayCampaignBean> items) {
                view.appendCampaigns(items);
            }
        });
    }

    @Override
    public void loadCampaigns() {
        // The top data comes back as a single MayCampaignTopBean for showTopBanner. Its text is
        // tagged with 2, and a list result is ignored.
        model.loadCampaignTop(new ItemDataSetter<MayCampaignTopBean>() {
            @Override
            public void setItem(MayCampaignTopBean item) {
                view.showTopBanner(item);
            }

            @Override
            public void setText(String text) {
                view.joinCampaign(text, 2);
            }

            @Override
            public void setItems(List items) {

            }
        });
    }

    @Override
    public void setCampaignId(long id) {
        // The model receives the id plus a fixed second argument of 0L. The user arrives as one
        // UserInfo, and its text is tagged with 12.
        model.loadUserById(id, 0L, new ItemDataSetter<UserInfo>() {
            @Override
            public void setItem(UserInfo item) {
                view.showUserInfo(item);
            }

            @Override
            public void setText(String text) {
                view.joinCampaign(text, 12);
            }

            @Override
            public void setItems(List<UserInfo> items) {
            }
        });
    }

    @Override
    public void showTags(String[] tags) {
        // The tags array is handed to the model unchanged, and the resulting list goes to
        // showBanners. Text from this request is not forwarded.
        model.buildRankingAnnouncements(tags, new ItemDataSetter() {
            @Override
            public void setItem(Object item) {
                // The raw callback type leaves item as Object. The cast throws ClassCastException
                // if the model delivers anything other than a String.
                handleString((String) item);
            }

            public void handleString(String item){

            }

            @Override
            public void setText(String text) {

            }

            @Override
            public void setItems(List items) {
                view.showBanners(items);
            }
        });
    }
}
