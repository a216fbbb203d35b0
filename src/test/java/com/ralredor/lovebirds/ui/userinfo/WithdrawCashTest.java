/*
 * Robolectric test of the older withdraw screen, opened directly by intent. It waits for the add
 * button, fills the account form, asks the stub server for an SMS code and saves. It then opens
 * the new account's withdraw form by tapping its row, and checks that an amount above the balance
 * is refused.
 */
package com.ralredor.lovebirds.ui.userinfo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The old withdraw set (WithdrawCashActivity), opened as MyTopUpActivity's hidden "提现" button
 * would open it: add an account with an SMS code, then ask for a withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawCashTest {

    /**
     * Sets the text directly, with no key events, which is enough for fields that are read when a
     * button is clicked.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void anAccountIsAddedAndAWithdrawalOverTheBalanceIsRefused() {
        AppHost.loginAs("13800000002");
        Activity withdraw = Screens.open(new Intent(AppHost.app(), WithdrawCashActivity.class));
        // The right-hand button shows the add label only once the screen has loaded.
        AppHost.waitFor("the add button", () -> "新增账号".equals(
                ((TextView) withdraw.findViewById(R.id.right_tv)).getText().toString()));
        withdraw.findViewById(R.id.right_tv).performClick();
        // Lets the add form that the click posts appear before its fields are used.
        AppHost.idle(Duration.ZERO);
        withdraw.findViewById(R.id.edit_account_type_rb0).performClick();
        type(withdraw, R.id.edit_account_et, "ajie@alipay.example");
        type(withdraw, R.id.edit_account_again_et, "ajie@alipay.example");
        type(withdraw, R.id.edit_account_name_et, "王杰");
        withdraw.findViewById(R.id.edit_account_get_phonecode_btn).performClick();
        // The code is read back from the stub server for the logged-in phone, so the test uses
        // whatever code was sent.
        AppHost.waitFor("the SMS code", () -> AppHost.server().smsCode("13800000002") != null);
        type(withdraw, R.id.edit_account_phone_code_et, AppHost.server().smsCode("13800000002"));
        withdraw.findViewById(R.id.edit_account_commit_btn).performClick();
        AppHost.waitFor("the saved account", () -> "操作成功".equals(AppHost.lastToast()));

        RecyclerView accounts = withdraw.findViewById(R.id.withdraw_index_rv);
        AppHost.waitFor("the account in the list", () -> Screens.shows(accounts, "ajie@alipay.example"));
        // The commit button in the first row is tapped through the RecyclerView, which receives
        // the touch; a plain performClick would bypass the list's touch handling.
        Screens.tap(accounts, accounts.getChildAt(0).findViewById(R.id.cash_account_commit_btn));
        type(withdraw, R.id.withdraw_cash_phone_code_et, "123456");
        type(withdraw, R.id.withdraw_cash_num_et, "2000");
        withdraw.findViewById(R.id.withdraw_cash_commit_btn).performClick();
        // The refusal is checked right after the click with no wait, so the amount check must set
        // the field's error on the client before any request.
        assertEquals("申请提现金额应该小于可提现金额",
                ((EditText) withdraw.findViewById(R.id.withdraw_cash_num_et)).getError().toString());
    }
}
