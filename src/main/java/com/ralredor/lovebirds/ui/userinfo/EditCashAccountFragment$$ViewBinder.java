/*
 * Binds seven form views of EditCashAccountFragment: the account-type group, four text fields, the
 * code button and the commit button. Both buttons are wired through debouncing listeners to the
 * fragment's single onClick(View), which tells them apart by view id. unbind nulls every bound
 * field.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class EditCashAccountFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.userinfo.EditCashAccountFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails with a message naming the field if the id is missing
        // from the inflated layout. castView then casts the view to the declared field type.
        view = finder.findRequiredView(source, R.id.edit_account_type_rg, "field 'mEditAccountTypeRg'");
        target.mEditAccountTypeRg = finder.castView(view, R.id.edit_account_type_rg, "field 'mEditAccountTypeRg'");
        view = finder.findRequiredView(source, R.id.edit_account_et, "field 'mEditAccountEt'");
        target.mEditAccountEt = finder.castView(view, R.id.edit_account_et, "field 'mEditAccountEt'");
        view = finder.findRequiredView(source, R.id.edit_account_again_et, "field 'mEditAccountAgainEt'");
        target.mEditAccountAgainEt = finder.castView(view, R.id.edit_account_again_et, "field 'mEditAccountAgainEt'");
        view = finder.findRequiredView(source, R.id.edit_account_name_et, "field 'mEditAccountNameEt'");
        target.mEditAccountNameEt = finder.castView(view, R.id.edit_account_name_et, "field 'mEditAccountNameEt'");
        view = finder.findRequiredView(source, R.id.edit_account_phone_code_et, "field 'mEditAccountPhoneCodeEt'");
        target.mEditAccountPhoneCodeEt = finder.castView(view, R.id.edit_account_phone_code_et, "field 'mEditAccountPhoneCodeEt'");
        view = finder.findRequiredView(source, R.id.edit_account_get_phonecode_btn, "field 'mEditAccountGetPhonecodeBtn' and method 'onClick'");
        target.mEditAccountGetPhonecodeBtn = finder.castView(view, R.id.edit_account_get_phonecode_btn, "field 'mEditAccountGetPhonecodeBtn'");
        // The listener passes the clicked view on, so onClick can switch on its id. The same
        // listener shape is reused for the commit button below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_account_commit_btn, "field 'mEditAccountCommitBtn' and method 'onClick'");
        target.mEditAccountCommitBtn = finder.castView(view, R.id.edit_account_commit_btn, "field 'mEditAccountCommitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this the fragment's button field is null, and its countdown callbacks and
        // resetPhoneCodeButton check for exactly that.
        target.mEditAccountTypeRg = null;
        target.mEditAccountEt = null;
        target.mEditAccountAgainEt = null;
        target.mEditAccountNameEt = null;
        target.mEditAccountPhoneCodeEt = null;
        target.mEditAccountGetPhonecodeBtn = null;
        target.mEditAccountCommitBtn = null;

    }
}
