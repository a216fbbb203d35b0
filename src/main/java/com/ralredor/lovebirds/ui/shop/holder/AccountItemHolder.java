/*
 * Holds the views of one account row. The constructor hands the row view to BaseHolder and then
 * calls ButterKnife.bind, which fills each @Bind field from the ID beside it.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class AccountItemHolder extends BaseHolder {
    @Bind(R.id.choseAccount_iv)
    public ImageView choseAccountIv;
    @Bind(R.id.wdlsUserPhoneNum_tv)
    public TextView wdlsUserPhoneNumTv;
    @Bind(R.id.wdlsAccountNum_tv)
    public TextView wdlsAccountNumTv;
    @Bind(R.id.typeIconwdls_iv)
    public ImageView typeIconwdlsIv;
    @Bind(R.id.editAccount_iv)
    public ImageView editAccountIv;
    @Bind(R.id.accountUserName_tv)
    public TextView accountUserNameTv;
    @Bind(R.id.topView)
    public View topView;

    public AccountItemHolder(View itemView) {
        super(itemView);
        // This runs after super so that the fields are filled before the constructor returns. A
        // row layout lacking any listed ID makes this call throw.
        ButterKnife.bind(this, itemView);
    }
}
