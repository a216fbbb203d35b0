/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets the user pick, edit or
 * delete an address, or make it the default. The constructor creates an AddressPresenter with this
 * activity, and every request goes to the object passed in through setPresenter. Results come back
 * through showAddresses, loadAddresses, selectAddress, deleteAddress and addAddress. The adapter
 * was built on addressList, so that list is changed in place before the adapter is notified. When
 * the activity is started with needBackData other than 0, tapping a row returns that address to
 * the caller with result code 307.
 */
package com.ralredor.lovebirds.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;
import com.ralredor.lovebirds.base.click.SimpleClickListener;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.ui.shop.holder.AddressHolder;
import com.ralredor.lovebirds.ui.shop.order.AddressContract;
import com.ralredor.lovebirds.ui.shop.presenter.AddressPresenter;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrFrameLayout;
import com.ralredor.lovebirds.widget.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements AddressContract.Presenter {


    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.addressList_rcv)
    RecyclerView addressListRcv;
    @Bind(R.id.addressList_pcfl)
    PtrClassicFrameLayout addressListPcfl;
    private BaseRecyclerAdapter adapter;
    /**
     * Read from the starting intent in loadData. The default of -1, used when the extra is
     * missing, behaves like selection mode, and only 0 stops a tapped row from being returned.
     */
    private int needBackData = -1;
    private List<UserAddrtessInfoBeen> addressList = new ArrayList<>();
    /**
     * Row index saved when a delete is requested, so loadAddresses can later remove that same row.
     */
    private int deletePosition;
    /**
     * Inflated without a parent and handed to the adapter as its empty view.
     */
    private View emptyView;


    /**
     * The presenter field is assigned only in setPresenter, so it must be set before onCreate
     * reaches initListeners and loadData.
     */
    public AddressListActivity() {
        new AddressPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressall_shope);
        // Binding has to come before initRecyclerView and initListeners, because both use the
        // bound views.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        initRecyclerView();
        initListeners();
        loadData();

    }

    private void initRecyclerView() {
        addressListRcv.setLayoutManager(new LinearLayoutManager(this));
        titleTv.setText("收货地址管理");
        emptyView = LayoutInflater.from(this).inflate(R.layout.emptyview_shop, null);
    }

    private void initListeners() {
        addressListRcv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                if (needBackData != 0) {
                    Intent data = new Intent();
                    // The tapped address is sent back as a Parcelable under "userAddress".
                    data.putExtra("userAddress", (Parcelable) addressList.get(position));
                    setResult(307, data);
                    AddressListActivity.this.finish();
                }
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.itemAddressSetDefaultClick_ll:
                        // Rows already marked "1" are skipped, so tapping the current default
                        // sends no request and shows no loading indicator.
                        if (!addressList.get(position).getIsDefault().equals("1")) {  //当不是默认地址的时候，才需要
                            showLoading("");
                            // Sends this row's da_id to presenter.showError. The loading indicator
                            // stays up until a callback calls hideLoading.
                            presenter.showError(addressList.get(position).getDa_id());
                        }
                        break;
                    case R.id.itemAddressEditClick_ll:
                        Intent intent1 = new Intent(AddressListActivity.this, EditAddressActivity.class);
                        intent1.putExtra("address", (Parcelable) addressList.get(position));
                        // Request code 344 is matched against result code 344 in onActivityResult
                        // to reload the list after an edit.
                        startActivityForResult(intent1, 344);
                        break;
                    case R.id.itemAddressDeleteClick_ll:
                        showLoading("");
                        // The position is stored before the request because loadAddresses, which
                        // removes the row, takes no position argument.
                        deletePosition = position;
                        presenter.showSelectedAddress(addressList.get(position).getDa_id());
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });
        addressListPcfl.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a network the refresh header closes at once and a toast is shown, so no
                // request is made.
                if (Logger.isNetworkAvailable(AddressListActivity.this)) {
                    presenter.showLoading();
                } else {
                    addressListPcfl.refreshComplete();
                    ToastUtils.showWithContext("网络不可用！", AddressListActivity.this);
                }
            }
        });
    }

    private void loadData() {
        needBackData = getIntent().getIntExtra("needBackData", -1);    //判断是选择的还是进行编辑
        presenter.showLoading();
        // The adapter wraps addressList itself, so clearing or removing items from that list
        // changes what the adapter shows once it is notified.
        adapter = new BaseRecyclerAdapter<UserAddrtessInfoBeen, AddressHolder>(R.layout.item_orderaddress, addressList) {
            @Override
            protected void convert(AddressHolder holder, UserAddrtessInfoBeen userAddrtessInfoBeen, int position) {
                holder.addressUserPhoneTv.setText(userAddrtessInfoBeen.getTel());
                holder.itemAddressRegionTv.setText("收货地址：" + userAddrtessInfoBeen.getProvince() + userAddrtessInfoBeen.getCity() + userAddrtessInfoBeen.getArea() + userAddrtessInfoBeen.getDetail());
                holder.itemAddressUserNameTv.setText(userAddrtessInfoBeen.getContact());
                // An isDefault value of "1" marks the default address: it checks the box and
                // labels the row 默认地址. Any other value shows 设为默认.
                holder.itemAddressSetDefaultCbx.setChecked(userAddrtessInfoBeen.getIsDefault().equals("1"));
                if (userAddrtessInfoBeen.getIsDefault().equals("1")) {
                    holder.itemAddressSetDefaultTv.setText("默认地址");
                } else {
                    holder.itemAddressSetDefaultTv.setText("设为默认");
                }
                // Registers the three child views so their taps reach onItemChildClick.
                holder.addOnClickListener(R.id.itemAddressEditClick_ll).addOnClickListener(R.id.itemAddressDeleteClick_ll).addOnClickListener(R.id.itemAddressSetDefaultClick_ll);
            }
        };
        adapter.setEmptyView(emptyView);
        addressListRcv.setAdapter(adapter);
    }


    @OnClick({R.id.back_bt, R.id.addNewAddress_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                this.finish();
                break;
            case R.id.addNewAddress_btn:
                Intent intent = new Intent(this, NewAddressActivity.class);
                startActivityForResult(intent, 290);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the request and result codes are both 290 (new address) or
        // both 344 (edit). A child that returns any other code, such as RESULT_CANCELED (0),
        // leaves the list unchanged.
        if (requestCode == 290 && resultCode == 290) {                         //添加新地址之后需要更新adapter的数据源
            presenter.showLoading();
        } else if (requestCode == 344 && resultCode == 344) {                // 编辑成功之后需要更新adapter的数据源
            presenter.showLoading();
        }
    }

    @Override
    public void showAddresses(List<UserAddrtessInfoBeen> list) {
        // Clears the adapter's backing list, then passes the new items to adapter.addData. The
        // refresh header is closed whether or not the load came from pull-to-refresh.
        if (addressList != null) {
            addressList.clear();
            adapter.addData(list);
        }
        Log.d("AddressListActivity", "getRequestAddress: ======================");
        addressListPcfl.refreshComplete();
    }


    @Override
    public void loadAddresses() {
        hideLoading();
        // Removes the row at deletePosition from the backing list and redraws the whole list.
        addressList.remove(deletePosition);
        adapter.notifyDataSetChanged();
        ToastUtils.showWithContext("删除成功", AddressListActivity.this);
    }

    @Override
    public void deleteAddress(String msg) {
        // Shows the message as given and ends the loading, load-more and refresh states.
        hideLoading();
        adapter.loadMoreComplete();
        addressListPcfl.refreshComplete();
        Toast.makeText(AddressListActivity.this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void addAddress() {
        adapter.loadMoreComplete();
        addressListPcfl.refreshComplete();
    }


    @Override
    public void selectAddress() {
        hideLoading();
        // After a default change the whole list reloads through presenter.showLoading, so the
        // checkbox and label move to the new default.
        presenter.showLoading();
        ToastUtils.showWithContext("设置成功", this);
    }

    private AddressContract.View2 presenter;

    @Override
    public void setPresenter(AddressContract.View2 presenter) {
        this.presenter = presenter;
    }

}
