/*
 * Shows one shop order's details, starting from an order bean passed in the launching intent and
 * filling the screen when the presenter delivers the fetched detail. onCreate binds the views,
 * reads the bean and asks the presenter about the order id; the presenter later calls showDetail,
 * showMessage or loadDetail back on this activity. The order's status string decides which labels
 * and buttons showDetail shows and what the buttons do in onClick.
 */
package com.ralredor.lovebirds.ui.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.protocol.bean.MineOrderDetialInfoBean;
import com.ralredor.lovebirds.protocol.bean.MineOrderInfoBean;
import com.ralredor.lovebirds.ui.shop.order.MineOrderDetailContract;
import com.ralredor.lovebirds.ui.shop.presenter.OrderDetailPresenter;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.text.DecimalFormat;

//订单详情
public class OrderDetActivity extends BaseActivity implements MineOrderDetailContract.Presenter {

    @Bind(R.id.back_bt)
    ImageButton backBt;

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.commit_bt)
    ImageView commitBt;

    @Bind(R.id.orderDetState_tv)
    TextView orderDetStateTv;

    @Bind(R.id.orderUserNum_tv)
    TextView orderUserNumTv;

    @Bind(R.id.orderUserPhoneNum_tv)
    TextView orderUserPhoneNumTv;

    @Bind(R.id.orderDetAddress_id)
    TextView orderDetAddressId;

    @Bind(R.id.orderDetLogo_iv)
    ImageView orderDetLogoIv;

    @Bind(R.id.orderDetGoodsNum_tv)
    TextView orderDetGoodsNumTv;

    @Bind(R.id.orderDetprice_tv)
    TextView orderDetpriceTv;

    @Bind(R.id.orderDetMarketPrice_tv)
    TextView orderDetMarketPriceTv;

    @Bind(R.id.goodsDetType_tv)
    TextView goodsDetTypeTv;

    @Bind(R.id.goodsDetNum_tv)
    TextView goodsDetNumTv;

    @Bind(R.id.goodsPriceCount_tv)
    TextView goodsPriceCountTv;

    @Bind(R.id.goodDetPreight_tv)
    TextView goodDetPreightTv;


    @Bind(R.id.realPay_tv)
    TextView realPayTv;

    @Bind(R.id.orderDetProfit_tv)
    TextView orderDetProfitTv;

    @Bind(R.id.orderDetOrderNum_tv)
    TextView orderDetOrderNumTv;

    @Bind(R.id.orderCreatData_tv)
    TextView orderCreatDataTv;

    @Bind(R.id.orderDetUserId_tv)
    TextView orderDetUserIdTv;

    @Bind(R.id.orderDetPayType_tv)
    TextView orderDetPayTypeTv;

    @Bind(R.id.companyFreight_tv)
    TextView companyFreightTv;

    @Bind(R.id.realPayTack_ll)
    LinearLayout realPayTackLl;

    @Bind(R.id.goodsLeft_btn)
    Button goodsLeftBtn;

    @Bind(R.id.goodsRight_btn)
    Button goodsRightBtn;

    @Bind(R.id.bottomBtnTack_rl)
    RelativeLayout bottomBtnTackRl;

    /**
     * Set only by setPresenter, yet initData already calls it, so setPresenter must have run
     * before onCreate reaches initData. The only object given this activity before then is the
     * OrderDetailPresenter made in the constructor.
     */
    private   MineOrderDetailContract.View2 presenter;
    private String orderId;
    /**
     * Bean read from the intent; it supplies the status, the first order line and the totals
     * shown, and is forwarded to the payment screen.
     */
    private MineOrderInfoBean orderInfo;
    /**
     * Status copied from orderInfo in initData and read only by onClick; showDetail reads
     * orderInfo's status directly.
     */
    private String status;
    /**
     * The pattern keeps at least one integer digit and exactly two decimals, so 5 becomes "5.00"
     * and 0.5 becomes "0.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    public OrderDetActivity() {
        new OrderDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetial);
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        initViews();
        initListeners();
        initData();

    }
    private void initViews() {
    }

    private void initListeners() {
    }

    private void initData() {
        Intent intent = getIntent();
        // The launching intent must carry the whole order bean as a Parcelable under the key
        // "order_id", not a bare id; the id is then read from that bean.
        orderInfo = intent.getParcelableExtra("order_id");
        orderId = orderInfo.getOrder_id();
        titleTv.setText("订单详情");
        // The call's result is not used here; the screen is filled when showDetail receives the
        // detail bean.
        presenter.payOrder(orderId);
        status = orderInfo.getStatus();

    }

    @OnClick({R.id.back_bt,R.id.goodsLeft_btn,R.id.goodsRight_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.goodsLeft_btn:
                if ("1".equals(status)){//待付款
                    presenter.confirmOrder(orderInfo.getOrder_id());
                }
                break;
            case R.id.goodsRight_btn:
                switch (status){
                    case "1":
                        Intent intent2 = new Intent(this,PayActivity.class);
                        intent2.putExtra("order",orderInfo);
                        startActivity(intent2);
                        break;
                    case "3":
                        presenter.confirmReceipt(orderInfo.getOrder_id());
                        break;
                }
                break;

        }

    }

    @Override
    public void showDetail(MineOrderDetialInfoBean bean) {
        switch (orderInfo.getStatus()) {
            case "1"://未支付
                realPayTv.setText("¥ " + "0.00");
                orderDetProfitTv.setText("¥ " + "0.00");
                orderDetStateTv.setText("未支付");
                companyFreightTv.setVisibility(View.GONE);
                break;
            case "2":
                bottomBtnTackRl.setVisibility(View.GONE);
                realPayTv.setText("¥ " + bean.getAmount());
                orderDetProfitTv.setText("¥ " + "0.00");
                orderDetStateTv.setText("待发货");
                companyFreightTv.setVisibility(View.GONE);
                break;
            case "3":
                goodsLeftBtn.setVisibility(View.GONE);
                goodsRightBtn.setText("确认收货");
                orderDetStateTv.setText("已发货");
                break;
            case "4":
            case "5":
                orderDetStateTv.setText("已完成");
                bottomBtnTackRl.setVisibility(View.GONE);
                break;
        }
        orderUserNumTv.setText("收货人：" + bean.getName());
        orderUserPhoneNumTv.setText(bean.getTel());
        orderDetAddressId.setText("收货地址：" + bean.getAddressname());
        // Only the first order line is shown, and only when the list is non-null and non-empty;
        // otherwise the product image, name, prices, spec and count keep their layout values.
        if (orderInfo.getOrderLinelist() != null && orderInfo.getOrderLinelist().size() > 0) {
            Glide.with(this).load(orderInfo.getOrderLinelist().get(0).getImage()).into(orderDetLogoIv);
            orderDetGoodsNumTv.setText(orderInfo.getOrderLinelist().get(0).getName());
            orderDetpriceTv.setText("¥ " + orderInfo.getOrderLinelist().get(0).getReal_price());
            orderDetMarketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            orderDetMarketPriceTv.setText("¥ " + orderInfo.getOrderLinelist().get(0).getOriginal_price());
            goodsDetTypeTv.setText(orderInfo.getOrderLinelist().get(0).getSpecStr());
            goodsDetNumTv.setText("数量：" + orderInfo.getOrderLinelist().get(0).getCount());
        }
        goodsPriceCountTv.setText("¥ " + orderInfo.getAmount());
        // Delivery cost arrives as a string that must parse as a number; it is reformatted to two
        // decimals, so "8" displays as "¥ 8.00".
        goodDetPreightTv.setText("¥ " + priceFormat.format(Double.parseDouble(orderInfo.getDelivery_cost())));
        orderDetOrderNumTv.setText("订单编号：" + orderInfo.getOrderno());
        orderCreatDataTv.setText("下单时间：" + orderInfo.getCreate_time());
        orderDetUserIdTv.setText("消费ID：" + LBAppliction.getCurrentUser().userId);
        Log.d("OrderDetActivity", "requestOrderDetialSuccess: "+bean.toString());

    }

    @Override
    public void loadDetail() {
        // Result code 305 is set before finish so the launching screen receives it when this one
        // closes.
        setResult(305);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showWithContext(msg,this);
    }

    @Override
    public void setPresenter(MineOrderDetailContract.View2 presenter) {
        this.presenter = presenter;
    }
}
