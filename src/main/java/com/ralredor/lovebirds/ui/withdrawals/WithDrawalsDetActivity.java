/*
 * Shows the detail of one withdrawal record chosen on the record list. onCreate reads the record
 * from the intent's "itemBean" extra and asks the presenter for its details by id. The presenter
 * hands itself over through setPresenter while this activity is being constructed. It answers with
 * showDetail on success, or with loadDetail(String), whose message is shown as a toast. showDetail
 * fills the bound text views, so the views are bound before the request is sent.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.protocol.bean.WithDlasRecordBean;
import com.ralredor.lovebirds.protocol.bean.WithDlasRecordDetialBean;
import com.ralredor.lovebirds.ui.shop.order.WithdrawDetailContract;
import com.ralredor.lovebirds.ui.shop.presenter.RecordDetailPresenter;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.text.SimpleDateFormat;

/**
 * 提现流水记录详情
 */

public class WithDrawalsDetActivity extends BaseActivity implements WithdrawDetailContract.Presenter {


    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.withDrawNum_tv)
    TextView withDrawNumTv;
    @Bind(R.id.userId_tv)
    TextView userIdTv;
    @Bind(R.id.withDrawType_tv)
    TextView withDrawTypeTv;
    @Bind(R.id.withDrawWay_tv)
    TextView withDrawWayTv;
    @Bind(R.id.withDrawAccount_tv)
    TextView withDrawAccountTv;
    @Bind(R.id.withDrawRecMoney_tv)
    TextView withDrawRecMoneyTv;
    @Bind(R.id.withDrawCastMoney_tv)
    TextView withDrawCastMoneyTv;
    @Bind(R.id.beginWithDrawDate_tv)
    TextView beginWithDrawDateTv;
    @Bind(R.id.withDrawState_tv)
    TextView withDrawStateTv;
    /**
     * Assigned only through setPresenter. loadDetail uses it directly, so it must already be set
     * when onCreate runs.
     */
    private WithdrawDetailContract.View2 presenter;
    /**
     * Detail times include seconds, while the list rows show only minutes.
     */
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private WithDlasRecordBean.ListBean record;
    public WithDrawalsDetActivity() {
        // the presenter registers itself through setPresenter
        new RecordDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdlsdetial);
        // Binding comes before loadDetail and initTitle because initTitle writes titleTv, and a
        // detail response fills the other bound views.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        loadDetail();
        initViews();
        initTitle();

    }

    private void loadDetail() {
        // The extra is the list item put there by WithDrawalsRecordActivity. A missing extra
        // closes the screen instead of requesting details.
        record= (WithDlasRecordBean.ListBean) getIntent().getParcelableExtra("itemBean");
        if (null!=record){
            presenter.setStatus(record.getId());
        }else{
            // finish only schedules closing, so onCreate still goes on to run initViews and
            // initTitle afterwards.
            finish();
        }
    }

    private void initViews() {

    }
    private void initTitle() {
        titleTv.setText("交易详情");
    }


    @OnClick(R.id.back_bt)
    public void onClick() {
        finish();
    }

    @Override
    public void showDetail(WithDlasRecordDetialBean result) {
        if (null!=result){
            withDrawNumTv.setText(result.getFlowNo());
            // Appending an empty string turns the value into text, so setText receives a
            // CharSequence whatever type the getter returns.
            userIdTv.setText(result.getUserId()+"");
            // The type and method labels are fixed text, not read from the result.
            withDrawTypeTv.setText("提现");
            withDrawWayTv.setText("支付宝");
            withDrawAccountTv.setText(result.getAccount());
            withDrawRecMoneyTv.setText(result.getRechargeMoney()+"");
            withDrawCastMoneyTv.setText(result.getFee()+"");
            beginWithDrawDateTv.setText(dateFormat.format(result.getCreateTime()));
            // Status codes 0 to 3 each get their own label; every other value, including
            // negatives, falls to the last branch. For example, status 3 shows the fourth label
            // and status 7 shows the final one.
            if (result.getStatus()==0){
                withDrawStateTv.setText("待审核");
            }else if (result.getStatus()==1){
                withDrawStateTv.setText("已放款");
            }else if (result.getStatus()==2){
                withDrawStateTv.setText("已拒绝");
            }else if (result.getStatus()==3){
                withDrawStateTv.setText("审核通过");
            }else{
                withDrawStateTv.setText("审核未通过");
            }
        }
    }

    @Override
    public void loadDetail(String msg) {
        // Receives a message instead of a result; the detail views keep whatever they already
        // showed.
        ToastUtils.showWithContext(msg,this);
    }
    @Override
    public void setPresenter(WithdrawDetailContract.View2 presenter) {
        this.presenter=presenter;
    }
}
