/*
 * Collects a new delivery address (name, phone, a province/city/district choice and a region text)
 * and hands it to the presenter for saving. Tapping the city field opens ChoseAddressActivity, and
 * its result fills the three area ids and the readable area text. Save checks the inputs and then
 * calls saveAddress. The presenter answers through initForm or showRegions, which can set a result
 * code for the caller and close the screen, or through selectRegion, which shows a toast.
 */
package com.ralredor.lovebirds.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.ui.shop.order.AddressEditContract;
import com.ralredor.lovebirds.ui.shop.presenter.AddressPresenter2;
import com.ralredor.lovebirds.ui.userinfo.AreaSelector;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.util.List;

public class NewAddressActivity extends BaseActivity implements AddressEditContract.Presenter {

    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.newAddressUserName_edt)
    EditText newAddressUserNameEdt;
    @Bind(R.id.newAddressUserPhone_edt)
    EditText newAddressUserPhoneEdt;
    @Bind(R.id.newAddressCity_tv)
    TextView newAddressCityTv;
    @Bind(R.id.newAddressRegion_edt)
    EditText newAddressRegionEdt;
    @Bind(R.id.newAddressSetDefault_cbx)
    CheckBox newAddressSetDefaultCbx;
    @Bind(R.id.newAddressSave_btn)
    Button newAddressSaveBtn;
    /**
     * Typed as the contract's View2. It stays null until setPresenter runs, and both saveAddress
     * and showLoading go through it.
     */
    private AddressEditContract.View2 presenter;
    private int setDefault = 0;//判断地址是否为默认地址
    private int provinceId;
    private int cityId;
    private int districtId;
    /**
     * Becomes true on the first OK result from the area picker and is never reset, so save refuses
     * to proceed until an area has been picked at least once.
     */
    private boolean areaSelected = false;
    /**
     * Comes from the launching intent's "add" extra. If it is null or empty, initForm closes the
     * screen with a result; any other value makes initForm call showLoading instead.
     */
    private String addAction;

    public NewAddressActivity() {
        // the presenter registers itself through setPresenter
        new AddressPresenter2(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newaddress_shop);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        initTitle();
        initDefaultCheckBox();
        // ButterKnife.bind has to come before initTitle and initDefaultCheckBox, because both
        // write to bound fields that are null until binding fills them.
        readAddIntent();
    }

    private void initTitle() {
        titleTv.setText("新增收货地址");
    }

    private void initDefaultCheckBox() {
        // Mirrors the checkbox into setDefault as 1 or 0, so save can send it as "1" or "0". If
        // the box is never touched, setDefault stays 0.
        newAddressSetDefaultCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setDefault = 1;
                } else {
                    setDefault = 0;
                }
            }
        });
    }

    private void readAddIntent() {
        addAction = getIntent().getStringExtra("add");
    }


    @OnClick({R.id.back_bt, R.id.newAddressSave_btn, R.id.newAddressCity_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.newAddressCity_tv:
                // Starts the area picker with type 15 and the message "0,0,0" under request code
                // 1; its answer arrives in onActivityResult.
                Intent intent = new Intent(this, ChoseAddressActivity.class);
                intent.putExtra("setting_type", 15);
                intent.putExtra("setting_msg", "0,0,0");
                startActivityForResult(intent, 1);
                break;
            case R.id.newAddressSave_btn://保存新增的地区
                // Save goes ahead only if the phone passes Logger.isPhoneNumber, the name and
                // region texts are non-empty, and an area has been chosen. Otherwise it returns
                // after a log line and shows the user nothing.
                if (!Logger.isPhoneNumber(newAddressUserPhoneEdt.getText().toString()) || StringUtils.isEmpty(newAddressUserNameEdt.getText().toString()) ||
                        !areaSelected || StringUtils.isEmpty(newAddressRegionEdt.getText().toString())) {
                    Log.d("NewAddressActivity", "onClick: -------------");
                    return;
                }
                // The name and region are trimmed, but the phone is sent as typed. The ids and the
                // default flag go as decimal strings, so provinceId 11 with the box checked sends
                // "11" and "1". The last argument is always empty.
                presenter.saveAddress(newAddressUserNameEdt.getText().toString().trim(),
                        newAddressRegionEdt.getText().toString().trim(), newAddressUserPhoneEdt.getText().toString(),
                        Long.toString(LBAppliction.getCurrentUser().userId),"" + provinceId,""+cityId,""+districtId,""+setDefault,"");
                Log.d("NewAddressActivity", "onClick: +++++++++++++++");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data counts as an area choice, whatever the requestCode. A
        // cancelled pick leaves the earlier ids and text unchanged.
        if (resultCode == RESULT_OK && data != null) {
            areaSelected = true;
            int type = data.getIntExtra("setting_type", 0);
            String result_string = data.getStringExtra("setting_result");
            long result_long = data.getLongExtra("setting_result", 0);
            Bundle bundle = new Bundle();
            bundle.putInt("setting_type", type);
            bundle.putString("setting_result", result_string);
            if (result_long != 0) {
                bundle.putLong("setting_result", result_long);
            }
            String result = bundle.getString("setting_result");
            // The result is split by NotifyHelper.splitCsv, and its first three parts are read as
            // the province, city and district ids in that order. Integer.valueOf throws if any of
            // those parts is not a number.
            String[] area = NotifyHelper.getInstance().splitCsv(result);
            provinceId = Integer.valueOf(area[0]);
            cityId = Integer.valueOf(area[1]);
            districtId = Integer.valueOf(area[2]);
            // Looks up the names for the three ids through AreaSelector and fills them into the
            // userinfo_addr format string, which the city field then shows.
            String myAddr = String.format(getResources().getString(R.string.userinfo_addr),
                    AreaSelector.queryProvinceName(this,String.valueOf(provinceId)),
                    AreaSelector.queryCityName(this,String.valueOf(cityId)),
                    AreaSelector.queryDistrictName(this,String.valueOf(districtId)));
            newAddressCityTv.setText(myAddr);
            Log.d("NewAddressActivity", "onActivityResult: " + myAddr);
        }
    }

    @Override
    public void initForm() {
        Log.d("NewAddressActivity", "editorAddSuccess: =======================");
        // Presenter callback. With an "add" extra the screen stays open and the presenter's
        // showLoading is called; without one, result code 290 goes back to the caller and the
        // screen closes.
        if (!StringUtils.isEmpty(addAction)){
            presenter.showLoading();
        }else {
            setResult(290);
            finish();
        }
    }

    @Override
    public void showRegions(List<UserAddrtessInfoBeen> list) {
        // Only the first address in the list goes back, as the "userAddress" extra with result
        // code 4626. A null or empty list leaves the screen open and sets no result.
        if (list != null && list.size()>0) {
            Intent intent = new Intent();
            intent.putExtra("userAddress", list.get(0));
            setResult(4626, intent);
            // Hides the soft keyboard before finishing, so it does not stay up over the screen
            // underneath.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            finish();
        }
    }

    @Override
    public void selectRegion(String msg) {
        // Shows the presenter's message as a toast, with this activity as the context.
        ToastUtils.showWithContext(msg,this);
    }

    @Override
    public void setPresenter(AddressEditContract.View2 presenter) {
        this.presenter = presenter;
    }
}
