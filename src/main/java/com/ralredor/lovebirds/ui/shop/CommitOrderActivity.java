/*
 * Screen that shows a single item's order, lets the user choose a delivery address and a payment
 * channel, and starts the payment. initData fills the item, quantity and total from the intent
 * extras. Choosing or receiving an address leads to showAddress, which asks presenter for the
 * order's delivery cost; the showOrder callback adds that cost to the total and enables the pay
 * button. The pay button sends order id, address id, buyer note and payType to presenter, and
 * showPayment then branches on payType; onEvent reacts to outcome events tagged with the id given
 * to startTimer.
 */
package com.ralredor.lovebirds.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.protocol.bean.CreatOrderInfoBeen;
import com.ralredor.lovebirds.protocol.bean.OrderPayInfoBeen;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.ui.alipay.PayHelper;
import com.ralredor.lovebirds.ui.alipay.PayResult;
import com.ralredor.lovebirds.ui.shop.order.CreateOrderContract;
import com.ralredor.lovebirds.ui.shop.presenter.OrderPresenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Receives the CreateOrderContract.Presenter callbacks (showOrder, showPayment, showAddresses,
 * setPresenter) and sends its requests through the View2 object held in presenter.
 */
public class CommitOrderActivity extends BaseActivity implements
                                                      CreateOrderContract.Presenter
{

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that; they are
     * package-visible because the binder assigns them directly.
     */
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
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
    @Bind(R.id.buyerTip_edt)
    EditText buyerTipEdt;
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
    @Bind(R.id.needPayInt_tv)
    TextView needPayIntTv;
    @Bind(R.id.needPayFloat_tv)
    TextView needPayFloatTv;
    @Bind(R.id.numToBuy_tv)
    TextView numToBuyTv;
    @Bind(R.id.itemAddressUserName_tv)
    TextView itemAddressUserNameTv;
    @Bind(R.id.addressUserPhone_tv)
    TextView addressUserPhoneTv;
    @Bind(R.id.itemAddressRegion_tv)
    TextView itemAddressRegionTv;
    @Bind(R.id.userAddressTack_ll)
    LinearLayout userAddressTackLl;
    private ShopInfo shopInfo;
    private CreatOrderInfoBeen createOrderInfo;
    private int buyNum;
    /**
     * 1 selects payWithAlipay and 2 selects payWithWeChat in showPayment; it starts at 1 to match
     * aliPayCbx being checked in initView.
     */
    private int payType = 1;
    /**
     * Read only by a log line in showPayment.
     */
    private int initialPayType = 1;
    private String typeName;
    /**
     * Quantity from the selectNum extra; if the extra is absent it defaults to 0, which makes the
     * total 0.00.
     */
    private int selectNum;
    private double goodsTotal;

    /**
     * Locale.US symbols keep '.' as the decimal separator, which the splits on '.' depend on;
     * "#0.00" always gives at least one integer digit and two decimals, e.g. 0.5 becomes "0.50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Assigned only in setPresenter; initData calls it, so it must be set before onCreate runs.
     */
    private CreateOrderContract.View2 presenter;

    /**
     * Decides whether a tap on choseAddress_ll opens the address list or the new-address screen.
     */
    private boolean hasAddressList = false;
    private double payMoney;
    private String provinceId;
    private String goodPrices;

    /**
     * The OrderPresenter is created with this activity here; presenter itself is filled only if
     * setPresenter is called, and initData dereferences it.
     */
    public CommitOrderActivity()
    {
        new OrderPresenter(this);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_commitorder );
        // onEvent compares event ids against this same constant and ignores every other id.
        startTimer( 137438953472L );
        getSupportActionBar().hide();
        // Binding must follow setContentView so the ids can be found, and must come before
        // initView, which uses the bound fields.
        ButterKnife.bind( this );
        initView();
        initData();
    }

    private void initView()
    {
        titleTv.setText( "提交订单" );
        buyerTipEdt.requestFocus();
        aliPayCbx.setChecked( true );
        // Stays disabled until showOrder has the delivery cost and a final amount.
        quiltPayBtn.setEnabled( false );
    }

    private void initData()
    {
        // The "orderInfo" extra must be present with a numeric num, and "goodPrices" must parse as
        // a double, or this method throws and the screen fails to open.
        createOrderInfo = getIntent().getParcelableExtra( "order" );
        shopInfo = getIntent().getParcelableExtra( "orderInfo" );
        goodPrices = getIntent().getStringExtra( "goodPrices" );
        presenter.showLoading();

        // Freight shows zero until showOrder replaces it.
        freightTv.setText( "¥0.00" );
        buyNum = Integer.parseInt( shopInfo.getNum() );
        orderNameTv.setText( shopInfo.getName() );
        Log.d( "CommitOrderActivity",
               "initData: "
               + shopInfo.getName() );
        Glide.with( this ).load( shopInfo.getImage() )
                .into( orderLogoIv );
        orderPriceTv.setText( goodPrices );
        typeName = getIntent().getStringExtra( "typeName" );
        selectNum = getIntent().getIntExtra( "selectNum" , 0);
        orderTypeTv.setText( typeName );
        buyNumTv.setText( "×" + selectNum );
        // Total is quantity times unit price; e.g. selectNum 3 and goodPrices "12.5" give 37.5.
        goodsTotal = Double
                .parseDouble( selectNum
                              + "" )
                     * Double
                               .parseDouble( goodPrices );
        // Replaces the unit price shown above with the formatted total.
        orderPriceTv.setText( moneyFormat.format( goodsTotal ) );
        buyOrderNumTv.setText( "共"
                               + selectNum
                               + "件商品" );
        // For example, 37.5 formats as "37.50" and splits into "37" and "50", shown as "37" and
        // ".50"; the amount due starts equal to the goods total and gains freight in showOrder.
        String s[] = moneyFormat.format( goodsTotal ).split( "\\." );
        moneyIntTv.setText( s[ 0 ] );
        moneyFloatTv.setText( "." + s[ 1 ] );
        needPayIntTv.setText( s[ 0 ] );
        needPayFloatTv.setText( "."
                               + s[ 1 ] );
        numToBuyTv.setText( "共"
                            + selectNum
                            + "件，合计" );
    }

    @OnClick( { R.id.back_bt, R.id.userAddressTack_ll,
                R.id.choseAddress_ll, R.id.aliPay_ll, R.id.wxPay_ll, R.id.quiltPay_btn, R.id.commit_bt
              } )
    public void onClick( View view )
    {
        switch( view.getId() )
        {
            case R.id.back_bt:
                finish();
                break;
            case R.id.userAddressTack_ll:
                Intent intent2 = new Intent( this, AddressListActivity.class );
                // The result is accepted only when resultCode also equals this request code.
                startActivityForResult( intent2, 0x133 );
                break;
            case R.id.commit_bt:
                // commit_bt has a listener, but its case does nothing.
                break;
            case R.id.choseAddress_ll:

                // With no known addresses the user is sent to create one, and that result comes
                // back under request code 0x1212.
                if( hasAddressList )
                {
                    Intent intent = new Intent( this, AddressListActivity.class );
                    startActivityForResult( intent, 0x133 );
                } else
                {
                    Intent intent = new Intent( this, NewAddressActivity.class );
                    intent.putExtra( "add", "add" );
                    startActivityForResult( intent, 0x1212 );
                }
                break;
            case R.id.aliPay_ll:
                // showPayment reads only payType; the two checkboxes are toggled here so that
                // exactly one shows as checked.
                payType = 1;
                aliPayCbx.setChecked( true );
                wxPayCbx.setChecked( false );
                break;
            case R.id.wxPay_ll:
                payType = 2;
                wxPayCbx.setChecked( true );
                aliPayCbx.setChecked( false );
                break;
            case R.id.quiltPay_btn:
                // userAddress is set by onActivityResult or showAddresses; without it no request
                // is sent.
                if(userAddress == null)
                {
                    ToastUtils.showWithContext( "请选择收货地址", this );
                    return;
                }
                // payType goes out as its string form, "1" or "2"; the presenter's answer arrives
                // in showPayment.
                presenter.showPayInfo( createOrderInfo.getOrder_id(),userAddress.getDa_id(),buyerTipEdt.getText().toString(),payType+"" );
                break;
        }
    }

    private UserAddrtessInfoBeen userAddress;

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // Both codes must equal the request code, so a result with any other code, such as a
        // cancel, leaves the current address unchanged.
        if( requestCode == 0x133 && resultCode == 0x133 )
        {
            userAddress = data.getParcelableExtra( "userAddress" );
            showAddress( userAddress );
        } else if( requestCode == 0x1212 && resultCode == 0x1212 )
        {
            userAddress = data.getParcelableExtra( "userAddress" );
            // A newly created address means a list now exists, so the next tap on choseAddress_ll
            // opens the list instead.
            hasAddressList = true;
            showAddress( userAddress );
        }
    }

    /**
     * Replaces the placeholder with the address panel, fills it, and requests the order for the
     * address's province; the request reads the userAddress field, and every caller here passes
     * that field.
     */
    public void showAddress( UserAddrtessInfoBeen userAddressInfoBeen )
    {
        userAddressTackLl.setVisibility( View.VISIBLE );
        choseAddressLl.setVisibility( View.GONE );
        provinceId = userAddressInfoBeen.getProvince_id();
        itemAddressUserNameTv.setText( "收货人："
                                       + userAddressInfoBeen.getContact() );
        addressUserPhoneTv.setText( userAddressInfoBeen.getTel() );
        // The region parts are joined with no separator between them.
        itemAddressRegionTv.setText( "收货地址："
                                     + userAddressInfoBeen.getProvince()
                                     + userAddressInfoBeen.getCity()
                                     + userAddressInfoBeen.getArea()
                                     + userAddressInfoBeen.getDetail() );
        presenter.showOrderCreated( createOrderInfo.getOrder_id(),userAddress.getProvince_id() );
    }

    @Override
    public void showMessage( String message )
    {

    }

    @Override
    public void showOrder( CreatOrderInfoBeen bean )
    {
        // bean's delivery cost must parse as a double; e.g. a goods total of 37.5 and "8" give
        // 45.5, shown as "45" and ".50", with freight shown as "¥8.00".
        payMoney = goodsTotal + Double.parseDouble( bean.getDelivery_cost() );
        freightTv.setText( "¥" + moneyFormat.format(Double.parseDouble( bean.getDelivery_cost() )) );
        String s[] = moneyFormat.format( payMoney ).split( "\\." );
        needPayIntTv.setText( s[ 0 ] );
        needPayFloatTv.setText( "."
                                + s[ 1 ] );
        // This is the only place the pay button becomes usable.
        quiltPayBtn.setEnabled( true );
        Log.d( "CommitOrderActivity",
               "requestFreigthSuccess: "
               + bean.delivery_cost
               + "\n"
               + moneyFormat.format(Double.parseDouble( bean.getDelivery_cost() )) );
    }

    /**
     * 按所选支付方式发起微信支付或支付宝支付
     *
     * @param payInfoBeen 支付信息
     */
    @Override
    public void showPayment( OrderPayInfoBeen payInfoBeen )
    {
        // For payType 2 this hands off to payWithWeChat and returns, and nothing here waits for
        // the result; onEvent is where this class reacts to outcome events.
        if( payType == 2 )
        {
            PayHelper.getInstance().payWithWeChat( this, payInfoBeen );
        } else
        {
           // payWithAlipay runs inside map, so the thread it runs on is set by
           // RxTransformers.applySchedulers, and nothing runs until subscribe is called.
           Observable.just( payInfoBeen ).map(
                   new Func1<OrderPayInfoBeen, PayResult>()
                   {
                       @Override
                       public PayResult call( OrderPayInfoBeen payInfoBeen )
                       {
                           return PayHelper.getInstance().payWithAlipay( CommitOrderActivity.this, payInfoBeen );
                       }
                   } ).compose( RxTransformers.applySchedulers() ).filter( new Func1<PayResult, Boolean>()
           {
               @Override
               public Boolean call( PayResult payResult )
               {
                   // A null result is dropped after a failure toast, so onNext is not called and
                   // the stream only completes.
                   if(payResult != null)
                   {
                       return true;
                   }else
                   {
                       ToastUtils.show( CommitOrderActivity.this,"支付宝支付失败" );
                       return false;
                   }
               }
           }).map(new Func1<PayResult, String>()
           {
               @Override
               public String call( PayResult payResult )
               {
                   return payResult.getResultStatus();
               }
           }).subscribe( new Subscriber<String>()
           {
               @Override
               public void onCompleted()
               {

               }

               // Any exception in the chain, including one thrown by payWithAlipay, ends here with
               // the failure toast.
               @Override
               public void onError( Throwable throwable )
               {
                   ToastUtils.show( CommitOrderActivity.this,"支付宝支付失败" );
               }

               @Override
               public void onNext( String data )
               {
                   Log.d( "CommitOrderActivity", "onNext: "+data );
                   // Only status "9000" counts as success: it opens MineOrderActivity and closes
                   // this screen; every other status, "8000" included, shows the failure toast and
                   // leaves the screen open.
                   if( TextUtils.equals( data, "9000" ) )
                   {
                       Intent intent = new Intent( CommitOrderActivity.this, MineOrderActivity.class );
                       startActivity( intent );
                       finish();
                       ToastUtils.show( CommitOrderActivity.this, "支付宝支付成功" );
                   } else if( TextUtils.equals( data, "8000" ) )
                   {
                       ToastUtils.show( CommitOrderActivity.this, "支付宝支付失败" );
                   } else
                   {
                       ToastUtils.show( CommitOrderActivity.this, "支付宝支付失败" );
                   }
               }
           } );
            // These logs run as soon as subscribe returns, which can be before the payment has
            // finished.
            Log.d( "CommitOrderActivity",
                   "onClick: "
                   + payType
                   + "\n"
                   + initialPayType );
            Log.d( "CommitOrderActivity",
                   "requestRealOrderSuccess: "
                   + payInfoBeen.toString() );
        }
    }

    /**
     * 显示收货地址列表
     *
     * @param addressInfoBeen 数据源
     */
    @Override
    public void showAddresses( List<UserAddrtessInfoBeen> addressInfoBeen )
    {
        // An empty list clears hasAddressList and skips the loop, leaving userAddress as it was.
        if( addressInfoBeen.size() > 0 )
        {
            hasAddressList = true;
        } else
        {
            hasAddressList = false;
        }
        // Each entry resets the panel visibility, so after the loop it follows the last entry,
        // while userAddress holds the last entry whose isDefault is "1"; getIsDefault must not
        // return null.
        for( UserAddrtessInfoBeen userAddrtessInfoBeen : addressInfoBeen )
        {
            if( userAddrtessInfoBeen.getIsDefault()
                                    .equals( "1" ) )
            {
                userAddressTackLl.setVisibility( View.VISIBLE );
                choseAddressLl.setVisibility( View.GONE );
                userAddress = userAddrtessInfoBeen;
            } else
            {
                userAddressTackLl.setVisibility( View.GONE );
                choseAddressLl.setVisibility( View.VISIBLE );
            }
        }
        // showAddress makes the address panel visible again and requests the delivery cost for
        // that address.
        if( userAddress != null )
        {
            showAddress( userAddress );
        }
    }

    /**
     * 绑定presenter对象
     *
     * @param presenter
     */
    @Override
    public void setPresenter( CreateOrderContract.View2 presenter )
    {
        this.presenter = presenter;
    }

    @Override
    public void onEvent( EventMessage event )
    {
        // Only events tagged with the id passed to startTimer are handled; type 0 counts as
        // success, and any other type shows a failure toast and keeps the screen open.
        if( event.getId() == 137438953472L )
        {
            int status = event.getType();
            Log.d( "CommitOrderActivity", "onEvent: " + status );
            if( status == 0 )
            {
                ToastUtils.show( this, "微信支付成功" );
                // Shows the waiting message, then opens MineOrderActivity and closes this screen.
                showLoadingRes( R.string.waiting_for_commit );
                startActivity( new Intent( this, MineOrderActivity.class ) );
                finish();
            } else
            {
                ToastUtils.show( this, "微信支付失败" );
            }
        }
    }
}
