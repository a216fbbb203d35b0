/*
 * Links a wallet screen to ActionApi. The constructor creates a Handler, stores the screen,
 * registers through setPresenter and builds the API. Each method then starts one API call with a
 * callback that updates the screen. showError and showDetail post their results through the
 * handler, while loadBalance and setRange call the screen directly on whatever thread ActionApi
 * calls back on.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import android.os.Handler;

import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.ui.shop.data.ActionApi;
import com.ralredor.lovebirds.ui.shop.order.UserBalanceContract;

import java.util.List;

public class WalletPresenter implements UserBalanceContract.View2 {
    private UserBalanceContract.Presenter view;
    // posts request results back to the thread that created the presenter
    private Handler handler;
    private ActionApi model;

    public WalletPresenter(UserBalanceContract.Presenter view) {
        // new Handler() binds to the constructing thread's Looper, so the presenter must be built
        // on a thread that has one, normally the main thread. Otherwise this call throws.
        handler = new Handler();
        this.view = view;
        this.view.setPresenter(this);
        model=new ActionApi();
    }

    @Override
    public void loadBalance() {
        model.getUserBalance(new ItemDataSetter<UserBalaceInfo>() {
            @Override
            public void setItem(UserBalaceInfo item) {
                view.showBalance(item);
            }

            @Override
            public void setText(String msg) {
                view.showMessage("获取用户余额失败");
            }

            @Override
            public void setItems(List<UserBalaceInfo> item) {

            }
        });
    }

    @Override
    public void showError(String msg) {
        model.submitSignedRequest(msg, new ItemDataSetter<String>() {

            @Override
            public void setItem(String item) {
                postResult(item);
            }

            // Wraps result in a Runnable so that showMessage runs on the handler's thread. result
            // is final so that the Runnable can capture it.
            public void postResult(final String result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showMessage(result);
                    }
                });
            }

            @Override
            public void setText(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showMessage(msg);
                    }
                });
            }

            @Override
            public void setItems(List<String> item) {

            }
        });
    }

    @Override
    public void showDetail(String user) {
        model.submitSignedData(user, new ItemDataSetter<String>() {
            @Override
            public void setItem(String item) {
                postAccount(item);
            }

            public void postAccount(final String account) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.selectAccount(account);
                    }
                });
            }

            @Override
            public void setText(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showMessage(msg);
                    }
                });
            }

            @Override
            public void setItems(List<String> item) {

            }
        });
    }

    @Override
    public void setRange(int amount, int scoreRation) {
        model.sendOrderAction(amount, scoreRation, new ItemDataSetter<Integer>() {
            @Override
            public void setItem(Integer item) {
                view.selectAmount(item);
            }

            @Override
            public void setText(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void setItems(List<Integer> item) {

            }
        });
    }
}
