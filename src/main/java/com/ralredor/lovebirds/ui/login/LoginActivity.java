/*
 * Runs the login screen and its sub-screens: password login, two-step registration and forgotten
 * password, each a fragment swapped into the single R.id.register_layout container while
 * currentStep records which one is shown. Clicks carrying ids from the fragments' layouts are
 * handled in onClick, which reads the fragments' fields directly, validates them, encrypts the
 * password with Logger.encrypt and sends the request through the ClientUtils singleton. Replies
 * come back as EventMessage objects in onEvent, which hides the loading dialog and then either
 * opens NavigateActivity and finishes or shows an error toast. QQ login goes through the Tencent
 * SDK and QqLoginListener, WeChat login through an IWXAPI auth request. The back key and the
 * toolbar home button both walk back through the steps.
 */
package com.ralredor.lovebirds.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.transition.ChangeBounds;
import android.transition.Slide;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, EventCenter.EventListener {

    // 对应的步骤
    public enum Step {
        LOGIN,
        REGISTER_FIRST,
        REGISTER_SECOND,
        FORGET
    }

    private FragmentManager fragmentManager;
    /**
     * Starts as REGISTER_FIRST, but initFragments sets it to LOGIN when the first fragment is
     * added; after that only addStep changes it.
     */
    LoginActivity.Step currentStep = LoginActivity.Step.REGISTER_FIRST;
    private RegisterFirstFragment registerFirstFragment;
    private RegisterSecondFragment registerSecondFragment;
    private LoginFragment loginFragment;
    private ForgetPasswordFragment forgetFragment;

    /**
     * phoneNumber, phoneCode and password are filled by the step-one click and read later by
     * registerUser2, so a step-two registration relies on them still holding the step-one values;
     * by then password holds the encrypted form.
     */
    private String password;
    private String phoneNumber;
    private String inviteCode = "0";// 邀请码默认是0
    private String phoneCode;
    private boolean registerPending = true;
    private UserInfo userInfo;
    /**
     * registerUser2 changes gender and preferenceSex only for the values 1 and 2; for any other
     * value both keep whatever userInfo already held.
     */
    private int sexChoice = 0;
    private int imageId = -1;
    private String nickName;
    private int sex;
    private IWXAPI wxApi;
    /** qq登录*/
    private Tencent tencent;
    /** 登录权限 */
    private String qqScope = "get_simple_userinfo";

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Removing the support library's saved fragment state stops the framework from
            // recreating the fragments when the activity is rebuilt, so onCreate can add a fresh
            // login fragment through initFragments without a restored duplicate.
            outState.remove("android:support:fragments");
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTimer(5L);
        setContentView(R.layout.activity_register_new);
        super.setStatusBarTint(true);
        //创建qq 对象
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // registerUser2 fills this object before each registration request.
        userInfo = new UserInfo();
        initFragments();
    }

    private void initFragments() {
        registerSecondFragment = new RegisterSecondFragment();
        registerFirstFragment = new RegisterFirstFragment();
        loginFragment = new LoginFragment();
        forgetFragment = new ForgetPasswordFragment();
        // Transitions are set only on API 21 and later; the same Slide and ChangeBounds objects
        // are shared by three fragments, and registerSecondFragment gets none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide enterT = new Slide(Gravity.RIGHT);
            enterT.setDuration(300);
            Slide returnT = new Slide(Gravity.LEFT);
            returnT.setDuration(3000);
            ChangeBounds shareT = new ChangeBounds();
            shareT.setDuration(300);
            loginFragment.setEnterTransition(enterT);
            loginFragment.setReturnTransition(returnT);
            loginFragment.setSharedElementEnterTransition(shareT);
            registerFirstFragment.setEnterTransition(enterT);
            registerFirstFragment.setReturnTransition(returnT);
            registerFirstFragment.setSharedElementEnterTransition(shareT);
            forgetFragment.setEnterTransition(enterT);
            forgetFragment.setReturnTransition(returnT);
            forgetFragment.setSharedElementEnterTransition(shareT);
        }

        fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of that state possibly being lost; every transaction in this class commits this
        // way.
        fragmentManager.beginTransaction().add(R.id.register_layout, loginFragment).commitAllowingStateLoss();
        currentStep = LoginActivity.Step.LOGIN;
    }

    /**
     * Does nothing when asked for the step already shown; otherwise it removes the current
     * fragment in one transaction and adds the next in another through addStep. For example, from
     * FORGET to LOGIN, forgetFragment is removed, loginFragment is added and currentStep becomes
     * LOGIN.
     */
    private void changeStep(LoginActivity.Step nextStep) {
        if (currentStep == nextStep) return;
        switch (currentStep) {
            case LOGIN:
                fragmentManager.beginTransaction().remove(loginFragment).commitAllowingStateLoss();
                addStep(nextStep);
                break;
            case REGISTER_FIRST:
                fragmentManager.beginTransaction().remove(registerFirstFragment).commitAllowingStateLoss();
                addStep(nextStep);
                break;
            case REGISTER_SECOND:
                fragmentManager.beginTransaction().remove(registerSecondFragment).commitAllowingStateLoss();
                addStep(nextStep);
                break;
            case FORGET:
                fragmentManager.beginTransaction().remove(forgetFragment).commitAllowingStateLoss();
                addStep(nextStep);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the fragment for the step and records that step as currentStep; the instances created
     * in initFragments are reused, so their own fields keep their values across visits.
     */
    private void addStep(LoginActivity.Step step) {
        switch (step) {
            case LOGIN:
                fragmentManager.beginTransaction().add(R.id.register_layout, loginFragment).commitAllowingStateLoss();
                currentStep = LoginActivity.Step.LOGIN;
                break;
            case REGISTER_FIRST:
                fragmentManager.beginTransaction().add(R.id.register_layout, registerFirstFragment).commitAllowingStateLoss();
                currentStep = LoginActivity.Step.REGISTER_FIRST;
                break;
            case REGISTER_SECOND:
                fragmentManager.beginTransaction().add(R.id.register_layout, registerSecondFragment).commitAllowingStateLoss();
                currentStep = LoginActivity.Step.REGISTER_SECOND;
                break;
            case FORGET:
                fragmentManager.beginTransaction().add(R.id.register_layout, forgetFragment).commitAllowingStateLoss();
                currentStep = LoginActivity.Step.FORGET;
                break;
            default:
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 登录回调*/
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回键
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is answered by handleBack, and a true result consumes the event.
            return handleBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean handleBack() {
        // Returns true in every step except LOGIN, where it returns the result of moveTaskToBack.
        // In REGISTER_FIRST nothing changes but true is still returned, so the back key is
        // consumed without effect.
        boolean handle = true;
        if (currentStep == LoginActivity.Step.REGISTER_FIRST) {// 第一步注册的时候不处理
        } else if (currentStep == LoginActivity.Step.REGISTER_SECOND) {// 第二步注册的时候
            changeStep(LoginActivity.Step.REGISTER_FIRST);
        } else if (currentStep == LoginActivity.Step.FORGET) {// 忘记密码
            changeStep(LoginActivity.Step.LOGIN);
        } else {//login 直接窗口变后台
            handle = moveTaskToBack(true);
        }
        return handle;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Unlike handleBack, the home button takes REGISTER_FIRST to LOGIN, and in FORGET
                // it falls through to the superclass.
                if (currentStep == LoginActivity.Step.LOGIN) {//登录界面
                    moveTaskToBack(true);
                } else if (currentStep == LoginActivity.Step.REGISTER_FIRST) {//注册 step1界面
                    changeStep(LoginActivity.Step.LOGIN);
                } else if (currentStep == LoginActivity.Step.REGISTER_SECOND) {//注册 step2界面
                    changeStep(LoginActivity.Step.REGISTER_FIRST);
                } else {
                    handle = super.onOptionsItemSelected(item);
                }
                break;
            default:
                handle = super.onOptionsItemSelected(item);
                break;
        }
        return handle;
    }

    /**
     * 检查密码是否符合要求
     *
     * @param psw 密码
     * @return true 符合 false不符合
     */
    public boolean checkPassword(String psw) {
        boolean handle = false;
        if (psw.isEmpty()) {
            ToastUtils.showResource(this, R.string.emptypsw);
        } else {
            // Length is counted in bytes, UTF-8 on Android, so "密码12" is 8 bytes and passes
            // despite having four characters, while "abc12" is 5 bytes and is rejected. Failures
            // are shown as toasts, not as field errors.
            if (psw.getBytes().length < 6) {
                ToastUtils.show(this, getString(R.string.psw_too_short, 6));
            } else if (psw.getBytes().length > 16) {
                ToastUtils.show(this, getString(R.string.psw_too_long, 16));
            } else {
                handle = true;
            }
        }
        return handle;
    }

    /**
     * Builds the registration from values gathered earlier: the nickname from
     * registerSecondFragment, the sex from registerFirstFragment, and the phone, code and
     * already-encrypted password stored by the step-one click. A status of 0 from registerUser
     * turns notifications off and shows the loading dialog to wait for onEvent; any other status
     * shows an error at once.
     */
    public void registerUser2() {
        nickName = registerSecondFragment.nickname;
        sex = registerFirstFragment.sex;
        registerPending = true;
        Logger.debug("Register start onClick######## ");
        String pwd = password;
        // These userInfo fields are set here, but only the arguments below are passed to
        // registerUser.
        userInfo.userId = 0L;
        userInfo.password = pwd;
        userInfo.imageId = imageId;
        userInfo.nickName = nickName;
        // sexChoice 2 gives gender 0 with preferenceSex 1, and sexChoice 1 gives the reverse.
        if (sexChoice == 2) {
            userInfo.gender = 0;
            userInfo.preferenceSex = 1;
        } else if (sexChoice == 1) {
            userInfo.gender = 1;
            userInfo.preferenceSex = 0;
        }
        Logger.debug("user preferenceSex: " + userInfo.gender);
        int status = ClientUtils.getInstance().registerUser(phoneNumber, pwd, phoneCode, nickName, sex, inviteCode, 1);
        if (status == 0) {
            ClientUtils.getInstance().isShowNotify(false);
            showLoading(getString(R.string.waiting_for_login));
        } else {
            ToastUtils.showResource(this, R.string.error_unfind);
        }
    }

    @Override public void onEvent(EventMessage event) {
        long id = event.getId();
        // For event id 1 the loading dialog is hidden first; further handling exists only for
        // REGISTER_FIRST, and there only while registerPending is true, and for LOGIN.
        if (id == 1L) {
            hideLoading();
            if (currentStep == LoginActivity.Step.REGISTER_FIRST) {
                if (registerPending) {
                    int resultCode = event.getType();
                    Logger.info("resultCode == " + resultCode);
                    // On success, if the shared preference key_islover is set, the current time is
                    // stored under key_lovebirds_start_times; then the current user is refreshed,
                    // NavigateActivity is opened and this activity finishes, so back cannot return
                    // here.
                    if (resultCode == 0) {

                        boolean isonlyshow =
                            ClientUtils.getInstance().getSharedPrefsBool("key_islover", false);
                        if (isonlyshow) {
                            Logger.debug("LoginActivity",
                                "times:" + System.currentTimeMillis());
                            ClientUtils.getInstance()
                                .setSharedPrefsLong("key_lovebirds_start_times", System.currentTimeMillis());
                        }
                        LBAppliction.refreshCurrentUser();
                        startActivity(new Intent(this, NavigateActivity.class));//跳转到导航界面
                        finish();
                    } else if (resultCode == 3) {
                        ToastUtils.show(this, "验证码错误");
                    } else {
                        // For any other failure type, the network state decides between a
                        // no-network message and a general registration error.
                        if (!isNetworkAvailable(this)) {// 网络不可用的情况
                            ToastUtils.showResource(this, R.string.login_not_net);
                        } else {
                            ToastUtils.showResource(this, R.string.register_err);
                        }
                    }
                }
            } else if (currentStep == LoginActivity.Step.LOGIN) {
                int resultCode = event.getType();
                if (resultCode == 0) {
                    boolean isonlyshow =
                        ClientUtils.getInstance().getSharedPrefsBool("key_islover", false);
                    // When key_islover is set, a successful login stops here without opening
                    // NavigateActivity.
                    if (isonlyshow)
                        return;
                    LBAppliction.refreshCurrentUser();
                    startActivity(new Intent(LoginActivity.this, NavigateActivity.class));
                    finish();
                } else if (resultCode == 11) {
                    ToastUtils.showResource(this, R.string.login_err);
                } else {
                    hideLoading();
                    if (!isNetworkAvailable(this)) {// 网络不可用的情况
                        ToastUtils.showResource(this, R.string.login_not_net);
                    } else {
                        ToastUtils.showResource(this, R.string.page_login_login_failed);
                    }
                }
            }
        } else if (id == 4L) {
            // Same branching as the id-4 handling in ForgetPasswordFragment, but it resets the
            // code button of registerFirstFragment.
            int result = event.getType();
            if (result == 1) {
                ToastUtils.showResource(this, R.string.page_login_getCode_bregister_failed);
                registerFirstFragment.resetGetCodeButton();
            } else if (result == 3) {
                ToastUtils.showResource(this, R.string.page_login_getCode_nobregister_failed);
                registerFirstFragment.resetGetCodeButton();
            } else if (result == 2) {
                ToastUtils.showResource(this, R.string.page_login_getCode_outof_failed);
                registerFirstFragment.resetGetCodeButton();
            } else {
                ToastUtils.show(this, "手机验证码成功发送");
            }
        }
    }

    @Override protected void onDestroy() {
        // Releases the Tencent instance created in onCreate before the activity is torn down.
        tencent = null;
        super.onDestroy();
    }

    @Override public void onClick(View v) {
        // Some ids only switch steps through changeStep; the others validate input and start a
        // request.
        switch (v.getId()) {
            case R.id.fragment_login_newUser: {// 注册
                changeStep(LoginActivity.Step.REGISTER_FIRST);
            }
            break;
            case R.id.fragment_login_findUser: {// 忘记密码
                changeStep(LoginActivity.Step.FORGET);
            }
            break;
            case R.id.login_button: {// 登录
                loginByPassword();
            }
            break;
            case R.id.fragment_login_qq: {// qq登录
                loginWithQq();
            }
            break;
            case R.id.fragment_login_weixin: {// 微信登录
                loginWithWeixin();
            }
            break;
            case R.id.frament_register_getCode: {// step1获取手机验证码
                requestPhoneCode();
            }
            break;
            case R.id.fragment_register_tologin_tv: {// 忘记密码和step1中的去登录选项
                changeStep(LoginActivity.Step.LOGIN);
            }
            break;
            case R.id.fragment_register_first_btn: {// step1注册
                // The sex check runs before any field is read, so an unset sex (-1) ends the click
                // with a toast.
                if (registerFirstFragment.sex == -1) {
                    ToastUtils.showWithContext("性别未选定！", this);
                    return;
                }
                // The values are copied into activity fields before validation so that
                // registerUser2 can read them, including on a later step-two click.
                phoneNumber = registerFirstFragment.phoneEdit.getText().toString().trim().replaceAll(" +", "");
                phoneCode = registerFirstFragment.codeEdit.getText().toString().trim();
                password = registerFirstFragment.passwordEdit.getText().toString().trim();
                if (!registerFirstFragment.validateInputs()) return;
                // checkPassword measures the plain password, so encryption must come after it;
                // password then holds the encrypted value that registerUser2 sends.
                if (checkPassword(password)) {
                    password = Logger.encrypt(password);
                    registerUser2();
                }
            }
            break;
            case R.id.fragment_register_second_btn: {// step2 注册
                registerUser2();
            }
            break;
        }
    }

    /** 密码登录
     */

    private void loginByPassword() {
        // The account is sent as typed, without trimming, and the password is encrypted first; the
        // loading dialog appears only when loginUser returns 0, otherwise nothing is shown.
        if (loginFragment.validateInput()) {
            loginFragment.loginInfo = new UserInfo();
            loginFragment.loginInfo.account = loginFragment.accountEdit.getText().toString();
            loginFragment.loginInfo.password = Logger.encrypt(loginFragment.passwordEdit.getText().toString());
            if (ClientUtils.getInstance()
                .loginUser(loginFragment.loginInfo.account, loginFragment.loginInfo.password) == 0) {
                showLoading(getString(R.string.waiting_for_login));
            }
        }
    }

    /**
     * 请求手机的验证码
     */
    private void requestPhoneCode() {
        //获取手机的验证码
        phoneNumber = registerFirstFragment.phoneEdit.getText().toString().replaceAll(" +", "");
        // Only spaces are removed here, not other whitespace; the countdown in
        // registerFirstFragment starts right after the request, and an id-4 failure in onEvent
        // resets it.
        if (Logger.isPhoneNumber(phoneNumber)) {
            ClientUtils.getInstance().getPhoneCode(phoneNumber, 0);
            registerFirstFragment.startCountdown();
        } else {
            registerFirstFragment.phoneEdit.setError(getString(R.string.please_enter_right_phonenum));
            registerFirstFragment.phoneEdit.requestFocus();
        }
    }

    /** 登录qq*/
    private void loginWithQq() {
        // While the Tencent session is still valid, no login is started and nothing is shown.
        if (!tencent.isSessionValid()) {
            tencent.login(this, qqScope, new QqLoginListener());
        }
    }

    //判断网络是否可用
    public boolean isNetworkAvailable(Context context) {
        // A null context, no active network, or an active network that is not available all give
        // false.
        if (context != null) {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // 获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                // 判断当前网络是否已经连接
                return info.isAvailable();
            }
        }
        return false;
    }

    private void loginWithWeixin() {
        // The API object is created on the first WeChat login and reused after that.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        }
        // If WeChat is installed, the app id is registered on every attempt, then an auth request
        // for snsapi_userinfo is sent with the current time in milliseconds as its state string.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(this, "用户没有安装微信");
        } else {
            wxApi.registerApp("YOUR_WX_APP_ID");
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = String.valueOf(System.currentTimeMillis());
            wxApi.sendReq(req);
        }
    }

    /**
     * Serves both tencent.login and results passed through onActivityResult; each use creates a
     * new listener.
     */
    private class QqLoginListener implements IUiListener {
        @Override public void onComplete(Object o) {
            handleLoginJson((JSONObject) o);
        }

        /////////////////////////////////////////////////////////////////    qq登录请求

        /** 根据qq返回的json信息进行处理*/
        protected void handleLoginJson(JSONObject response) {
            // A QQ reply must carry openid and access_token; if either is missing, the
            // JSONException is only printed and no login request or loading dialog follows.
            try {
                String openId = response.getString("openid");
                String token = response.getString("access_token");
                if (ClientUtils.getInstance().qqLoginUser(openId, token) == 0) {
                    showLoading(getString(R.string.waiting_for_login));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override public void onError(UiError uiError) {
            // Errors and cancellation only show a toast; no step or field changes.
            ToastUtils.show(LoginActivity.this, "错误代码" + uiError.errorCode + "错误信息" + uiError.errorMessage);
        }

        @Override public void onCancel() {
            ToastUtils.show(LoginActivity.this, "用户取消登录");
        }
    }
}
