/*
 * Feeds the service screen from NearbyUserRequests with two service list loads, a nearby-user
 * lookup and a balance load. Each result goes to the CanUseCcpServiceContract.Presenter passed in.
 * getGiftCcpServices results replace the list through showServices, and loadCcpServices results
 * are added through appendServices. Every error reaches showServiceResult with a fixed code per
 * call: 0, 1, 3 and 8, in the order the methods appear.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.CanUseCcpServiceBean;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.order.CanUseCcpServiceContract;
import com.ralredor.lovebirds.ui.shop.data.NearbyUserRequests;

import java.util.List;

public class CcpServicePresenter implements CanUseCcpServiceContract.View2 {

    private CanUseCcpServiceContract.Presenter view;

    private NearbyUserRequests model;

    public CcpServicePresenter(CanUseCcpServiceContract.Presenter view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new NearbyUserRequests();
    }

    @Override
    public void selectService(int pageIndex) {

        // pageIndex is passed on unchanged. Both list loads take the same index, so the caller
        // chooses between replacing and adding by choosing the method.
        model.getGiftCcpServices(pageIndex,
                new ItemDataSetter<CanUseCcpServiceBean.ListBean>() {
                    @Override
                    public void setItem(CanUseCcpServiceBean.ListBean bean) {

                    }

                    @Override
                    public void setText(String item) {
                        view.showServiceResult(item, 0);
                    }

                    @Override
                    public void setItems(List<CanUseCcpServiceBean.ListBean> list) {
                        view.showServices(list);
                    }
                });
    }

    @Override
    public void setCount(int pageIndex) {

        model.loadCcpServices(pageIndex, new ItemDataSetter<CanUseCcpServiceBean.ListBean>() {
            @Override
            public void setItem(CanUseCcpServiceBean.ListBean bean) {

            }

            @Override
            public void setText(String item) {

                view.showServiceResult(item, 1);
            }

            @Override
            public void setItems(List<CanUseCcpServiceBean.ListBean> list) {

                view.appendServices(list);
            }
        });
    }

    @Override
    public void setTimeRange(long stamp, long count) {
        // stamp and count are both long and go to the model in that order. Only a single UserInfo
        // result is used, never a list.
        model.getNearbyUser(stamp,
                count,
                new ItemDataSetter<UserInfo>() {
                    @Override
                    public void setItem(UserInfo bean) {

                        view.showUserInfo(bean);
                    }

                    @Override
                    public void setText(String item) {
                        view.showServiceResult(item, 3);
                    }

                    @Override
                    public void setItems(List list) {

                    }
                });
    }

    @Override
    public void refreshServices() {

        // Only the user balance is requested here. No service list is reloaded by this call.
        model.getUserBalance(new ItemDataSetter<UserBalaceInfo>() {
            @Override
            public void setItem(UserBalaceInfo bean) {

                view.showBalance(bean);
            }

            @Override
            public void setText(String item) {
                view.showServiceResult(item, 8);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }
}
