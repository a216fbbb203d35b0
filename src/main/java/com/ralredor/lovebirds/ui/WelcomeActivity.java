/*
 * Splash screen that waits for both a one-second delay and the client connection, then asks for
 * runtime permissions and, once they are granted, routes to the guide, login or navigation screen.
 * onCreate records the launch extras and the current connection state, registers for events and
 * schedules the delay. Whichever of the delay and the connect event comes last issues the
 * permission request. Permission results arrive through the PermissionHelper callbacks or
 * onActivityResult, and each path leads to routeByUserStatus, which starts the next screen and
 * finishes this one. connected, delayDone and autoLoginPending are shared by the handler, the
 * event callback and the routing code.
 */
package com.ralredor.lovebirds.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.notifyservice.NotifyService;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.login.LoginActivity;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.PermissionHelper;
import com.ralredor.lovebirds.util.UserPreferences;

import java.util.Arrays;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity implements PermissionHelper.PermissionCallback, EventCenter.EventListener {

    private Handler handler;


    /**
     * These two flags form a gate: the permission request is made only after both are true.
     */
    private boolean connected;
    private boolean delayDone;

    /**
     * The same array is requested, checked again in onActivityResult and listed in the denial
     * dialog.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
    };

    private final int splashDelay = 1000;
    private int chatType = 0;
    private UserInfo userInfo;
    /**
     * -1 means no person id was supplied; only chatType 2 in onCreate overwrites it.
     */
    private long personId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        int type = getIntent().getIntExtra("type", 0);
        // Reset to false on every creation so an earlier launch's value is not kept; only type 100
        // sets it back to true.
        UserPreferences.getInstance().putBoolean(UserPreferences.isOutsideIn, false);
        if (type == 100) {
            UserPreferences.getInstance().putBoolean(UserPreferences.isOutsideIn, true);
        }
        chatType = 0;
        if (getIntent() != null) {
            // chatType 1 carries a UserInfo extra and chatType 2 a person id; other values read no
            // extra.
            chatType = getIntent().getIntExtra("com.ralredor.lovebirds.chat.type", 0);
            if (chatType == 1) {
                userInfo = getIntent().getParcelableExtra("com.ralredor.lovebirds.chat.userinfo");
            } else if (chatType == 2) {
                // A missing extra gives 0 here, not -1.
                personId = getIntent().getLongExtra("persion_id", 0);
            }
        }
        Logger.log("WelCome", "onCreate:type=" + chatType);

        // Captured up front so that, if the client is already connected, the delayed runnable can
        // request permissions without waiting for an event.
        connected = ClientUtils.getInstance().isConnect();
        delayDone = false;

        EventCenter.getInstance().register(this, 129L);

        // Pushed so that ActivityStack.finishAll or exitApp can finish this screen; onDestroy
        // removes it again.
        ActivityStack.getInstance().push(this);

        setContentView(R.layout.main);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set before connected is checked, so a connect event that arrives later sees the
                // delay as done and makes the request itself.
                delayDone = true;
                if (connected) {
                    PermissionHelper.with(WelcomeActivity.this)
                            .requestCode(123)
                            .permissions(permissions)
                            .rationale(getString(R.string.rationale_camera_audio))
                            .request();

                }
            }
        }, splashDelay);

        addMenuKeyFlag();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 16061 every permission is checked again: if all are granted, routing
        // continues; otherwise the settings dialog is shown again.
        if (requestCode == 16061) {
            //权限
            if (PermissionHelper.hasPermissions(WelcomeActivity.this, permissions)) {
                routeByUserStatus();
            } else {
                PermissionHelper.showPermissionDialog(WelcomeActivity.this, "趣友所必须的权限被拒绝，请进入手机设置界面，允许趣友所需要的权限", R.string.setting_page_title, R.string.page_char_msg_cancel, Arrays.asList(permissions));

            }
        }

    }

    public void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older releases skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so that PermissionHelper can call onPermissionsGranted or onPermissionsDenied
        // on this activity.
        PermissionHelper.onRequestPermissionsResult(WelcomeActivity.this, requestCode, permissions, grantResults);
    }

    private void addMenuKeyFlag() {
        try {
            // The flag is read by reflection, so it is added only where WindowManager.LayoutParams
            // still has the field; otherwise the exception is logged and startup continues.
            getWindow().addFlags(WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY").getInt(null));
        } catch (NoSuchFieldException e) {
            Logger.log("showMenuKey " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.log("showMenuKey " + e.getMessage());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.log("MainActivity onRestart...");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.log("MainActivity onStart...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("MainActivity onResume...");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log("MainActivity onPause...");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // This undoes the registration from onCreate before the activity leaves ActivityStack.
        EventCenter.getInstance().unregister(this);
        Logger.log("MainActivity onDestroy...");
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(EventMessage msg) {
        long id = msg.getId();
        if (id == 128L) {
            Logger.log("Welcome", "ipc connect result");
            // Type 0 means success; any other type restarts the message service and starts
            // NotifyService, and the permission request then waits for a later success event.
            if (msg.getType() == 0) {
                Logger.log("Welcome", "ipc connect IPC_SUCCESS");

                // The state is read again from ClientUtils instead of being set to true, so the
                // gate follows the client's own report.
                connected = ClientUtils.getInstance().isConnect();
                // If the delay has not finished yet, the delayed runnable makes the request
                // instead.
                if (delayDone) {
                    Logger.log("WelcomeActivity bind LocalService");
                    PermissionHelper.with(WelcomeActivity.this)
                            .requestCode(123)
                            .permissions(permissions)
                            .rationale(getString(R.string.rationale_camera_audio))
                            .request();
                }
            } else {
                Logger.log("Welcome", "ipc connect IPC_FAIL");
                Intent intent = new Intent("com.ralredor.lovebirds.msgServiceCore");
                // setPackage makes the service intent explicit, which Android requires for
                // starting services.
                intent.setPackage("com.ralredor.lovebirds");
                // Stopping before starting forces the service to begin again from a fresh start.
                stopService(intent);
                startService(intent);

                Intent intentNotify = new Intent(this, NotifyService.class);
                Logger.log("WelcomeActivity bind LocalService");
                startService(intentNotify);
            }
        } else if (id == 1L) {
            Logger.log("WEL" + msg.getType());
            // The flag is set only when auto-login is on and the type is 2; routeByUserStatus
            // reads it for statuses 2 and 3 and clears it after use.
            if (ClientUtils.getInstance().isAutoLogin() && msg.getType() == 2) {
                autoLoginPending = true;
            }
        }
    }

    private boolean autoLoginPending = false;

    private void routeByUserStatus() {
        // The guide wins over every status while key_isGuide is true, which is its default, so
        // without a stored value the guide is shown and this screen finishes.
        if (ClientUtils.getInstance().getSharedPrefsBool("key_isGuide", true)) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {

            // Status 1 opens navigation with auto-login and login without it; statuses 2 and 3
            // open login when autoLoginPending is set and navigation otherwise; status 0 opens
            // login with extra_login false; any other status opens login with extra_login true.
            int status = ClientUtils.getInstance().getUserStatus();
            boolean bIsLoverType = ClientUtils.getInstance().getSharedPrefsBool("key_islover", false);
            Log.d("MainActivity", "userstatus: " + status);
            switch (status) {
                case 1:
                    Logger.log("WelCome", "HTTP_REGISTED");
                    if (ClientUtils.getInstance().isAutoLogin()) {
                        // When key_islover is true, this branch starts no activity, but finish()
                        // below still runs.
                        if (!bIsLoverType) {
                            Logger.log("WelCome", "isAutoLogin");
                            Intent intent = new Intent(this, NavigateActivity.class);

                            // chatType 0 starts navigation with no extras; 1 and 2 forward their
                            // extras only when present (chatType 2 with personId 42 passes type 2
                            // and id 42); any other chatType starts nothing.
                            if (chatType == 0) {
                                startActivity(intent);
                            } else if (chatType == 1) {
                                if (userInfo != null) {
                                    intent.putExtra("com.ralredor.lovebirds.chat.type", chatType);
                                    intent.putExtra("com.ralredor.lovebirds.chat.userinfo", userInfo);
                                    startActivity(intent);
                                } else {
                                    startActivity(intent);
                                }
                            } else if (chatType == 2) {
                                if (personId != -1) {
                                    intent.putExtra("com.ralredor.lovebirds.chat.type", chatType);
                                    intent.putExtra("persion_id", personId);
                                    startActivity(intent);
                                } else {
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        Logger.log("WelCome", "isAutoLogin type 3");
                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        intent.putExtra("extra_login", true);
                        startActivity(intent);
                    }

                    break;
                case 2:
                case 3:
                    if (!bIsLoverType) {
                        // The pending flag from an auto-login event sends the user to login once,
                        // then is cleared so a later routing goes to navigation.
                        if (autoLoginPending) {
                            Logger.log("WelCome", "isAutoLogin type 3");
                            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                            intent.putExtra("extra_login", true);
                            startActivity(intent);
                            autoLoginPending = false;
                        } else {
                            Intent intent = new Intent(this, NavigateActivity.class);
                            if (chatType == 0) {
                                startActivity(intent);
                            } else if (chatType == 1) {
                                if (userInfo != null) {
                                    intent.putExtra("com.ralredor.lovebirds.chat.type", chatType);
                                    intent.putExtra("com.ralredor.lovebirds.chat.userinfo", userInfo);
                                    startActivity(intent);
                                } else {
                                    startActivity(intent);
                                }
                            } else if (chatType == 2) {
                                if (personId != -1) {
                                    intent.putExtra("com.ralredor.lovebirds.chat.type", chatType);
                                    intent.putExtra("persion_id", personId);
                                    startActivity(intent);
                                } else {
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                    break;
                case 0:
                    Logger.log("WelCome", "HTTP_UNREGIST");
                    Intent intent = new Intent();
                    intent.putExtra("extra_login", false);
                    intent.setClass(WelcomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    break;
                default:
                    Logger.log("WelCome", "default");
                    intent = new Intent();
                    intent.setClass(WelcomeActivity.this, LoginActivity.class);
                    intent.putExtra("extra_login", true);
                    startActivity(intent);
                    break;

            }
            // Runs after every status branch, so this screen always leaves the back stack,
            // whichever target was started.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the chatType saved in onCreate is logged; the new intent's extras are not read, so
        // nothing is routed again.
        Logger.log("WelCome", "onNewIntent:type=" + chatType);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This is the normal way into routing after the PermissionHelper request succeeds.
        routeByUserStatus();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The dialog lists only the denied permissions, unlike onActivityResult, which passes the
        // whole array.
        PermissionHelper.showPermissionDialog(WelcomeActivity.this, "趣友所必须的权限被拒绝，请进入手机设置界面，允许趣友所需要的权限", R.string.setting_page_title, R.string.page_char_msg_cancel, perms);
    }
}
