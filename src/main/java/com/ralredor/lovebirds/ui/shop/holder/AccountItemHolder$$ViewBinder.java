/*
 * Wires an AccountItemHolder to its row view: bind looks up seven views by resource ID inside
 * source and stores them in the holder's public fields, and unbind clears the same seven fields.
 * ButterKnife.bind in the holder's constructor drives bind, so every field is set once the holder
 * has been built.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class AccountItemHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.AccountItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.accountUserName_tv, "field 'accountUserNameTv'");
        target.accountUserNameTv = finder.castView(view, R.id.accountUserName_tv, "field 'accountUserNameTv'");
        view = finder.findRequiredView(source, R.id.editAccount_iv, "field 'editAccountIv'");
        target.editAccountIv = finder.castView(view, R.id.editAccount_iv, "field 'editAccountIv'");
        view = finder.findRequiredView(source, R.id.typeIconwdls_iv, "field 'typeIconwdlsIv'");
        target.typeIconwdlsIv = finder.castView(view, R.id.typeIconwdls_iv, "field 'typeIconwdlsIv'");
        view = finder.findRequiredView(source, R.id.wdlsAccountNum_tv, "field 'wdlsAccountNumTv'");
        target.wdlsAccountNumTv = finder.castView(view, R.id.wdlsAccountNum_tv, "field 'wdlsAccountNumTv'");
        view = finder.findRequiredView(source, R.id.wdlsUserPhoneNum_tv, "field 'wdlsUserPhoneNumTv'");
        target.wdlsUserPhoneNumTv = finder.castView(view, R.id.wdlsUserPhoneNum_tv, "field 'wdlsUserPhoneNumTv'");
        view = finder.findRequiredView(source, R.id.choseAccount_iv, "field 'choseAccountIv'");
        target.choseAccountIv = finder.castView(view, R.id.choseAccount_iv, "field 'choseAccountIv'");
        // topView is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = view;
    }

    @Override
    public void unbind(T target) {
        target.accountUserNameTv = null;
        target.editAccountIv = null;
        target.typeIconwdlsIv = null;
        target.wdlsAccountNumTv = null;
        target.wdlsUserPhoneNumTv = null;
        target.choseAccountIv = null;
        target.topView = null;
    }
}
