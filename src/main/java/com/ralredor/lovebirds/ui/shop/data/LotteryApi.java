/*
 * Supports a lottery screen: it loads prize settings, turns eight probabilities into a cumulative
 * range table, draws a prize index from that table, and builds rolling winner notices. A typical
 * flow passes the probability strings to buildProbabilityTable, keeps the int[16] it delivers via
 * setItem, and passes that array to pickPrizeIndex for each draw. A prize id is then sent
 * separately with submitLotteryResult. The network methods (getPrizeConfig, getUserSign,
 * submitLotteryResult) go through RetrofitClient.create2 with the current user's token and report
 * errors via setText. The shared SecureRandom field serves only pickPrizeIndex.
 */
package com.ralredor.lovebirds.ui.shop.data;

import android.util.Log;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.PrizeConfigBean;
import com.ralredor.lovebirds.protocol.bean.UserSignBean;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Subscriber;

public class LotteryApi {
    /**
     * Shared across draws and used only by pickPrizeIndex; buildWinnerNotices declares its own
     * local Random that hides this field.
     */
    private Random random = new SecureRandom();
    /**
     * An HTML font tag is placed in front of every winner notice, so it only shows in colour where
     * the text is rendered as HTML.
     */
    private String noticeText = "<font color ='#e4a626'>【公告】</font>";

    /**
     * Expects the 16-entry table from buildProbabilityTable, where entries 2k and 2k+1 bound prize
     * k. A draw r picks the first k with lower < r <= upper. For example, with a table starting
     * [0,100,100,300], r=250 fails the first pair and matches the second, giving index 1. If no
     * pair matches, setText("") is sent instead of an index. A table shorter than 16 entries
     * throws ArrayIndexOutOfBoundsException.
     */
    public void pickPrizeIndex(int[] randomNums, ItemDataSetter dataSetter) {
        // nextInt(1000) yields 0 to 999, the same per-mille scale that buildProbabilityTable
        // produces.
        int randomNum = random.nextInt(1000);
        int index = -1;
        if (randomNums[0] < randomNum && randomNum <= randomNums[1]) {
            index = 0;
            dataSetter.setItem(index);
        } else if (randomNums[2] < randomNum && randomNum <= randomNums[3]) {
            index = 1;
            dataSetter.setItem(index);

        } else if (randomNums[4] < randomNum && randomNum <= randomNums[5]) {
            index = 2;
            dataSetter.setItem(index);

        } else if (randomNums[6] < randomNum && randomNum <= randomNums[7]) {
            index = 3;
            dataSetter.setItem(index);

        } else if (randomNums[8] < randomNum && randomNum <= randomNums[9]) {
            index = 4;
            dataSetter.setItem(index);

        } else if (randomNums[10] < randomNum && randomNum <= randomNums[11]) {
            index = 5;
            dataSetter.setItem(index);

        } else if (randomNums[12] < randomNum && randomNum <= randomNums[13]) {
            index = 6;
            dataSetter.setItem(index);
        } else if (randomNums[14] < randomNum && randomNum <= randomNums[15]) {
            index = 7;
            dataSetter.setItem(index);
        } else {
            dataSetter.setText("");
        }
        Log.d("getRandomNumSuccess", "getRandomNum: " + randomNum);
    }


