/*
 * Shows a single existing order for payment and starts the payment through Alipay or WeChat.
 * onCreate binds the views, reads the order from the launching intent and fills the screen; the
 * row clicks set payType and the pay button asks the presenter to submit. The presenter calls back
 * showPayInfo, which starts the chosen channel: Alipay's result is handled in an Rx chain,
 * WeChat's arrives later through onEvent. Both successful paths end in gotoOrderList.
 */
package com.ralredor.lovebirds.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.protocol.bean.MineOrderDetialInfoBean;
import com.ralredor.lovebirds.protocol.bean.MineOrderInfoBean;
import com.ralredor.lovebirds.protocol.bean.OrderPayInfoBeen;
import com.ralredor.lovebirds.ui.alipay.PayHelper;
import com.ralredor.lovebirds.ui.alipay.PayResult;
import com.ralredor.lovebirds.ui.shop.order.OrderPayContract;
import com.ralredor.lovebirds.ui.shop.presenter.PayPresenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Takes callbacks from the presenter (showPayInfo, showMessage, showOrderDetail) and forwards user
 * actions to it through the presenter field.
 */
public class PayActivity extends BaseActivity implements OrderPayContract.Presenter {

    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.itemAddressUserName_tv)
    TextView itemAddressUserNameTv;
    @Bind(R.id.addressUserPhone_tv)
    TextView addressUserPhoneTv;
    @Bind(R.id.itemAddressRegion_tv)
    TextView itemAddressRegionTv;
    @Bind(R.id.userAddressTack_ll)
    LinearLayout userAddressTackLl;
    @Bind(R.id.choseAddress_tv)
    TextView choseAddressTv;
    @Bind(R.id.choseAddress_ll)
    LinearLayout choseAddressLl;
    @Bind(R.id.orderLogo_iv)
    ImageView orderLogoIv;
    @Bind(R.id.orderName_tv)
    TextView orderNameTv;
    @Bind(R.id.orderPrice_tv)
    TextView orderPriceTv;
    @Bind(R.id.buyNum_tv)
    TextView buyNumTv;
    @Bind(R.id.orderType_tv)
    TextView orderTypeTv;
    @Bind(R.id.distributionType_tv)
    TextView distributionTypeTv;
    @Bind(R.id.freight_tv)
    TextView freightTv;
    @Bind(R.id.buyOrderNum_tv)
    TextView buyOrderNumTv;
    @Bind(R.id.moneyInt_tv)
    TextView moneyIntTv;
    @Bind(R.id.moneyFloat_tv)
    TextView moneyFloatTv;
    /**
     * Declared as a plain TextView and disabled in initDefaults, so the buyer's remark is shown
     * but cannot be edited here.
     */
    @Bind(R.id.buyerTip_edt)
    TextView buyerTipEdt;
    @Bind(R.id.aliPay_cbx)
    CheckBox aliPayCbx;
    @Bind(R.id.aliPay_ll)
    LinearLayout aliPayLl;
    @Bind(R.id.wxPay_cbx)
    CheckBox wxPayCbx;
    @Bind(R.id.wxPay_ll)
    LinearLayout wxPayLl;
    @Bind(R.id.quiltPay_btn)
    Button quiltPayBtn;
    @Bind(R.id.numToBuy_tv)
    TextView numToBuyTv;
    @Bind(R.id.needPayInt_tv)
    TextView needPayIntTv;
    @Bind(R.id.needPayFloat_tv)
    TextView needPayFloatTv;
    /**
     * Set only through setPresenter; showOrder calls it during onCreate, so it must be assigned
     * before then.
     */
    private OrderPayContract.View2 presenter;
    private MineOrderInfoBean order;
    /**
     * Locale.US fixes '.' as the decimal separator whatever the device locale, which the split on
     * "\\." in showOrder relies on.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * 1 selects Alipay and 2 selects WeChat; it starts at 1 to match the Alipay checkbox checked
     * in initDefaults.
     */
    private int payType = 1;

    /**
     * The presenter is created with this activity before onCreate; the activity keeps no direct
     * reference to that object here.
     */
    public PayActivity() {
        new PayPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payorder);
        ButterKnife.bind(this);
        // The same constant is what onEvent compares message ids against.
        startTimer(137438953472L);
        getSupportActionBar().hide();
        initDefaults();
        showOrder();
    }

    private void initDefaults() {
        buyerTipEdt.setEnabled(false);
        aliPayCbx.setChecked(true);
    }

    // 订单商品显示
    private void showOrder() {
        titleTv.setText("付款");
        // The order comes from the "order" Parcelable extra; a missing extra leaves order null and
        // the next line throws.
        order = getIntent().getParcelableExtra("order");
        presenter.payWithChannel(order.getOrder_id());
        // Only the first order line is shown; an empty line list throws here.
        orderNameTv.setText(order.getOrderLinelist().get(0).getName());
        Glide.with(this).load(order.getOrderLinelist().get(0).getImage()).into(orderLogoIv);
        orderPriceTv.setText(order.getOrderLinelist().get(0).getReal_price());
        buyNumTv.setText("×" + order.getOrderLinelist().get(0).getCount());
        orderTypeTv.setText(order.getOrderLinelist().get(0).getSpecStr());
        freightTv.setText("¥" + moneyFormat.format(Double.parseDouble(order.getDelivery_cost())));
        // Subtotal is count times unit price, e.g. count "2" and price "9.5" give 19.0, formatted
        // "19.00".
        String money = moneyFormat.format(Double.parseDouble(order.getOrderLinelist().get(0).getCount()) *
                Double.parseDouble(order.getOrderLinelist().get(0).getReal_price()));
        // "#0.00" always yields one '.' and two decimals, so moneys has two parts: "19.00" shows
        // as "19" and ".00".
        String[] moneys = money.split("\\.");
        moneyIntTv.setText(moneys[0]);
        moneyFloatTv.setText("." + moneys[1]);
        buyerTipEdt.setText(order.getRemark());
        // The payable total uses the order's amount, not the subtotal, and is split the same way.
        money = moneyFormat.format(Double.parseDouble(order.getAmount()));
        moneys = money.split("\\.");
        needPayIntTv.setText(moneys[0]);
        needPayFloatTv.setText("." + moneys[1]);
        numToBuyTv.setText("共" + order.getOrderLinelist().get(0).getCount() + "件，合计");
    }

    /**
     * Also reached from the listeners set up in the view binder; the view's id picks the action.
     */
    @OnClick({R.id.back_bt, R.id.aliPay_ll, R.id.wxPay_ll, R.id.quiltPay_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.aliPay_ll:
                payType = 1;
                wxPayCbx.setChecked(false);
                aliPayCbx.setChecked(true);
                break;
            case R.id.wxPay_ll:
                payType = 2;
                wxPayCbx.setChecked(true);
                aliPayCbx.setChecked(false);
                break;
            case R.id.quiltPay_btn:
                // payType is sent as a string, "1" or "2".
                presenter.submitPayment(order.getOrder_id(), order.getDa_id(), order.getRemark(), "" + payType);
                break;
        }
    }

    @Override
    public void showPayInfo(OrderPayInfoBeen infoBeen) {
        // payType is read when the pay info arrives, not when submitPayment was called, so the
        // channel follows the current selection.
        if (payType == 2) {
            PayHelper.getInstance().payWithWeChat(this, infoBeen);
        } else {
            // The Alipay call runs inside map, so it executes on whichever scheduler
            // applySchedulers sets for the chain.
            Observable.just(infoBeen)
                    .map(new Func1<OrderPayInfoBeen, PayResult>() {
                        @Override
                        public PayResult call(OrderPayInfoBeen infoBeen) {
                            return PayHelper.getInstance().payWithAlipay(PayActivity.this, infoBeen);
                        }
                    })
                    .compose(RxTransformers.<PayResult>applySchedulers())
                    .filter(new Func1<PayResult, Boolean>() {
                        @Override
                        public Boolean call(PayResult result) {
                            // A null result is dropped here after a failure toast, so later steps
                            // never get null.
                            if (result == null) {
                                ToastUtils.show(PayActivity.this, "支付宝支付失败");
                                return false;
                            } else {
                                return true;
                            }
                        }
                    })
                    .map(new Func1<PayResult, String>() {
                        @Override
                        public String call(PayResult result) {
                            return result.getResultStatus();
                        }
                    })
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any exception thrown by the Alipay call or in the chain ends here
                            // with the same failure toast.
                            ToastUtils.show(PayActivity.this, "支付宝支付失败");
                        }

                        @Override
                        public void onNext(String result) {
                            handleResultStatus(result);
                        }

                        private void handleResultStatus(String resultStatus) {
                            // Only "9000" counts as success and leads to the order list; every
                            // other status, "8000" included, shows the failure toast.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                gotoOrderList();
                                ToastUtils.show(PayActivity.this, "支付宝支付成功");
                            } else if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtils.show(PayActivity.this, "支付宝支付失败");
                            } else {
                                ToastUtils.show(PayActivity.this, "支付宝支付失败");
                            }
                        }
                    });
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showWithContext(msg, this);
    }

    /**
     * Receives the WeChat outcome, since payWithWeChat returns nothing here.
     */
    @Override
    public void onEvent(EventMessage msg) {
        // Ignores messages whose id differs from the constant given to startTimer in onCreate.
        if (msg.getId() == 137438953472L) {
            if (msg.getType() == 0) { // 0 表示支付成功
                ToastUtils.show(this, "微信支付成功");
                // Shows a loading state just before gotoOrderList closes this activity.
                showLoadingRes(R.string.waiting_for_commit);
                gotoOrderList();
            } else {
                ToastUtils.show(this, "微信支付失败");
            }
        }
    }

    /**
     * Opens the order list with needRefresh set, then finishes so back navigation does not return
     * to paying.
     */
    public void gotoOrderList() {
        Intent intent = new Intent(this, MineOrderActivity.class);
        intent.putExtra("needRefresh", true);
        startActivity(intent);
        // Result code 273 reaches whichever activity started this one for a result.
        setResult(273);
        finish();
    }

    /**
     * Fills the receiver's name, phone and address from the detail bean; it does not touch the
     * order fields set in showOrder.
     */
    @Override
    public void showOrderDetail(MineOrderDetialInfoBean infoBean) {
        itemAddressUserNameTv.setText("收货人：" + infoBean.getName());
        addressUserPhoneTv.setText(infoBean.getTel());
        itemAddressRegionTv.setText("收货地址：" + infoBean.getAddressname());
    }

    /**
     * This is the only place presenter is assigned.
     */
    @Override
    public void setPresenter(OrderPayContract.View2 presenter) {
        this.presenter = presenter;
    }
}
