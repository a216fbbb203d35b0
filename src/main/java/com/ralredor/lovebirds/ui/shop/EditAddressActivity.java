/*
 * Screen for editing an existing shipping address. It fills the form from the address passed in
 * the launching intent, lets the user pick a region in ChoseAddressActivity, and hands the edited
 * values to its presenter. The state shared across these steps is the three region codes, the
 * default flag and the loaded address, whose da_id is sent with the save.
 */
package com.ralredor.lovebirds.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.ui.shop.order.AddressEditContract;
import com.ralredor.lovebirds.ui.shop.presenter.AddressPresenter2;
import com.ralredor.lovebirds.ui.userinfo.AreaSelector;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.wxapi.StringUtils;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;

import java.util.List;

public class EditAddressActivity extends BaseActivity implements AddressEditContract.Presenter {

    /**
     * Assigned only in setPresenter. The constructor hands this activity to an AddressPresenter2
     * and keeps no reference, so this field stays null until that object calls setPresenter.
     */
    private AddressEditContract.View2 presenter;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.back_bt)
    ImageButton backBt;

    @Bind(R.id.newAddressUserName_edt)
    EditText newAddressUserNameEdt;//收货人姓名
    @Bind(R.id.newAddressUserPhone_edt)
    EditText newAddressUserPhoneEdt;//收货人电话
    @Bind(R.id.newAddressCity_tv)
    TextView newAddressCityTv;//收货人所在地区
    @Bind(R.id.newAddressRegion_edt)
    EditText newAddressRegionEdt;//详细地址
    @Bind(R.id.newAddressSetDefault_cbx)
    CheckBox newAddressSetDefaultCbx;//设为默认地址
    @Bind(R.id.newAddressSave_btn)
    Button newAddressSaveBtn;//保存地址

    /**
     * 1 when the address is to become the default, otherwise 0. Sent to the presenter as a string.
     */
    private int isDefault = 0;
    /**
     * Province, city and district codes are seeded from the loaded address and replaced after a
     * region pick. These codes are what gets saved; newAddressCityTv only shows names.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int areaId = 0;
    private UserAddrtessInfoBeen address;

    public EditAddressActivity() {
        new AddressPresenter2(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editaddress_shop);
        ButterKnife.bind(this);

        getSupportActionBar().hide();

        initTitle();

        // The listener is installed before loadAddress, so the setChecked call there already
        // updates isDefault.
        initDefaultCheckBox();

        loadAddress();

    }

    private void initTitle() {
        titleTv.setText("编辑收货地址");
    }

    /**
     * 设置默认地址
     */
    private void initDefaultCheckBox() {
        newAddressSetDefaultCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
            }
        });
    }

    private void loadAddress() {
        // Expects a Parcelable under "address". The id strings go through Integer.parseInt, so
        // each must hold a plain integer or a NumberFormatException is thrown.
        address = getIntent().getParcelableExtra("address");
        newAddressUserNameEdt.setText(address.getContact());
        newAddressUserPhoneEdt.setText(address.getTel());
        // The three stored names are joined with no separator, unlike the formatted text set after
        // a new pick.
        newAddressCityTv.setText(address.getProvince() + address.getCity() + address.getArea());
        provinceId = Integer.parseInt(address.getProvince_id());
        cityId = Integer.parseInt(address.getCity_id());
        areaId = Integer.parseInt(address.getArea_id());
        newAddressRegionEdt.setText(address.getDetail());
        newAddressSetDefaultCbx.setChecked(address.getIsDefault().equals("1"));
        // isDefault is parsed again after setChecked because the listener fires only when the
        // checked state changes: an unchecked box given "0" would not run it. Any value but "1"
        // leaves the box unchecked.
        isDefault = Integer.parseInt(address.getIsDefault());
    }

    @OnClick({ R.id.back_bt, R.id.newAddressCity_tv, R.id.newAddressSave_btn })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt://返回
                finish();
                break;
            case R.id.newAddressCity_tv://选择地区
                Intent intent = new Intent(this, ChoseAddressActivity.class);//跳转到选择地区
                // The picker gets type 15 and the current codes as comma-separated text. For
                // example, province 3, city 45 and area 678 give "3,45,678".
                intent.putExtra("setting_type", 15);
                intent.putExtra("setting_msg", (provinceId + "," + cityId + "," + areaId));//地区码
                startActivityForResult(intent, 4673);
                break;
            case R.id.newAddressSave_btn:
                // The name must be non-empty, the phone must pass Logger.isPhoneNumber and a
                // region must be shown; the detail address is not required. Any failure shows a
                // single toast asking the user to complete the address.
                if (StringUtils.isEmpty(newAddressUserNameEdt.getText().toString())
                    || !Logger.isPhoneNumber(newAddressUserPhoneEdt.getText().toString())
                    || StringUtils.isEmpty(newAddressCityTv.getText().toString())) {
                    Toast.makeText(this, "请完善地址信息", Toast.LENGTH_SHORT).show();//有地址信息为空
                } else {
                    // Passed in this order: name, detail, phone, current user id, province, city
                    // and area codes, default flag, and the record's da_id, all as strings.
                    presenter.saveAddress(newAddressUserNameEdt.getText().toString().trim(),
                        newAddressRegionEdt.getText().toString().trim(),
                        newAddressUserPhoneEdt.getText().toString().trim(), Long.toString(LBAppliction.getCurrentUser().userId),
                        provinceId + "", cityId + "", areaId + "", isDefault + "", address.getDa_id());
                }
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any OK result with data is read as a region pick.
        // Request 4673 is the only one this screen starts.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                int updateType = data.getIntExtra("setting_type", 0);
                String setMsg = data.getStringExtra("setting_result");
                long sucId = data.getLongExtra("setting_result", 0);
                Bundle bundle = new Bundle();
                bundle.putInt("setting_type", updateType);
                bundle.putString("setting_result", setMsg);
                if (sucId != 0) {
                    bundle.putLong("setting_result", sucId);
                }

                // The result is expected as "province,city,area" codes, and the first three
                // entries from splitCsv become the new ids. For example, "3,45,678" sets
                // provinceId 3, cityId 45 and areaId 678.
                String settingResult = bundle.getString("setting_result");
                String[] split = NotifyHelper.getInstance().splitCsv(settingResult);
                provinceId = Integer.valueOf(split[0]);
                cityId = Integer.valueOf(split[1]);
                areaId = Integer.valueOf(split[2]);

                // Names for the new codes are looked up through AreaSelector and formatted with
                // the userinfo_addr string resource.
                String addr = String.format(getResources().getString(R.string.userinfo_addr),
                    AreaSelector.queryProvinceName(this, String.valueOf(provinceId)),//省份名
                    AreaSelector.queryCityName(this, String.valueOf(cityId)),//城市名
                    AreaSelector.queryDistrictName(this, String.valueOf(areaId)));//地区名
                newAddressCityTv.setText(addr);

                Log.d("EditAddressActivity", "onActivityResult: " + addr);
            }
        }
    }

    @Override public void initForm() {
        // Finishes with result code 344, which the calling screen can test in its own
        // onActivityResult.
        setResult(344);
        finish();
    }

    @Override public void selectRegion(String s) {
        ToastUtils.showWithContext(s, this);
    }

    @Override public void showRegions(List<UserAddrtessInfoBeen> regions) {

    }

    @Override public void setPresenter(AddressEditContract.View2 presenter) {
        this.presenter = presenter;
    }
}
