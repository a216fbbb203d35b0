/*
 * Declares View2 for a total count and empty state, and Presenter, bound to View2 through
 * BaseView, for showing or appending record lists and updating one record's status.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.WithDlasRecordBean;

import java.util.List;

/**
 * 提现记录协议
 */
public interface WithdrawRecordContract {

    interface View2 {

        void setTotalCount(int count);

        void setEmptyState(int status);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showRecords(List<WithDlasRecordBean.ListBean> records);

        void appendRecords(List<WithDlasRecordBean.ListBean> records);

        /**
         * Records are keyed by a String id, with the new status as an int.
         */
        void updateRecordStatus(String recordId, int status);

    }

}
