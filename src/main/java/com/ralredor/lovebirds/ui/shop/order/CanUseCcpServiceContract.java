/*
 * Declares View2 for refreshing services, setting a count, a time range and a selected index, and
 * Presenter, bound to View2 through BaseView, for showing balance, user info, service lists and a
 * result.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.CanUseCcpServiceBean;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.sdk.UserInfo;

import java.util.List;

/**
 * 可用 CP 服务协议
 */
public interface CanUseCcpServiceContract {

    interface View2 {

        void refreshServices();

        void setCount(int count);

        /**
         * Both bounds are longs, and nothing in the signature fixes their unit or requires
         * startTime to precede endTime.
         */
        void setTimeRange(long startTime, long endTime);

        void selectService(int index);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showBalance(UserBalaceInfo balance);

        void showUserInfo(UserInfo userInfo);

        void showServices(List<CanUseCcpServiceBean.ListBean> list);

        /**
         * Shares its element type, CanUseCcpServiceBean.ListBean, with showServices, so one list
         * type feeds both methods.
         */
        void appendServices(List<CanUseCcpServiceBean.ListBean> list);

        /**
         * The amount arrives as a String and the count as an int.
         */
        void showServiceResult(String amount, int count);

    }

}