    /**
     * Requests the prize configs with an empty-string payload and passes the bean's list straight
     * to setItems.
     */
    public void getPrizeConfig(final ItemDataSetter dataSetter) {
        HttpRequest<String> prizeConfigBeanRequest = new HttpRequest<>();
        prizeConfigBeanRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        prizeConfigBeanRequest.setData("");


        RetrofitClient.getInstance().create2(ApiService.class).getPrizeConfigs(prizeConfigBeanRequest)
                .compose(RxTransformers.<PrizeConfigBean>applySchedulers())
                .subscribe(new Subscriber<PrizeConfigBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(PrizeConfigBean prizeConfigBean) {
                        onSuccess(prizeConfigBean);
                    }

                    void onSuccess(PrizeConfigBean prizeConfigBean) {
                        dataSetter.setItems(prizeConfigBean.getList());
                    }
                });


    }

    /**
     * Calls signIn with an empty payload and delivers the UserSignBean via setItem. Both outcomes
     * are also logged under the tag onNext.
     */
    public void getUserSign(final ItemDataSetter dataSetter) {
        HttpRequest<String> userSignHttpRequest = new HttpRequest<>();
        userSignHttpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        userSignHttpRequest.setData("");

        RetrofitClient.getInstance().create2(ApiService.class).signIn(userSignHttpRequest)
                .compose(RxTransformers.<UserSignBean>applySchedulers())
                .subscribe(new Subscriber<UserSignBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("onNext", "onError: =================" + e.getMessage());

                        dataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(UserSignBean userSignBean) {
                        onSuccess(userSignBean);
                    }

                    void onSuccess(UserSignBean userSignBean) {
                        Log.d("onNext", "onNext: ====================");
                        dataSetter.setItem(userSignBean);
                    }
                });
    }

    /**
     * Converts eight decimal probabilities into cumulative per-mille bounds. Each value is
     * multiplied by 1000 and truncated toward zero, and each range starts where the previous one
     * ended. For 0.1, 0.2 and 0.05, the table begins 0,100, 100,300, 300,350. Null or empty input
     * yields setText("") instead. Fewer than eight strings throws ArrayIndexOutOfBoundsException,
     * and a non-numeric string throws NumberFormatException.
     */
    public void buildProbabilityTable(String[] probablity, ItemDataSetter intDataSetter) {
        if (null == probablity || probablity.length <= 0) {
            intDataSetter.setText("");
        } else {
            int[] randomNums = new int[16];
            randomNums[0] = 0;
            randomNums[1] = (int) (Double.parseDouble(probablity[0]) * 1000);
            // Each even slot copies the previous upper bound, so neighbouring ranges share an
            // endpoint. The strict lower test in pickPrizeIndex keeps them from overlapping.
            randomNums[2] = randomNums[1];
            randomNums[3] = randomNums[2] + (int) (Double.parseDouble(probablity[1]) * 1000);
            randomNums[4] = randomNums[3];
            randomNums[5] = randomNums[3] + (int) (Double.parseDouble(probablity[2]) * 1000);
            randomNums[6] = randomNums[5];
            randomNums[7] = randomNums[6] + (int) (Double.parseDouble(probablity[3]) * 1000);
            randomNums[8] = randomNums[7];
            randomNums[9] = randomNums[8] + (int) (Double.parseDouble(probablity[4]) * 1000);
            randomNums[10] = randomNums[9];
            randomNums[11] = randomNums[10] + (int) (Double.parseDouble(probablity[5]) * 1000);
            randomNums[12] = randomNums[11];
            randomNums[13] = randomNums[12] + (int) (Double.parseDouble(probablity[6]) * 1000);
            randomNums[14] = randomNums[13];
            randomNums[15] = randomNums[14] + (int) (Double.parseDouble(probablity[7]) * 1000);
            // Logs all sixteen bounds before the table is handed over.
            for (int i = 0; i < randomNums.length; i++) {
                Log.d("getRandomNumSuccess", "getContansNum: " + randomNums[i]);
            }
            intDataSetter.setItem(randomNums);

        }
    }

    /**
     * Collects seven distinct names and pairs each with a random prize name, alternating between
     * two phrasings, then hands the seven strings to setItems. Names are drawn only from indices 0
     * to 170, so userNamelist needs at least 171 entries with seven distinct names among them for
     * the loop to end. Prize names come from nextInt(size - 1), which covers indices 0 to size-2,
     * so listEntities needs at least two entries.
     */
    public void buildWinnerNotices(String[] userNamelist, List<PrizeConfigBean.ListBean> listEntities,
                                   ItemDataSetter dataSetter) {
        List<String> nameList = new ArrayList<>();
        Random random = new Random();
        while (true) {
            // A duplicate name is discarded and redrawn, so the loop runs until exactly seven
            // unique names are collected.
            if (nameList.size() < 7) {
                String t = userNamelist[random.nextInt(171)];
                if (!nameList.contains(t)) {
                    nameList.add(t);
                }
            } else {
                break;
            }
        }

        List<String> notices = new ArrayList<>();

        for (int i = 0; i < nameList.size(); i++) {
            String prizeName = listEntities.get(random.nextInt(listEntities.size() - 1)).getPrizeName();
            // Even positions use the first phrase and odd positions the second, so the notices
            // alternate starting with the first phrase.
            if (i % 2 == 0) {
                notices.add(noticeText + "" + nameList.get(i) + "鸿运当头，抽中 " + prizeName);
            } else {
                notices.add(noticeText + "" + nameList.get(i) + "人品大爆发，抽中 " + prizeName);
            }
        }

        dataSetter.setItems(notices);

    }

    /**
     * Sends the prize id as Integer data to drawLotteryCoupon. The untyped response object is
     * passed to setItem unchanged.
     */
    public void submitLotteryResult(int prizeId, final ItemDataSetter stringItemDataSetter) {
        HttpRequest<Integer> prizeIdHttpRequest = new HttpRequest<>();
        prizeIdHttpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        prizeIdHttpRequest.setData(prizeId);

        RetrofitClient.getInstance().create2(ApiService.class).drawLotteryCoupon(prizeIdHttpRequest)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stringItemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        stringItemDataSetter.setItem(o);
                    }
                });


    }
}
