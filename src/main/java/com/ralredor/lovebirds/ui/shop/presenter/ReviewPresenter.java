/*
 * Submits an evaluation through an EvaluationModel and reports the outcome to the held view
 * object. Any single result triggers loadTransferInfo, and text goes to submitTransfer. The
 * constructor registers this instance before the model is created.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.ui.shop.data.EvaluationModel;
import com.ralredor.lovebirds.ui.shop.order.TransferContract;

import java.util.List;

public class ReviewPresenter implements TransferContract.View2 {


    private TransferContract.Presenter view;
    private EvaluationModel model;


    /**
     * Registers this instance while model is still null, so setPresenter must not call
     * showTransferResult.
     */
    public ReviewPresenter(TransferContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new EvaluationModel();
    }



    @Override
    public void showTransferResult(long userId, long productId, int content, String remark) {
        // userId, productId, content and remark are passed in that order. The returned item's
        // value is not read, because any item simply triggers loadTransferInfo.
        model.submitEvaluation(userId, productId, content, remark, new ItemDataSetter() {
            @Override
            public void setItem(Object item) {
                view.loadTransferInfo();
            }

            @Override
            public void setText(String text) {
                view.submitTransfer(text);
            }

            @Override
            public void setItems(List items) {

            }
        });
    }
}
