/*
 * Drives the withdrawal screens, starting from a user with no account. The first test saves an
 * account through an SMS code read back from the stub server, then checks a withdraw request for
 * amount range, code and balance, and follows it to the records list, the record detail and the
 * bill list. The second test fills the account list up to its limit, edits one account and chooses
 * it, is refused for a low balance, and asks for codes until the server's daily limit refuses one.
 * Each step acts through the Touch helper and then waits on the toasts or the screen state the app
 * sets.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.shop.Touch;
import com.ralredor.lovebirds.ui.userinfo.MyConsumeActivity;
import com.ralredor.lovebirds.ui.userinfo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawals: accounts with an SMS code, the withdraw request, its records and detail. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** Fills the account form, asks for the SMS code, types it and saves. */
    private static void saveAccount(Activity form, String phone, String account) {
        Touch.type(form, R.id.edit_account_et, account);
        Touch.type(form, R.id.edit_account_name_et, "晴天");
        Touch.click(form, R.id.editAcount_getQuilCoideBtn);
        // The code is read from the server only after the sent toast, so it is the one issued for
        // this request.
        AppHost.waitFor("the SMS code", () -> "验证码已发送".equals(AppHost.lastToast()));
        Touch.type(form, R.id.edit_account_phone_code_et, AppHost.server().smsCode(phone));
        Touch.click(form, R.id.editAccountBtn);
        AppHost.waitFor("the saved account", form::isFinishing);
    }

    private static void askCode(Activity withdraw, String phone, String code) {
        Touch.click(withdraw, R.id.getWdlsCode_tv);
        AppHost.waitFor("the SMS code", () -> "验证码已发送".equals(AppHost.lastToast()));
        // A null code types the server's real code for the phone; any other value is typed as
        // given, to act as a wrong code.
        Touch.type(withdraw, R.id.quiltCodeEdt, code != null ? code : AppHost.server().smsCode(phone));
    }

    @Test
    public void addAccountThenWithdrawAndSeeRecord() {
        AppHost.loginAs("13800000003");
        Activity none = Robolectric.buildActivity(NoAccountActivity.class,
                new Intent(AppHost.app(), NoAccountActivity.class).putExtra("money", 8000.0)).setup().get();
        assertEquals("80.00", Touch.text(none, R.id.allMoney_tv));
        Touch.click(none, R.id.illegntAccount_btn);
        Activity form = Touch.next("the account form");
        saveAccount(form, "13800000003", "qingtian@example.com");
        assertEquals("添加帐号成功", AppHost.lastToast());
        // Returning the form's result must finish the no-account screen. The withdraw screen is
        // then the next one opened.
        Touch.returnResult(form, none);
        assertTrue(none.isFinishing());

        Activity withdraw = Touch.next("the withdraw screen");
        AppHost.waitFor("the account and rule", () -> "qingtian@example.com".equals(
                Touch.text(withdraw, R.id.accountNum_tv))
                && Touch.text(withdraw, R.id.warmTips_tv).contains("大于10.0元,小于5000")
                && Touch.text(withdraw, R.id.canWithDrawalsMoney_tv).endsWith("80.00"));
        // 5 is below the 10.0 minimum, so the submit is refused before the code is checked.
        Touch.type(withdraw, R.id.cashMoneyEdt, "5");
        // "000000" is typed as a wrong code.
        askCode(withdraw, "13800000003", "000000");
        Touch.click(withdraw, R.id.commitWithDrawalsBtn);
        assertEquals("提现金额必须大于10.0小于5000.0", AppHost.lastToast());
        // Withdraw-all fills in the whole 80.00, which is inside the range, so this refusal comes
        // from the wrong code.
        Touch.click(withdraw, R.id.withDrawAll_tv);
        Touch.click(withdraw, R.id.commitWithDrawalsBtn);
        AppHost.waitFor("the refused code", () -> "验证码错误".equals(AppHost.lastToast()));

        askCode(withdraw, "13800000003", null);
        Touch.click(withdraw, R.id.commitWithDrawalsBtn);
        AppHost.waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.toRecord_tv) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        Touch.click(done, R.id.toRecord_tv);

        RecyclerView rows = Touch.next("the records").findViewById(R.id.wDlsRcv);
        AppHost.waitFor("the record", () -> "待审核".equals(Touch.text(Touch.row(rows, 0), R.id.state_tv)));
        // The record shows the whole 80 as -80.0; the detail's 1.6 is 2% of that amount.
        assertEquals("-80.0", Touch.text(Touch.row(rows, 0), R.id.num_tv));
        Touch.tap(Touch.row(rows, 0));
        Activity detail = Touch.next("the record detail");
        AppHost.waitFor("the detail", () -> "qingtian@example.com".equals(
                Touch.text(detail, R.id.withDrawAccount_tv)));
        assertEquals("1.6", Touch.text(detail, R.id.withDrawCastMoney_tv));
        assertEquals("待审核", Touch.text(detail, R.id.withDrawState_tv));

        Activity bills = Robolectric.buildActivity(MyConsumeActivity.class).setup().get();
        // The bill list must name the withdrawal as well.
        AppHost.waitFor("the bill named a withdrawal", () -> Screens.shows(bills.findViewById(R.id.consume_listview), "用户提现"));
    }

    @Test
    public void chooseEditAndLimitAccountsThenLowBalanceIsRefused() {
        AppHost.loginAs("13800000002");
        Activity none = Robolectric.buildActivity(NoAccountActivity.class,
                new Intent(AppHost.app(), NoAccountActivity.class).putExtra("money", 500.0)).setup().get();
        Touch.click(none, R.id.illegntAccount_btn);
        saveAccount(Touch.next("the account form"), "13800000002", "a1@example.com");
        Activity withdraw = Touch.next("the withdraw screen");
        AppHost.waitFor("the account and balance", () -> "a1@example.com".equals(
                Touch.text(withdraw, R.id.accountNum_tv))
                && Touch.text(withdraw, R.id.canWithDrawalsMoney_tv).endsWith(" 5.00"));

        Touch.click(withdraw, R.id.choseAccount_rl);
        Activity chooser = Touch.next("the account list");
        RecyclerView rows = chooser.findViewById(R.id.choseWdlsAccounRcv);
        // Two more accounts after a1 make three. The add that follows is refused with the limit
        // toast.
        for (String account : new String[]{"a2@example.com", "a3@example.com"}) {
            Touch.click(chooser, R.id.commit_bt);
            Activity form = Touch.next("the account form");
            saveAccount(form, "13800000002", account);
            Touch.returnResult(form, chooser);
            // Each new account must appear as the last row once the form's result reaches the
            // chooser.
            AppHost.waitFor("the new row", () -> account.equals(
                    Touch.text(Touch.row(rows, rows.getAdapter().getItemCount() - 1), R.id.wdlsAccountNum_tv)));
        }
        Touch.click(chooser, R.id.commit_bt);
        assertEquals("提现帐号已达最大数量！", AppHost.lastToast());
        // The edit icon in the second row opens the form for a2, and saving replaces it with b2.
        Touch.tap(Touch.row(rows, 1).findViewById(R.id.editAccount_iv));
        Activity edit = Touch.next("the edit form");
        saveAccount(edit, "13800000002", "b2@example.com");
        assertEquals("编辑帐号成功", AppHost.lastToast());
        Touch.returnResult(edit, chooser);
        AppHost.waitFor("the edited row", () -> "b2@example.com".equals(
                Touch.text(Touch.row(rows, 1), R.id.wdlsAccountNum_tv)));

        // Tapping the row picks it. Returning the chooser's result then shows that account on the
        // withdraw screen.
        Touch.tap(Touch.row(rows, 1));
        Touch.returnResult(chooser, withdraw);
        assertEquals("b2@example.com", Touch.text(withdraw, R.id.accountNum_tv));
        Touch.type(withdraw, R.id.cashMoneyEdt, "20");
        askCode(withdraw, "13800000002", null);
        Touch.click(withdraw, R.id.commitWithDrawalsBtn);
        // 20 is inside the range, but a balance of 5.00 is under the 50 the app requires, so the
        // request is refused.
        assertEquals("账户可提现金额不足50元，不予提现！", AppHost.lastToast());

        // five codes so far; the day's tenth is the last the server sends, and the next is refused
        for (int asked = 6; asked <= 11; asked++) {
            int toasts = ShadowToast.shownToastCount();
            Touch.click(withdraw, R.id.getWdlsCode_tv);
            // Each request waits for a new toast, so the answers come back one at a time. The
            // tenth code is still sent, and the eleventh draws the refusal.
            AppHost.waitFor("the answer to code " + asked, () -> ShadowToast.shownToastCount() > toasts);
        }
        assertEquals("请求超出当日限制，请勿刷号", AppHost.lastToast());
    }
}
