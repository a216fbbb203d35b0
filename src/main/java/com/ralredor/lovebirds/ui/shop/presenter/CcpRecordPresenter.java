/*
 * Loads records page by page through WithdrawRecordRequests and passes them to the
 * WithdrawRecordContract.Presenter given to the constructor. setEmptyState fetches a list that
 * replaces the shown records through showRecords. setTotalCount fetches a given page and adds it
 * through appendRecords. Errors from both go to updateRecordStatus, tagged 0 for the first load
 * and 1 for the paged load.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.WithDlasRecordBean;
import com.ralredor.lovebirds.ui.shop.order.WithdrawRecordContract;
import com.ralredor.lovebirds.ui.shop.data.WithdrawRecordRequests;

import java.util.List;

public class CcpRecordPresenter implements WithdrawRecordContract.View2 {

    private WithdrawRecordContract.Presenter view;

    private WithdrawRecordRequests model;

    public CcpRecordPresenter(WithdrawRecordContract.Presenter view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new WithdrawRecordRequests();
    }

    @Override
    public void setEmptyState(int pageSize) {

        // pageSize is the only request argument. This load differs from the paged one only in the
        // model method it calls, the view method it feeds, and its error code.
        model.getWithdrawRecords(pageSize,
                new ItemDataSetter<WithDlasRecordBean.ListBean>() {
                    @Override
                    public void setItem(WithDlasRecordBean.ListBean bean) {

                    }

                    @Override
                    public void setText(String item) {
                        view.updateRecordStatus(item, 0);
                    }

                    @Override
                    public void setItems(List<WithDlasRecordBean.ListBean> list) {
                        view.showRecords(list);
                    }
                });

    }

    @Override
    public void setTotalCount(int page) {

        // page is passed to the model unchanged, and the list it returns is added after what is
        // already shown.
        model.getWithdrawRecordPage(page,
                new ItemDataSetter<WithDlasRecordBean.ListBean>() {
                    @Override
                    public void setItem(WithDlasRecordBean.ListBean bean) {

                    }

                    @Override
                    public void setText(String item) {

                        view.updateRecordStatus(item, 1);
                    }

                    @Override
                    public void setItems(List<WithDlasRecordBean.ListBean> list) {

                        view.appendRecords(list);
                    }
                });
    }
}
