/*
 * Drives a lottery and sign-in screen through LotteryApi. Each method starts one API call and
 * passes a callback that forwards the result to the screen stored in view. Config lists go to
 * showPrizes, sign data to showSignInfo, a picked index to drawPrize, notice strings to
 * showWinners, an int array to showSignDays, and a submitted result to signIn. Every failure text
 * goes to showSignResult, with a second argument that is chosen per call.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.protocol.bean.PrizeConfigBean;
import com.ralredor.lovebirds.protocol.bean.UserSignBean;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.ui.shop.data.LotteryApi;
import com.ralredor.lovebirds.ui.shop.order.PrizeContract;

import java.util.List;

public class PrizePresenter implements PrizeContract.View2 {
    private PrizeContract.Presenter view;
    private LotteryApi model;

    public PrizePresenter(PrizeContract.Presenter view){
        this.view=view;
        // The presenter registers before model is created, so the screen must not call into it
        // from setPresenter.
        view.setPresenter(this);
        model=new LotteryApi();
    }

    @Override
    public void loadSignInfo() {
        model.getPrizeConfig(new ItemDataSetter<PrizeConfigBean.ListBean>() {
            @Override
            public void setItem(PrizeConfigBean.ListBean item) {

            }

            @Override
            public void setText(String msg) {
                view.showSignResult(msg,0);
            }

            @Override
            public void setItems(List<PrizeConfigBean.ListBean> item) {
                view.showPrizes(item);
            }
        });
    }

    @Override
    public void refreshPrizes() {
        model.getUserSign(new ItemDataSetter<UserSignBean>() {
            @Override
            public void setItem(UserSignBean item) {
                view.showSignInfo(item);
            }

            @Override
            public void setText(String msg) {
                view.showSignResult(msg,6);
            }

            @Override
            public void setItems(List<UserSignBean> item) {

            }
        });
    }

    @Override
    public void setSignDays(int[] days) {
        model.pickPrizeIndex(days, new ItemDataSetter<Integer>() {
            @Override
            public void setItem(Integer item) {
                view.drawPrize(item);
            }

            @Override
            public void setText(String msg) {
                view.showSignResult(msg,0);
            }

            @Override
            public void setItems(List<Integer> item) {

            }
        });
    }

    @Override
    public void showWinnersWithPrizes(String[] winnerIds, List<PrizeConfigBean.ListBean> prizes) {
        model.buildWinnerNotices(winnerIds, prizes, new ItemDataSetter<String>() {
            @Override
            public void setItem(String item) {

            }

            @Override
            public void setText(String msg) {
                view.showSignResult(msg,3);
            }

            @Override
            public void setItems(List<String> item) {
                view.showWinners(item);
            }
        });
    }

    @Override
    public void setWinners(String[] winners) {
        model.buildProbabilityTable(winners, new ItemDataSetter<int[]>() {
            @Override
            public void setItem(int[] item) {
                view.showSignDays(item);
            }

            @Override
            public void setText(String msg) {
                view.showSignResult(msg,0);
            }

            @Override
            public void setItems(List<int[]> item) {

            }
        });
    }

    @Override
    public void setSignDay(int day) {
        model.submitLotteryResult(day, new ItemDataSetter<Object>() {
            @Override
            public void setItem(Object item) {
                view.signIn();
            }

            @Override
            public void setText(String msg) {
                view.showSignResult(msg,4);
            }

            @Override
            public void setItems(List<Object> item) {

            }
        });
    }
}
