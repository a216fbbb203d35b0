/*
 * Declares View2 for setting an int status, and Presenter, bound to View2 through BaseView, for
 * loading a detail by order id and showing a WithDlasRecordDetialBean.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.WithDlasRecordDetialBean;

/**
 * 提现详情协议
 */
public interface WithdrawDetailContract {

    interface View2 {

        void setStatus(int status);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void loadDetail(String orderId);

        void showDetail(WithDlasRecordDetialBean detail);

    }

}
