/*
 * Registers a new account and logs in through the login screen against the stub server, and checks
 * that a wrong SMS code and a wrong password are each refused with their own toast. A successful
 * registration types the code the server recorded for the phone. The wrong-code path types a fixed
 * code instead.
 */
package com.ralredor.lovebirds.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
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

@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {
    private static final String PHONE = "13900001111";
    private final StubServer server = AppHost.server();

    @Before
    public void setUp() {
        AppHost.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the register form with the given code instead of the server's. The code is requested
     * but never waited for, so the outcome rests on the typed code alone.
     */
    private static void register(Activity login, String phone, String code) {
        login.findViewById(R.id.fragment_login_newUser).performClick();
        // The idle after the new user click lets the register form show before its fields are
        // typed into.
        AppHost.idle(java.time.Duration.ZERO);
        type(login, R.id.fragment_register_phone, phone);
        login.findViewById(R.id.frament_register_getCode).performClick();
        type(login, R.id.fragment_register_password, "secret99");
        login.findViewById(R.id.fragment_register_sex_woman).performClick();
        type(login, R.id.fragment_register_code, code);
        login.findViewById(R.id.fragment_register_first_btn).performClick();
    }

    @Test
    public void registerThenLoginReachesNavigate() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.fragment_login_newUser).performClick();
        AppHost.idle(java.time.Duration.ZERO);
        type(login, R.id.fragment_register_phone, PHONE);
        login.findViewById(R.id.frament_register_getCode).performClick();
        // The code is read only after the server records it for this phone.
        AppHost.waitFor("the SMS code", () -> server.smsCode(PHONE) != null);
        type(login, R.id.fragment_register_code, server.smsCode(PHONE));
        type(login, R.id.fragment_register_password, "secret99");
        login.findViewById(R.id.fragment_register_sex_woman).performClick();
        login.findViewById(R.id.fragment_register_first_btn).performClick();
        // Success means the login screen finishes and the navigation screen is the next one
        // opened.
        AppHost.waitFor("registration", login::isFinishing);
        assertEquals(NavigateActivity.class, AppHost.openNext().getClass());

        // A fresh login screen logs in with the phone and password that were just registered.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.fragment_login_account, PHONE);
        type(again, R.id.fragment_login_password, "secret99");
        again.findViewById(R.id.login_button).performClick();
        AppHost.waitFor("login", again::isFinishing);
        assertEquals(NavigateActivity.class, AppHost.openNext().getClass());
    }

    @Test
    public void wrongCodeAndWrongPasswordAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        register(login, "13900002222", "000000");
        String failed = login.getString(R.string.register_err);
        AppHost.waitFor("the refusal", () -> failed.equals(AppHost.lastToast()));
        // No screen was started after the refused registration.
        assertNull(AppHost.openNext());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An existing account with a wrong password must bring up the login error toast.
        type(again, R.id.fragment_login_account, "13800000001");
        type(again, R.id.fragment_login_password, "wrong-one");
        again.findViewById(R.id.login_button).performClick();
        String refused = again.getString(R.string.login_err);
        AppHost.waitFor("the wrong password", () -> refused.equals(AppHost.lastToast()));
        assertNotNull(again);
    }
}
