/*
 * Walks the forgotten password form on the login screen against the stub server. It asks for an
 * SMS code and submits it with a new password, then either logs in with that password or is
 * refused for a wrong code. setUp opens the form, and reset fills and submits it, reading the real
 * code from the server when none is given.
 */
package com.ralredor.lovebirds.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.NavigateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private static final String PHONE = "13800000002";
    private final StubServer server = AppHost.server();
    private LoginActivity login;

    @Before
    public void setUp() {
        // The app is started without logging in, since the form sits on the login screen.
        AppHost.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.fragment_login_findUser).performClick();
        AppHost.idle(Duration.ZERO);
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Asks for a code, then submits it with the new password. */
    private void reset(String code, String password) {
        type(R.id.activity_forget_phoneNum, PHONE);
        login.findViewById(R.id.activity_forget_getCode).performClick();
        // The code is read only after the server has recorded one for this phone.
        AppHost.waitFor("the SMS code", () -> server.smsCode(PHONE) != null);
        // A null code means the server's code is used; any other value is typed as it is.
        type(R.id.activity_forget_phoneCode, code == null ? server.smsCode(PHONE) : code);
        type(R.id.activity_forget_newPw, password);
        login.findViewById(R.id.reset_password_btn).performClick();
    }

    @Test
    public void resetBySmsThenLoginWithNewPassword() {
        reset(null, "newpass88");
        AppHost.waitFor("the reset", () -> "修改成功".equals(AppHost.lastToast()));
        // After the success toast the screen is back on the login form, whose button is then used
        // for the new login.
        AppHost.idle(Duration.ZERO);
        assertNotNull(login.findViewById(R.id.login_button));

        type(R.id.fragment_login_account, PHONE);
        type(R.id.fragment_login_password, "newpass88");
        login.findViewById(R.id.login_button).performClick();
        AppHost.waitFor("login with the new password", login::isFinishing);
        assertEquals(NavigateActivity.class, AppHost.openNext().getClass());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() {
        // With a fixed wrong code, the server's refusal text is shown and the reset button is
        // still there, so the form stayed.
        reset("000000", "newpass88");
        AppHost.waitFor("the refusal", () -> "验证码错误".equals(AppHost.lastToast()));
        assertNotNull(login.findViewById(R.id.reset_password_btn));
    }
}
