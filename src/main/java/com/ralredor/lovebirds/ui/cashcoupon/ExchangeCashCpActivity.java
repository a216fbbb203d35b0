/*
 * Screen for redeeming a cash coupon code. It hides the action bar and shows a fixed list of
 * coupon rules. It keeps the exchange button enabled only while the code field holds non-blank
 * text. Setup runs in a fixed order: the layout is set, then views are bound, then the text and
 * the watcher that depend on the bound fields are added. The back button closes the screen.
 */
package com.ralredor.lovebirds.ui.cashcoupon;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.wxapi.StringUtils;

/**
 * 兑换代金卷
 */

public class ExchangeCashCpActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.exchangeNumEdt)
    EditText exchangeNumEdt;
    @Bind(R.id.exchangeBtn)
    Button exchangeBtn;
    @Bind(R.id.wammerTipsTv)
    TextView wammerTipsTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchangeccp);
        // Binding has to come after setContentView so the views exist, and before initViews and
        // addInputWatcher, which dereference the bound fields.
        ButterKnife.bind(this);

        getSupportActionBar().hide();

        initViews();
        addInputWatcher();
        initData();
    }

    private void initViews() {

        titleTv.setText("兑换代金券");
        // Starts disabled because the watcher only reacts to later edits, so an untouched empty
        // field would otherwise leave the button usable.
        exchangeBtn.setEnabled(false); // 默认按钮不可用


        // Html.fromHtml turns each <br> into a line break and colours only the heading, so the
        // five rules render as separate lines.
        wammerTipsTv.setText(Html.fromHtml("<font color ='#f45092'>温馨提示：</font>" +
                "<br>1.每个兑换码只能兑换一次，兑换后即绑定用户" +
                "<br>2.每次通话只能使用一张代金券" +
                "<br>3.每张代金券只能使用一次" +
                "<br>4.每张代金券都有使用期限，超过期限代金券失效" +
                "<br>5.代金券不退换不找零不可提现"));

    }

    /**
     * 监听兑换码输入
     */
    private void addInputWatcher() {
        exchangeNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming first means input of only spaces, such as "   ", keeps the button
                // disabled, while "A1 " enables it.
                if(!StringUtils.isEmpty(exchangeNumEdt.getText().toString().trim())){
                    exchangeBtn.setEnabled(true);
                }else {
                    exchangeBtn.setEnabled(false);
                }
            }
        });
    }

    private void initData() {


    }

    @OnClick({R.id.back_bt, R.id.exchangeBtn})
    public void onClick(View view) {
        // Both ids reach this one handler through the view binder, so the view id decides which
        // branch runs.
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.exchangeBtn:

                break;

        }
    }


}
