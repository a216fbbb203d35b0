/*
 * Reads chat records for a user through ClientUtils.getChatRecordList instead of ApiService. The
 * lookup is wrapped in an Observable so it passes through the shared
 * RxTransformers.applySchedulers transformer before the records reach setItems. Both methods ask
 * for records at the given cursor with the same fixed count and report failures through setText
 * with the exception message. loadMoreSysMessages also logs the cursor and the number of records
 * received.
 */
package com.ralredor.lovebirds.ui.shop.data;

import android.util.Log;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.util.RxTransformers;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class SysMessageApi {
    // loadMoreSysMessages
    public void loadMoreSysMessages(final UserInfo userInfo, final String cursor,
                                    final ItemDataSetter dataSetter) {
        Log.d("SysMessageModule", "reqLoadMoreSysMsg: " + cursor);

        // The query runs inside map, so it happens at subscription time under the schedulers the
        // transformer applies, and any exception it throws reaches onError.
        Observable.just(userInfo)
                .map(new Func1<UserInfo, List<ChatRecord>>() {
                    @Override
                    public List<ChatRecord> call(UserInfo hxUserInfo) {
                        return queryRecords(hxUserInfo);
                    }

                    List<ChatRecord> queryRecords(UserInfo hxUserInfo) {
                        // Reads the captured userInfo instead of the mapped argument; both are the
                        // same object here. The fixed count 6 is passed as the last argument.
                        return ClientUtils.getInstance().getChatRecordList(userInfo.userId, userInfo.easemobAccount, cursor, 6);
                    }
                })
                .compose(RxTransformers.<List<ChatRecord>>applySchedulers())
                .subscribe(new Observer<List<ChatRecord>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ChatRecord> chatRecordList) {
                        onSuccess(chatRecordList);
                    }

                    void onSuccess(List<ChatRecord> chatRecordList) {
                        dataSetter.setItems(chatRecordList);
                        // Logs after the list has been handed over; a null list would throw here
                        // after setItems has already run.
                        Log.d("SysMessageModule", "onNext: " + chatRecordList.size());
                    }
                });
    }

    // loadSysMessages
    public void loadSysMessages(final UserInfo userInfo, final String cursor,
                                final ItemDataSetter dataSetter) {
        // Runs the same query as loadMoreSysMessages with the same cursor and count; the only
        // difference is that nothing is logged.
        Observable.just(userInfo)
                .map(new Func1<UserInfo, List<ChatRecord>>() {
                    @Override
                    public List<ChatRecord> call(UserInfo hxUserInfo) {
                        return queryRecords(hxUserInfo);
                    }

                    List<ChatRecord> queryRecords(UserInfo hxUserInfo) {
                        return ClientUtils.getInstance().getChatRecordList(userInfo.userId, userInfo.easemobAccount, cursor, 6);
                    }
                })
                .compose(RxTransformers.<List<ChatRecord>>applySchedulers())
                .subscribe(new Observer<List<ChatRecord>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ChatRecord> chatRecordList) {
                        onSuccess(chatRecordList);
                    }

                    void onSuccess(List<ChatRecord> chatRecordList) {
                        dataSetter.setItems(chatRecordList);
                    }
                });

    }
}
