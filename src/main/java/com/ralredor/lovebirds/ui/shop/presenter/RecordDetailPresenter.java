/*
 * Sends a record id to RecordDetailModel and shows the returned detail bean through showDetail. An
 * error message goes to loadDetail instead.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.WithDlasRecordDetialBean;
import com.ralredor.lovebirds.ui.shop.order.WithdrawDetailContract;
import com.ralredor.lovebirds.ui.shop.data.RecordDetailModel;

import java.util.List;

public class RecordDetailPresenter implements WithdrawDetailContract.View2 {

    private WithdrawDetailContract.Presenter view;

    private RecordDetailModel model;

    public RecordDetailPresenter(WithdrawDetailContract.Presenter view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new RecordDetailModel();
    }

    @Override
    public void setStatus(int id) {

        // The int argument of setStatus is the record id sent to the server. RecordDetailModel
        // only ever calls setItem or setText, so the empty setItems below is never reached.
        model.loadRecordDetail(id, new ItemDataSetter<WithDlasRecordDetialBean>() {
            @Override
            public void setItem(WithDlasRecordDetialBean bean) {

                view.showDetail(bean);
            }

            @Override
            public void setText(String item) {
                view.loadDetail(item);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }
}
