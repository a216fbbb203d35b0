/*
 * Fetches pages of records from the create2 client's getRechargePageList endpoint for the current
 * user and passes each page's list to the caller's ItemDataSetter. Both methods build the same
 * request and handle replies the same way. The HttpRequest used here comes from the ui.shop.holder
 * package rather than protocol. It carries paging in its own pageInfo field, while data is an
 * empty string.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.PageInfo;
import com.ralredor.lovebirds.protocol.bean.WithDlasRecordBean;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.ui.shop.holder.HttpRequest;
import com.ralredor.lovebirds.util.RxTransformers;

import rx.Subscriber;

public class WithdrawRecordRequests {

    /**
     * The page number and a size of 15 go on the request's pageInfo, not its data, so a page of 1
     * sends pageNo 1 and pageSize 15.
     */
    public void getWithdrawRecords(int page, final ItemDataSetter setter) {
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageNo(page);
        pageInfo.setPageSize(15);

        HttpRequest<String> request = new HttpRequest<>();

        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        request.setData("");
        request.setPageInfo(pageInfo);
        RetrofitClient.getInstance().create2(ApiService.class)
                .getRechargePageList(request)
                .compose(RxTransformers.<WithDlasRecordBean>applySchedulers())
                .subscribe(new Subscriber<WithDlasRecordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed page reports the throwable's message through setText and never
                        // calls setItems.
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(WithDlasRecordBean withDlasRecordBean) {
                        showRecords(withDlasRecordBean);
                    }

                    private void showRecords(WithDlasRecordBean withDlasRecordBean) {
                        // Only the list inside WithDlasRecordBean reaches setItems, and the
                        // reply's other fields are dropped.
                        setter.setItems(withDlasRecordBean.getList());
                    }
                });
    }

    /**
     * Sends the same request as getWithdrawRecords for the given page and reports the list the
     * same way.
     */
    public void getWithdrawRecordPage(int page, final ItemDataSetter setter) {
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageNo(page);
        pageInfo.setPageSize(15);

        HttpRequest<String> request = new HttpRequest<>();

        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        request.setData("");
        request.setPageInfo(pageInfo);
        RetrofitClient.getInstance().create2(ApiService.class)
                .getRechargePageList(request)
                .compose(RxTransformers.<WithDlasRecordBean>applySchedulers())
                .subscribe(new Subscriber<WithDlasRecordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(WithDlasRecordBean withDlasRecordBean) {
                        showRecords(withDlasRecordBean);
                    }

                    private void showRecords(WithDlasRecordBean withDlasRecordBean) {
                        setter.setItems(withDlasRecordBean.getList());
                    }
                });
    }
}
