/*
 * Runs the withdraw flow in one container that holds one fragment at a time: the account list, the
 * account editor or the withdraw form. Each swap removes currentFragment, adds the target and
 * records it, and inSubPage tells goBack whether to return to the list or close the activity. On
 * create it asks ClientUtils for the user balance. onEvent then receives that reply and the
 * withdraw-request reply, stores the balance for the form fragment and updates the title bar.
 * Fragments call back into the public show/go methods to move between pages.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

public class WithdrawCashActivity extends BaseActivity {

    @Bind(R.id.right_tv)
    TextView mRightTv;
    @Bind(R.id.back_bt)
    ImageButton mBackBt;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.commit_bt)
    ImageView mCommitBt;
    @Bind(R.id.withdraw_cash_money_tv)
    TextView mWithdrawCashMoneyTv;

    /**
     * True while the editor or the withdraw form is shown. Showing the editor sets it, and the
     * other swaps toggle it.
     */
    private boolean inSubPage = false;
    /**
     * Always the fragment now in the container; each swap removes it before adding the next one.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    /**
     * The three fragments are created once in setupFragments and reused on every swap, with fresh
     * arguments set before each show.
     */
    private WithdrawIndexFragment accountListFragment;
    private EditCashAccountFragment editCashAccountFragment;
    private WithdrawCashFragment withdrawCashFragment;
    /**
     * Kept in hundredths: it is divided by 100 for display here and for the amount cap in
     * WithdrawCashFragment, which reads this public field.
     */
    public double balance;
    /**
     * Remembered so that goBack can restore the right-hand text after a sub page had hidden it.
     */
    private boolean addAccountEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies its own title bar (back button, title, right-hand text), so the
        // platform action bar is hidden.
        getSupportActionBar().hide();
        startTimer(576461302059237376L);
        setContentView(R.layout.activity_withdraw_cash);
        // Binding must come before setupFragments and setupTitleBar, because both use the bound
        // views.
        ButterKnife.bind(this);
        setupFragments();
        setupTitleBar();
        ClientUtils.getInstance().getUserBalance();
    }

    private void setupTitleBar() {
        mTitleTv.setText("提现");
        mCommitBt.setImageResource(R.mipmap.icon_tixianzhuangtai_add);
    }

    private void setupFragments() {
        fragmentManager = getSupportFragmentManager();
        accountListFragment = new WithdrawIndexFragment();
        editCashAccountFragment = new EditCashAccountFragment();
        withdrawCashFragment = new WithdrawCashFragment();
        // Only the list is added at start; later swaps use commitAllowingStateLoss instead.
        fragmentManager.beginTransaction().add(R.id.withdraw_cash_container, accountListFragment).commit();
        currentFragment = accountListFragment;
        Logger.setDrawableLeft(mRightTv, R.mipmap.icon_tixianzhuangtai_add);
    }

    @OnClick({R.id.back_bt, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                goBack();
                break;
            case R.id.right_tv:
                // A null account is passed, so the editor receives a null value under the account
                // key.
                showEditCashAccount(null);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is always consumed here, so the key steps back one page before it closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void showEditCashAccount(RecharAccount account) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("rechar_account_key", account);
        editCashAccountFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the swap run even after state has been saved, but the swap
        // may then not survive a restore.
        fragmentManager.beginTransaction().remove(currentFragment).add(R.id.withdraw_cash_container, editCashAccountFragment).commitAllowingStateLoss();
        currentFragment = editCashAccountFragment;
        inSubPage = true;
        // The add-account text is hidden while editing; goBack shows it again only if
        // addAccountEnabled is set.
        mRightTv.setVisibility(View.GONE);
    }

    public void goBack() {
        if (inSubPage) {
            fragmentManager.beginTransaction().remove(currentFragment).add(R.id.withdraw_cash_container, accountListFragment).commitAllowingStateLoss();
            currentFragment = accountListFragment;
            // inSubPage is true in this branch, so the toggle resets it to false.
            inSubPage = !inSubPage;
            if (addAccountEnabled) {
                mRightTv.setVisibility(View.VISIBLE);
            } else {
                mRightTv.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    public void showWithdrawCash(RecharAccount account) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("rechar_account_key", account);
        withdrawCashFragment.setArguments(bundle);
        fragmentManager.beginTransaction().remove(currentFragment).add(R.id.withdraw_cash_container, withdrawCashFragment).commitAllowingStateLoss();
        currentFragment = withdrawCashFragment;
        // Toggled rather than set, so this gives true only when called from the list page.
        inSubPage = !inSubPage;
    }

    @Override
    public void onEvent(EventMessage entity) {
        long event = entity.getId();
        if (event == 549755813888L) {
            int rc = entity.getType();
            hideLoading();
            if (rc == 0) {
                // The reply is applied only when its time field equals the signed-in user's id; an
                // error code still shows the failure toast.
                if (entity.getTime() == LBAppliction.getCurrentUser().userId) {
                    balance = (Double) entity.getExtra();
                    // Example: an extra of 12345.0 gives balance 12345.0, and the text shows
                    // "123.45".
                    mWithdrawCashMoneyTv.setText(String.format("%.2f", balance / 100));
                }
            } else {
                ToastUtils.show(this, "获取失败");
            }
        } else if (event == 576460752303423488L) {
            int rc = entity.getType();
            hideLoading();
            if (rc == 0) {
                ToastUtils.show(this, "提现申请成功");
                ClientUtils.getInstance().getUserBalance();
                goBack();
            } else {
                ToastUtils.show(this, "提现申请失败");
            }
        }
    }

    /**
     * The text is set only when the flag is true; hiding it leaves the old text in place.
     */
    public void setAddAccountVisible(boolean visible){
        addAccountEnabled=visible;
        if(visible){
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setText("新增账号");
        }else {
            mRightTv.setVisibility(View.GONE);
        }
    }
}
