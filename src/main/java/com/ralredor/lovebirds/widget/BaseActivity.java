/*
 * Acts as the base class that app screens extend, holding shared lifecycle handling and helpers.
 * onCreate registers the activity in ActivityStack and, if the client is not connected, opens
 * WelcomeActivity and finishes the stacked activities. onStop and onStart together apply the entry
 * password: when the app goes to the background, a shared-preference flag is set, and the next
 * start of any other screen opens SettingJoinPwdActivity. It also reports resume and pause to
 * analytics, wraps the context for Calligraphy fonts, and offers loading and custom dialogs,
 * bar-height helpers and EventCenter timer registration.
 */
package com.ralredor.lovebirds.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.ActivityStack;
import com.ralredor.lovebirds.ui.WelcomeActivity;
import com.ralredor.lovebirds.ui.login.LoginActivity;
import com.ralredor.lovebirds.ui.setting.SettingJoinPwdActivity;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;

import java.lang.reflect.Field;

import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity implements EventCenter.EventListener {
	/**
	 * Created only on the connected path of onCreate, so it stays null otherwise.
	 */
	protected CompositeSubscription subscriptions;

	protected LoadingDialog loadingDialog = null;
    /**
     * Guards the EventCenter registration so that startTimer and stopTimer each act once per
     * cycle.
     */
    private boolean timerRunning = false;

	@Override protected void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().push(this);
		// With no connection, super.onCreate still runs, as Android requires, but with null so
		// that no saved state is restored. This activity was pushed just before, so it is in the
		// stack that finishAll handles.
		if(!ClientUtils.getInstance().getIsConnect()) {
			super.onCreate(null);
			Logger.log("BaseActivity requestFeature FEATURE_NO_TITLE");
			Intent intent = new Intent(this, WelcomeActivity.class);
			startActivity(intent);
			Logger.log("finishAllActivity");
			ActivityStack.getInstance().finishAll();
		} else {
			Logger.log("BaseActivity requestFeature FEATURE_NO_TITLE11111");
			super.onCreate(savedInstanceState);
			Log.d("BaseActivity", "onCreate: " + this.getClass().getSimpleName());
			subscriptions = new CompositeSubscription();
		}
    }

	@Override
	protected void onStart() {
		super.onStart();
		boolean isSet   =   ClientUtils.getInstance().getSharedPrefsBool("setting_joinpwd_isset_true", false);
		// The password screen opens only when a password is set (default false) and the need-input
		// flag is true (default true).
		boolean fromBack =  ClientUtils.getInstance().getSharedPrefsBool("setting_joinpwd_need_input", true);

		// LoginActivity and the password screen itself never trigger the password screen.
		if(!(this instanceof LoginActivity) && !(this instanceof SettingJoinPwdActivity)) {
			if(isSet && fromBack) {
				Intent intent = new Intent(this, SettingJoinPwdActivity.class);
				intent.putExtra("pwd_type", 0);

				startActivity(intent);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// 设置了进入密码时，标记下次需要重新输入密码
		if((this instanceof LoginActivity) || Logger.isAppForeground(this) || !ClientUtils.getInstance().getSharedPrefsBool("setting_joinpwd_isset_true", false))
			return;

		ClientUtils.getInstance().setSharedPrefsBool("setting_joinpwd_need_input", true);


	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("name", "onResume: " + this.getClass().getName());
		MobclickAgent.onResume(this);
		LBAppliction.setInBackground(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		LBAppliction.setInBackground(true);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
	protected void onDestroy() {
		// Null on the not-connected path of onCreate.
		if (subscriptions != null) {
			subscriptions.clear();
		}
        ActivityStack.getInstance().remove(this);
        // Unregisters from EventCenter if startTimer was called, so this activity is not kept
        // registered after it is destroyed.
        stopTimer();
		super.onDestroy();
	}

	/**
	 * Creates one LoadingDialog lazily and reuses it, updating only its message on later calls.
	 */
	public void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setMessage(msg);
		loadingDialog.show();
	}

	public void showLoadingRes(int msgRes) {
		showLoading(getResources().getString(msgRes));
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onEvent(EventMessage message) {

	}

	/**
	 * On KitKat and later this makes the status bar translucent. When addStatusBarView is true,
	 * the layout must contain R.id.status_bar_content, which is resized to the status bar height
	 * and filled with colour.
	 */
	public void setStatusBarTint(boolean addStatusBarView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = getWindow();
			win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if(addStatusBarView) {
				View view = findViewById(R.id.status_bar_content);
				view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				                                                   getStatusBarHeight()));
				view.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected int getNavigationBarHeight() {
		int height = 0;

		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int withoutNavigationBarHeight = metrics.heightPixels;

		getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int withNavigationBarHeight = metrics.heightPixels;

		//navigation bar exists only if withNavigationBarHeight > withoutNavigationBarHeight
		if( withNavigationBarHeight > withoutNavigationBarHeight ) {
			height = withNavigationBarHeight - withoutNavigationBarHeight;
		}

		return height;
	}

	/**
	 * Reads the platform's internal status_bar_height resource id by reflection and converts it to
	 * pixels. Returns 0 below KitKat or if the lookup fails.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int resourceId;
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				resourceId = Integer.parseInt(field.get(obj).toString());
				result = getResources().getDimensionPixelSize(resourceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Any null text hides its view, and an iconRes of 0 or less hides the icon. When no button
	 * title is given, the bottom divider becomes INVISIBLE, so it keeps its space.
	 */
	public Dialog showDialog(int iconRes, String title, String message, String leftBtnTitle, String middleBtnTitle, String rightBtnTitle) {
		Dialog dialog = new Dialog(this, R.style.IDialog);
		dialog.setContentView(R.layout.clue_dialog);
		dialog.setCanceledOnTouchOutside(true);
		TextView tv_title = (TextView) dialog.findViewById(R.id.title);
		if (title == null) {
			tv_title.setVisibility(View.GONE);
		} else {
			tv_title.setText(title);
		}
		ImageView iv_icon = (ImageView) dialog.findViewById(R.id.icon);
		if (iconRes > 0) {
			iv_icon.setBackgroundResource(iconRes);
		} else {
			iv_icon.setVisibility(View.GONE);
		}
		TextView tv_message = (TextView) dialog.findViewById(R.id.message);
		if (message == null) {
			tv_message.setVisibility(View.GONE);
		} else {
			tv_message.setVisibility(View.VISIBLE);
			tv_message.setTextSize(17);
			tv_message.setTextColor(getResources().getColor(R.color.color_f45092));
			tv_message.setText(message);
		}
		ImageView ivBottom = (ImageView) dialog.findViewById(R.id.message_bottom_line);
		Button btnLeft = (Button) dialog.findViewById(R.id.btnLeft);
		if (leftBtnTitle == null) {
			btnLeft.setVisibility(View.GONE);
		} else {
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setText(leftBtnTitle);
		}
		Button btnRight = (Button) dialog.findViewById(R.id.btnRight);
		if (rightBtnTitle == null) {
			btnRight.setVisibility(View.GONE);
		} else {
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setText(rightBtnTitle);
		}
		Button btnMiddle = (Button) dialog.findViewById(R.id.btnMid);
		if (middleBtnTitle == null) {
			btnMiddle.setVisibility(View.GONE);
		} else {
			btnMiddle.setVisibility(View.VISIBLE);
			btnMiddle.setText(middleBtnTitle);
		}
		if (leftBtnTitle == null && middleBtnTitle == null && rightBtnTitle == null) {
			ivBottom.setVisibility(View.INVISIBLE);
		}
		dialog.show();


		// After show(), the dialog window is widened to the full display width.
		Display display = getWindowManager().getDefaultDisplay();
		android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = display.getWidth();
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	/**
	 * Wraps the base context with Calligraphy so its fonts apply to views inflated in this
	 * activity.
	 */
	@Override protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

    //register with EventCenter
    public void startTimer(long delay) {
        if (!timerRunning) {
            timerRunning = true;
            EventCenter.getInstance().register(this, delay);
        }
    }

    //unregister from EventCenter
    public void stopTimer() {
        if (timerRunning) {
            timerRunning = false;
            EventCenter.getInstance().unregister(this);
        }
    }

    /**
     * For request code 100, a successful result opens the Bluetooth chooser through ToastUtils,
     * and any other result shows a short toast saying that turning on Bluetooth was refused.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                ToastUtils.openBluetoothChooser(this);
            } else {
                Toast.makeText(this, "开启蓝牙被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
