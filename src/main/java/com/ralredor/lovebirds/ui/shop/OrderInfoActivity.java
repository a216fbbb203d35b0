/*
 * Shows one shop product and lets the user pick a spec and quantity in a bottom dialog before
 * ordering. onCreate binds views and inflates the dialog into ViewHolder. It then uses a ShopInfo
 * from the Intent or, without one, calls presenter with the product id and current user id, and
 * showShop feeds a fetched ShopInfo into the same showProduct path. showOrderDetail,
 * showGoodsTypes and showOrder fill the web detail and the spec list, and open
 * CommitOrderActivity. presenter is assigned only in setPresenter and is used from onCreate on, so
 * it must be set by then.
 */
package com.ralredor.lovebirds.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.protocol.bean.CreatOrderInfoBeen;
import com.ralredor.lovebirds.protocol.bean.GoodsTypeInfoBeen;
import com.ralredor.lovebirds.protocol.bean.OrderDetInfoBeen;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.ui.shop.order.OrderConfirmContract;
import com.ralredor.lovebirds.ui.shop.presenter.GoodsPresenter;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BannerLayout;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseActivity implements OrderConfirmContract.Presenter {
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.orderInfo_banner)
    BannerLayout orderInfoBanner;
    @Bind(R.id.order_info_tv)
    TextView orderInfoTv;
    @Bind(R.id.order_topic_tv)
    TextView orderTopicTv;
    @Bind(R.id.order_price_tv)
    TextView orderPriceTv;
    @Bind(R.id.market_price_tv)
    TextView marketPriceTv;
    @Bind(R.id.orderInfo_webv)
    WebView orderInfoWebv;
    @Bind(R.id.orderInfo_buy_btn)
    Button orderInfoBuyBtn;
    @Bind(R.id.sell_num_tv)
    TextView sellNumTv;
    private ShopTagAdapter adapter;
    private Dialog dialog;
    private LinearLayout dialogView;
    private ViewHolder viewHolder;
    /**
     * Upper bound for quantity in increaseQuantity; it is parsed from the selected spec's num and
     * stays 0 until showGoodsTypes sets it.
     */
    private int stock;// 库存
    /**
     * Index into specs of the chosen spec, starting at the first; it is forwarded to
     * CommitOrderActivity as "type".
     */
    private int selectedType = 0;
    /**
     * Reset to 1 when the dialog is closed or another spec is picked; a plus press never leaves it
     * above stock and a minus press never below 0.
     */
    private int quantity = 1;// 购买量
    private String specId;// 规格ID
    private String typeName;
    /**
     * Display price of the chosen spec, with a trailing ".0" widened to ".00"; it is passed on as
     * "goodPrices".
     */
    private String price;
    private int productId;// 传递过来的产品ID

    // 商品页广告图
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Page wrapper for the product detail HTML: the viewport meta pins the scale at 1 with zoom
     * off, and the style makes every img inside the img-list div a full-width block with no gap
     * below it.
     */
    private String htmlHead = "<html><head><meta charset=\"UTF-8\"><meta content=\"width=device-width,"
            + "initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0, user-scalable=0\""
            + "name=\"viewport\">"
            + "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\"><meta name=\"format-detection\""
            + "content=\"telephone=no, email=no\"><style>.img-list img { display:block; width:100%; margin-bottom:0px;}"
            + ".img-list img:last-child{ margin-bottom:0;}</style></head><body><div class=\"img-list\" id=\"imgsid\">";
    private String encoding = "UTF-8";
    private String mimeType = "text/html";
    private String htmlTail = "</div></body></html>";
    /**
     * specs and specNames are filled together in showGoodsTypes, so tag position i in the flow
     * layout matches specs.get(i), and onSelected relies on this.
     */
    private List<GoodsTypeInfoBeen.ProductSpecModel> specs = new ArrayList<>();// 存储规格数据
    private ShopInfo shopInfo;// 商品数据
    List<String> specNames = new ArrayList<>();// 规格名称

    private OrderConfirmContract.View2 presenter;

    /**
     * The constructor hands this activity to a new GoodsPresenter before any lifecycle call.
     */
    public OrderInfoActivity() {
        new GoodsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderinfo_activity);
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        // initViews must come first because it creates viewHolder, which showProduct and
        // setupDialog fill as soon as loadIntentData finds a ShopInfo.
        initViews();
        loadIntentData();
    }

    private void loadIntentData() {
        shopInfo = getIntent().getParcelableExtra("orderInfo");
        if (shopInfo != null) {
            showProduct();
        } else {
            // Without a parcelled ShopInfo the id comes from "product_id", or 0 when the extra is
            // missing; both ids are sent as strings.
            productId = getIntent().getIntExtra("product_id", 0);
            presenter.setAddress(productId+"", LBAppliction.getCurrentUser().userId+"");
        }
    }

    /**
     * 初始化标题和下单弹出框视图
     */
    private void initViews() {
        titleTv.setText("商品详情");
        dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.addorder_view_dialog, null);
        viewHolder = new ViewHolder(dialogView);
    }

    /**
     * 显示商品数据
     */
    public void showProduct() {
        presenter.showError(shopInfo.getProduct_id());
        presenter.selectAddress(shopInfo.getProduct_id());

        String imgs = shopInfo.getImgs();
        // The image list is split on ";": "a.jpg;b.jpg" gives two banner URLs, and split drops
        // trailing empties, so "a.jpg;" gives one; a string without ";" is used whole.
        if (imgs.contains(";")) {
            for (String s : imgs.split(";")) {
                imageUrls.add(s);
            }
        } else {
            imageUrls.add(imgs);
        }
        orderInfoBanner.setViewUrls(imageUrls);

        orderInfoTv.setText(shopInfo.getName());
        orderPriceTv.setText(shopInfo.getReal_price());
        marketPriceTv.setText(shopInfo.getOriginal_price());
        sellNumTv.setText(shopInfo.getInventorynum());
        // The dialog is built only here, so the buy button does nothing until a ShopInfo has been
        // shown.
        setupDialog();
    }

    /**
     * 下单提交弹出框
     */
    private void setupDialog() {
        dialog = new Dialog(this, R.style.IDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);// 按对话框以外的地方不起作用。按返回键也不起作用
        dialog.setCanceledOnTouchOutside(false);// 按对话框以外的地方不起作用。按返回键起作用


        // The dialog header starts from ShopInfo, and showGoodsTypes and spec selection later
        // replace the price with the spec's own price.
        viewHolder.orderNameTv.setText(shopInfo.getName());
        Glide.with(this).load(shopInfo.getImage()).into(viewHolder.orderLogoIv);
        viewHolder.orderPriceTv.setText(shopInfo.getReal_price());

        viewHolder.marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        viewHolder.marketPriceTv.setText(shopInfo.getOriginal_price());

        viewHolder.reduceTv.setOnClickListener(new View.OnClickListener() {  //减号
            @Override
            public void onClick(View v) {
                decreaseQuantity();
            }
        });

        viewHolder.plusTv.setOnClickListener(new View.OnClickListener() {     //加号
            @Override
            public void onClick(View v) {
                increaseQuantity();
            }
        });

        viewHolder.commitOrderDialogCloseIv.setOnClickListener(new View.OnClickListener() {  //取消
            @Override
            public void onClick(View v) {
                // Closing discards the chosen count and shows 1 again, so reopening starts from 1.
                dialog.cancel();
                quantity = 1;
                viewHolder.orderSelectNumTv.setText("1");
            }
        });

        viewHolder.quiltCommitOrderBtn.setOnClickListener(new View.OnClickListener() {  //确定
            @Override
            public void onClick(View v) {
                // The dialog closes before the check, so a zero count shows the toast with the
                // dialog already gone; otherwise the product id, specId and count go to
                // presenter.setPrice.
                dialog.cancel();
                if (quantity == 0){
                    ToastUtils.showWithContext("商品数量不能为0", OrderInfoActivity.this);
                }else {
                    presenter.setPrice(shopInfo.getProduct_id(),specId,quantity + "");
                }
            }
        });

        viewHolder.orderTypeTfl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Each selected position is applied in turn, so the fields end up with the values
                // of the last index iterated; picking a spec also resets the count to 1.
                for (int index : selectPosSet) {
                    selectedType = index;
                    viewHolder.orderSelectNumTv.setText("1");
                    quantity = 1;
                    //价格
                    price = specs.get(selectedType).getReal_price().endsWith(".0") ?
                            specs.get(selectedType).getReal_price() + "0" : specs.get(selectedType).getReal_price();
                    //规格名；
                    typeName = specs.get(selectedType).getName();
                    //规格Id
                    specId = specs.get(selectedType).getSpec_id();
                    //库存
                    stock = Integer.parseInt(specs.get(selectedType).getNum());
                    // stock is shown followed by ")", so a num of "8" displays as 8).
                    viewHolder.orderNumHaveTv.setText(stock + ")");
                    // This uses the same padding as price: "12.0" becomes "12.00", while "12.5"
                    // stays as it is because only a ".0" ending is padded.
                    viewHolder.orderPriceTv.setText(specs.get(selectedType).getReal_price().endsWith(".0") ?
                            specs.get(selectedType).getReal_price() + "0" : specs.get(selectedType).getReal_price());
                }
            }
        });
    }

    /**
     * 加
     */
    private void increaseQuantity() {
        // Increment, then clamp: with stock 3 and quantity 3 the count goes to 4 and back to 3,
        // and with stock still 0 any press sets it to 0.
        quantity++;
        if (quantity > stock) {
            quantity=stock;
        }
        viewHolder.orderSelectNumTv.setText(quantity + "");
    }

    /**
     * 减
     */
    private void decreaseQuantity() {
        // The floor is 0, not 1, so from 1 one press gives 0 and the confirm button then shows the
        // zero-count toast.
        quantity--;
        if (quantity <= 0) {
            quantity = 0;
        }
        viewHolder.orderSelectNumTv.setText(quantity + "");
    }

    @Override
    protected void onResume() {
        // The banner plays only while the activity is in the foreground; onPause and onDestroy
        // stop it.
        orderInfoBanner.startAutoPlay();
        super.onResume();
    }

    @Override
    protected void onPause() {
        orderInfoBanner.stopAutoPlay();
        super.onPause();
    }

    @OnClick({R.id.back_bt, R.id.orderInfo_buy_btn, R.id.commit_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:   // 返回按钮
                finish();
                break;
            case R.id.orderInfo_buy_btn:// 立即购买
                // dialog is null until showProduct has run, so early taps are ignored; after show,
                // the window is docked to the bottom at full screen width.
                if (dialog != null) {
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(attributes);
                }
                break;
            case R.id.commit_bt:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        orderInfoBanner.stopAutoPlay();
        super.onDestroy();
    }

    @Override
    public void showOrderDetail(OrderDetInfoBeen mbean) {
        String image = mbean.getImage();
        // The detail fragment is placed inside the img-list div so the header style applies; with
        // no base URL, image sources in it need to be absolute.
        orderInfoWebv.loadDataWithBaseURL(null, htmlHead + image + htmlTail
                , mimeType, encoding, null);
    }

    @Override
    public void showGoodsTypes(List<GoodsTypeInfoBeen> list) {
        // 更新下单提交弹出框详情
        for (GoodsTypeInfoBeen.ProductSpecModel productSpec : list.get(0).getTopiclist()) {
            specNames.add(productSpec.getName());
            specs.add(productSpec);
        }
        // 获取名字
        typeName = specs.get(0).getName();
        // 获取规格Id
        specId = specs.get(0).getSpec_id();
        // 获取商品详情价格
        viewHolder.orderPriceTv.setText(specs.get(0).getReal_price().endsWith(".0") ? specs.get(0).getReal_price() + "0" : specs.get(0).getReal_price());
        // 传递价格值
        price = specs.get(0).getReal_price().endsWith(".0") ? specs.get(0).getReal_price() + "0" : specs.get(0).getReal_price();
        // 创建 一个tag适配器
        adapter = new ShopTagAdapter<>(specNames);
        viewHolder.orderTypeTfl.setAdapter(adapter);
        // The first spec also sets the starting stock, so increaseQuantity is capped by it before
        // any tag is picked.
        stock = Integer.parseInt(specs.get(0).getNum());
        viewHolder.orderNumHaveTv.setText(stock + ")");
    }

    @Override
    public void showOrder(CreatOrderInfoBeen been) {
        Intent intent = new Intent(this, CommitOrderActivity.class);
        // These extras carry the dialog's state at the time the order result arrives: the count,
        // the spec index and name, the ShopInfo, the returned bean and the padded price.
        intent.putExtra("selectNum", quantity); //订单数量
        intent.putExtra("type", selectedType);  //订单类型
        intent.putExtra("typeName", typeName);  //订单规格类型
        intent.putExtra("orderInfo", shopInfo);
        intent.putExtra("order", been);
        intent.putExtra("goodPrices",price);
        startActivity(intent);
    }

    @Override
    public void showShop(ShopInfo shopInfo) {
        // Stores the fetched product and runs the same display path as a parcelled ShopInfo.
        this.shopInfo = shopInfo;
        showProduct();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showWithContext(message,this);
    }

    @Override
    public void setPresenter(OrderConfirmContract.View2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Holds the order dialog's views; its constructor binds them from the inflated layout, so the
     * fields are set once the holder exists.
     */
    static class ViewHolder {
        @Bind(R.id.commitOrderDialogClose_iv)
        ImageView commitOrderDialogCloseIv;
        @Bind(R.id.orderLogo_iv)
        ImageView orderLogoIv;
        @Bind(R.id.orderName_tv)
        TextView orderNameTv;
        @Bind(R.id.orderPrice_tv)
        TextView orderPriceTv;
        @Bind(R.id.marketPrice_tv)
        TextView marketPriceTv;
        @Bind(R.id.sellCount_tv)
        TextView sellCountTv;                  // 销售件数
        @Bind(R.id.orderType_Tfl)
        TagFlowLayout orderTypeTfl;
        @Bind(R.id.reduce_tv)
        ImageView reduceTv;
        @Bind(R.id.orderSelectNum_tv)
        TextView orderSelectNumTv;
        @Bind(R.id.plusTv)
        ImageView plusTv;
        @Bind(R.id.orderNumHave_Tv)
        TextView orderNumHaveTv;
        @Bind(R.id.quiltCommitOrder_btn)
        Button quiltCommitOrderBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
