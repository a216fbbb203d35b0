/*
 * Runs the recharge screen: a ListView of goods to buy under a header that shows the balance and a
 * choice of payment method. Tapping a goods row asks ClientUtils to create an order with the
 * selected payType. That answer, along with the goods list, the balance, a payment outcome and the
 * recharge flow, arrives later through onEvent, dispatched by message id, where type 0 means
 * success. An "ali" order is paid in AlixPayActivity, whose result returns in onActivityResult
 * under request code 7; a "wx" order is passed to WeChatPay. After a successful payment the
 * balance is reloaded, or, when the launching intent set needBack, the screen finishes with result
 * 21.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.GoodsInfo;
import com.ralredor.lovebirds.sdk.OrderInfo;
import com.ralredor.lovebirds.sdk.RechargeFlow;
import com.ralredor.lovebirds.ui.alipay.AlixPayActivity;
import com.ralredor.lovebirds.ui.shop.ShopActivity;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.AutofitTextView;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.wxapi.WeChatPay;

import java.util.List;

/**
 * 充值界面
 */
public class MyTopUpActivity extends BaseActivity implements View.OnClickListener, EventCenter.EventListener {

    private ListView goodsListView;
    private TextView titleTv,rightTv;
    private List<GoodsInfo> goodsList;
    private GoodsAdapter goodsAdapter;
    private LinearLayout payLayout;
    private AutofitTextView userMoneyTv;
    private RadioGroup payRadioGroup;
    /**
     * The last balance received; it is shown with its fraction cut off.
     */
    private double balance;
    private int pageNum = 1;
    /**
     * Either "ali" or "wx". It starts as "ali", matching the default in the radio group listener.
     */
    private String payType = "ali";
    private LinearLayout headerView;
    private ImageView helpIv;
    private RechargeFlow rechargeFlow;
    /**
     * Read from the "needBack" extra. Any nonzero value makes a successful payment close this
     * screen with result 21 instead of refreshing the balance.
     */
    private int needBack = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startTimer(1152922294880829440L);
        setContentView(R.layout.activity_top_up);
        initViews();
        // Both requests answer through onEvent, and either answer hides the loading indicator
        // shown below.
        ClientUtils.getInstance().getGoodsInfo(20, pageNum);
        ClientUtils.getInstance().getUserBalance();
        /**
         * 设置更新余额
         */
        showLoadingRes(R.string.waiting_for_commit);
    }


    private void initViews() {

        // Defaults to 0 when the launching intent has no "needBack" extra.
        needBack = getIntent().getIntExtra("needBack", 0);
        headerView = (LinearLayout) View.inflate(this, R.layout.header_top_up, null);
        payLayout = (LinearLayout) headerView.findViewById(R.id.pay_layout);
        helpIv = (ImageView) headerView.findViewById(R.id.user_vim_help_iv);
        payLayout.setOnClickListener(this);
        userMoneyTv = (AutofitTextView) headerView.findViewById(R.id.user_vim_money);
        goodsListView = (ListView) findViewById(R.id.goods_listview);
        payRadioGroup = (RadioGroup) headerView.findViewById(R.id.pay_select_rg);
        titleTv = (TextView) findViewById(R.id.title_tv);
        rightTv = (TextView) findViewById(R.id.right_tv);
        findViewById(R.id.back_bt).setOnClickListener(this);
        userMoneyTv.setSingleLine();
        titleTv.setText("充值");
        goodsAdapter = new GoodsAdapter(this);
        // The header is added before setAdapter, so it takes position 0 and goods rows start at 1.
        goodsListView.addHeaderView(headerView);
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position >= 1) {
                    // Subtracting one maps a list position to a goods index: tapping position 3
                    // orders goodsList.get(2).
                    ClientUtils.getInstance().orderCreate(goodsList.get(position - 1).packId, payType);
                    showLoading("");
                }
            }
        });
        helpIv.setOnClickListener(this);
        // The withdraw entry is hidden, but its click listener is still attached.
        rightTv.setVisibility(View.INVISIBLE);
        rightTv.setText("提现");
        rightTv.setOnClickListener(this);
        payRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known buttons change payType; any other id keeps the current
                // choice.
                String type = "ali";
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.pay_alipay:
                        type = "ali";
                        payType = type;
                        break;

                    case R.id.pay_wechat:
                        type = "wx";
                        payType = type;
                        break;

                    default:
                        break;
                }
            }

        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and is reported as handled; every other item goes to the base
        // class.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                this.finish();
                break;
            case R.id.right_tv:
                Intent intent = new Intent(this, WithdrawCashActivity.class);
                // rechargeFlow stays null until its event arrives and is passed on as it is.
                intent.putExtra("recharge_flow_key", rechargeFlow);
                startActivity(intent);
                break;

            case R.id.user_vim_help_iv:
                // Opens ShopActivity with a title and a help page url in the bundle.
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "金币是什么？");
                mBundle.putString("url", "http://www.help.example/m/help_qy.html");
                Intent intent2 = new Intent(this, ShopActivity.class);
                intent2.putExtras(mBundle);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(EventMessage msg) {
        // Each branch matches one message id, and type 0 is the success case in every branch that
        // checks it.
        long _id = msg.getId();

        if (_id == 34359738368L) {
            // goods list loaded
            hideLoading();
            if (msg.getType() == 0) {
                // The same list is kept for item taps and given to the adapter, so tap positions
                // line up with the rows shown.
                goodsList = (List<GoodsInfo>) msg.getExtra();
                goodsAdapter.setGoods(goodsList);
                goodsAdapter.notifyDataSetChanged();
            }
        } else if (_id == 68719476736L) {
            // order created
            int type = msg.getType();
            hideLoading();
            if (type == 0) {
                OrderInfo orderInfo = (OrderInfo) msg.getExtra();
                Logger.log("orderInfo id" + orderInfo.orderId);
                // payType is read when the order answer arrives. The "ali" path starts
                // AlixPayActivity with request code 7, which onActivityResult checks, and passes
                // the message text as the callback URL.
                if (payType.equals("ali")) {
                    Intent intent = new Intent(this, AlixPayActivity.class);
                    intent.putExtra("order", orderInfo);
                    intent.putExtra("callbackUrl", msg.getText());
                    this.startActivityForResult(intent, 7);
                } else if (payType.equals("wx")) {
                    // WeChatPay gets the order id, the user id, the remark twice, the price and
                    // the message text. No activity result follows; the branch below reports
                    // WeChat payment success or failure.
                    WeChatPay mg = new WeChatPay(this, orderInfo.orderId, orderInfo.userId, orderInfo.remark, orderInfo.remark, orderInfo.price, msg.getText());
                    mg.pay();
                }
            } else {
                ToastUtils.show(this, "购买失败");
            }
        } else if (_id == 137438953472L) {
            /**
             * 发送请求刷新余额
             */
            if (msg.getType() == 0) {
                // When needBack is 0 the screen stays open and the balance is reloaded; otherwise
                // the caller gets result 21 and the screen closes. onActivityResult does the same.
                if (needBack == 0) {
                    ToastUtils.show(this, "微信支付成功");
                    Logger.log("weixin pay success");
                    ClientUtils.getInstance().getUserBalance();
                    showLoadingRes(R.string.waiting_for_commit);
                } else {
                    setResult(21);
                    finish();
                }
            } else {
                ToastUtils.show(this, "微信支付失败");
                Logger.log("weixin pay failed");
            }
        } else if (_id == 549755813888L) {
            // user balance received
            int type = msg.getType();
            hideLoading();
            if (type == 0) {
                // The balance message carries a user id in its time field, and only a message for
                // the current user is applied.
                if (msg.getTime() == LBAppliction.getCurrentUser().userId) {
                    balance = (Double) msg.getExtra();
                    // Casting to int cuts off the fraction: a balance of 12.9 shows as 12.
                    userMoneyTv.setText(Integer.toString((int) balance));
                }
            } else
                ToastUtils.show(this, "获取失败");
        } else if (_id == 1152921504606846976L) {
            // recharge flow received
            if (msg.getType() == 0) {
                // Kept so the withdraw screen can be given it.
                rechargeFlow = (RechargeFlow) msg.getExtra();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventCenter.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Caches a row's three text views on the row through setTag, so a recycled row skips
     * findViewById.
     */
    class GoodsViewHolder {
        public TextView goodsNameTv;
        public TextView goodsPriceTv;
        public TextView savePriceTv;
    }

    public class GoodsAdapter extends BaseAdapter {
        private List<GoodsInfo> data;
        private Context context;

        public GoodsAdapter(Context context) {
            this.context = context;
        }

        public void setGoods(List<GoodsInfo> goods) {
            this.data = goods;
        }

        @Override
        public int getCount() {
            // Null data counts as no rows, so only the header is listed until the goods arrive.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsViewHolder holder;
            // A new row is inflated only when there is none to recycle; a recycled row brings its
            // holder back from its tag.
            if (convertView == null) {
                holder = new GoodsViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.tupupadapter, parent, false);
                holder.goodsNameTv = (TextView) convertView.findViewById(R.id.goodsname);
                holder.goodsPriceTv = (TextView) convertView.findViewById(R.id.goodsprice);
                holder.savePriceTv = (TextView) convertView.findViewById(R.id.saveprice);
                convertView.setTag(holder);
            } else {
                holder = (GoodsViewHolder) convertView.getTag();
            }

            GoodsInfo goodsInfo = data.get(position);
            holder.savePriceTv.setText("" + goodsInfo.savePrice);
            holder.goodsNameTv.setText("" + goodsInfo.virmoney);
            // The price goes into the equipment_pay_money format through Double.toString, so a
            // price of 6 is shown as "6.0".
            holder.goodsPriceTv.setText(""
                    + String.format(getResources().getString(R.string.equipment_pay_money), Double.toString(goodsInfo.price)));
            return convertView;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the AlixPayActivity launch is handled, and only when it comes with a
        // data intent.
        if (requestCode == 7 && data != null) {
            String result = data.getExtras().getString("pay_result");
            // The match ignores case; a pay_result other than success or fail does nothing.
            if (result.equalsIgnoreCase("success")) {
                // 支付成功
                if (needBack == 0) {
                    ToastUtils.show(this, "支付成功");
                    ClientUtils.getInstance().getUserBalance();
                    showLoadingRes(R.string.waiting_for_commit);
                } else {
                    setResult(21);
                    finish();
                }
            } else if (result.equalsIgnoreCase("fail")) {
                ToastUtils.show(this, "支付失败");
            }
        }
    }


}
