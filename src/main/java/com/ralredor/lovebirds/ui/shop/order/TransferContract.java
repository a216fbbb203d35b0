/*
 * Declares View2 for a transfer result, and Presenter, bound to View2 through BaseView, for
 * loading transfer info and submitting with a remark.
 */
package com.ralredor.lovebirds.ui.shop.order;

/**
 * 转账协议
 */
public interface TransferContract {

    interface View2 {

        /**
         * User id and change count are longs, status an int, and the remark a String.
         */
        void showTransferResult(long targetUserId, long changeCount, int status, String remark);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void loadTransferInfo();

        void submitTransfer(String remark);

    }

}
