/*
 * Declares View2 for loading sign info, setting sign days and winners and refreshing prizes, and
 * Presenter, bound to View2 through BaseView, for signing in, sign results, drawing and showing
 * winners and prizes.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.PrizeConfigBean;
import com.ralredor.lovebirds.protocol.bean.UserSignBean;

import java.util.List;

/**
 * 抽奖/签到协议定义
 */
public interface PrizeContract {

    interface View2 {

        void loadSignInfo();

        void setSignDay(int day);

        /**
         * Days arrive as an int array, the same type showSignDays takes.
         */
        void setSignDays(int[] days);

        void setWinners(String[] winners);

        /**
         * Winners come as a String array and prizes as a List of ListBean; the signature ties no
         * length of one to the other.
         */
        void showWinnersWithPrizes(String[] winners, List<PrizeConfigBean.ListBean> prizes);

        void refreshPrizes();

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void signIn();

        void showSignInfo(UserSignBean signInfo);

        void showSignResult(String message, int status);

        void showSignDays(int[] days);

        /**
         * The draw takes one int argument.
         */
        void drawPrize(int price);

        /**
         * Winners arrive here as a List of Strings, while View2.setWinners takes an array.
         */
        void showWinners(List<String> winners);

        void showPrizes(List<PrizeConfigBean.ListBean> prizes);

    }

}
