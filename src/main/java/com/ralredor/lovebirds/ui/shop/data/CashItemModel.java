/*
 * Loads pages of cash-coupon items, recharges with a coupon, and reads the user's balance, all for
 * the signed-in user. The paging methods each build a Page holding a PageInfo with a fixed size of
 * 15 plus a status, and send it to selectByPage through the create2 proxy. Two HttpRequest types
 * are in use: the imported holder HttpRequest for paging and the fully qualified protocol
 * HttpRequest for the coupon and balance calls. Every call reports results through setItem or
 * setItems and errors through setText. No instance state exists, so calls are independent.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.CashCpItemBean;
import com.ralredor.lovebirds.protocol.bean.PageInfo;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.ui.shop.holder.HttpRequest;
import com.ralredor.lovebirds.ui.shop.holder.Page;
import com.ralredor.lovebirds.util.RxTransformers;

import rx.Subscriber;
import rx.functions.Func1;

public class CashItemModel {

    /**
     * Requests the given page for a status and passes only the response's list to setItems.
     */
    public void loadCashItemsForStatus(int page, final int status, final ItemDataSetter callback) {


        Page pageinfo = new Page();

        PageInfo pageInfo = new PageInfo();

        pageInfo.setPageNo(page);
        // Page numbering is 1-based, as loadFirstPageCashItems shows by asking for page 1. With
        // the fixed size of 15, page 2 covers items 16 through 30.
        pageInfo.setPageSize(15);


        pageinfo.setPage(pageInfo);
        pageinfo.setStatus(status);


        HttpRequest< Page> request=new HttpRequest<>();

        request.setData(pageinfo);
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);

        RetrofitClient.getInstance().create2(ApiService.class)
                .selectByPage(request)
                .compose(RxTransformers.<CashCpItemBean>applySchedulers())
                .subscribe(new Subscriber<CashCpItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(CashCpItemBean cashCpItemBean) {
                        callback.setItems(cashCpItemBean.getList());
                    }
                });
    }


    /**
     * Builds the same request as loadCashItemsForStatus and delivers the result the same way; only
     * the order of the setup statements differs.
     */
    public void loadCashItemsForPage(int page, int status, final ItemDataSetter callback) {
        Page pageParam = new Page();

        PageInfo pageInfo = new PageInfo();

        pageInfo.setPageNo(page);
        pageInfo.setPageSize(15);


        pageParam.setPage(pageInfo);

        HttpRequest< Page> request=new HttpRequest<>();

        pageParam.setStatus(status);

        request.setData(pageParam);
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);

        RetrofitClient.getInstance().create2(ApiService.class)
                .selectByPage(request)
                .compose(RxTransformers.<CashCpItemBean>applySchedulers())
                .subscribe(new Subscriber<CashCpItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(CashCpItemBean cashCpItemBean) {
                        callback.setItems(cashCpItemBean.getList());
                    }
                });
    }



    /**
     * Always asks for page 1. Unlike the other two paging methods, it hands the whole
     * CashCpItemBean to setItem rather than just its list.
     */
    public void loadFirstPageCashItems(int status,final ItemDataSetter callback) {

        Page pageParam = new Page();

        PageInfo pageInfo = new PageInfo();

        pageInfo.setPageNo(1);
        pageInfo.setPageSize(15);

        pageParam.setPage(pageInfo);
        pageParam.setStatus(status);

        HttpRequest< Page> request=new HttpRequest<>();
        request.setData(pageParam);
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);

        RetrofitClient.getInstance().create2(ApiService.class)
                .selectByPage(request)
                .compose(RxTransformers.<CashCpItemBean>applySchedulers())
                .subscribe(new Subscriber<CashCpItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(CashCpItemBean cashCpItemBean) {
                        callback.setItem(cashCpItemBean);

                    }
                });

    }


    /**
     * Sends the coupon id as the request data to rechargeWithCoupon and passes the raw response
     * object to setItem unchanged.
     */
    public void sendIntegerRequest(int couponId,final  ItemDataSetter callback) {

        // The protocol HttpRequest is fully qualified because the short name HttpRequest in this
        // file refers to the holder type used for paging.
        com.ralredor.lovebirds.protocol.HttpRequest<Integer> request = new com.ralredor.lovebirds.protocol.HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        request.setData(couponId);

        RetrofitClient.getInstance().create2(ApiService.class)
                .rechargeWithCoupon(request)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Subscriber<Object>() {



                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(Object w) {
callback.setItem(w);
                    }
                });
    }


    /**
     * Matches ActionOrderModel.loadBalanceInfo except for what a null response produces.
     */
    public void loadUserBalance(final ItemDataSetter callback) {

        com.ralredor.lovebirds.protocol.HttpRequest<String> request = new com.ralredor.lovebirds.protocol.HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        request.setData(null);

        RetrofitClient.getInstance().createProxied(ApiService.class)
                .getBalance(request)
                .compose(RxTransformers.<UserBalaceInfo>applySchedulers())
                .filter(new Func1<UserBalaceInfo, Boolean>() {
                    @Override
                    public Boolean call(UserBalaceInfo userBalaceInfo) {

                        if (userBalaceInfo != null)
                            return true;


                        // A null balance response is reported as a fixed message stating that the
                        // user has no money account, and setItem is skipped.
                        callback.setText("该用户不存在金钱账户");
                        return false;
                    }
                })
                .subscribe(new Subscriber<UserBalaceInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(UserBalaceInfo userBalaceInfo) {
                        callback.setItem(userBalaceInfo);
                    }
                });


    }


}
