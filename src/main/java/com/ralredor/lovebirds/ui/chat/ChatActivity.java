/*
 * Hosts the chat screen for one counterpart user. The UserInfo comes from the launching intent, or
 * from saved state when the intent has none, and the screen then shows a new ChatTabFragment.
 * onResume sends the counterpart's id to the SDK client with 0, and onStop sends 1 with -1.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseActivity;

public class ChatActivity extends BaseActivity implements View.OnClickListener, EventCenter.EventListener {


	/** 当前用户与对方聊天的对象 */
	public UserInfo userInfo;


	private PowerManager.WakeLock wakeLock;
	private boolean wakeLockHeld = false;

	private static final String USER_INFO = "com.ralredor.lovebirds.chat.userinfo";


	/**
	 * Saves userInfo for onCreate and drops the saved support fragment state, so a restore does
	 * not bring back an old fragment beside the ChatTabFragment that onCreate always adds.
	 */
	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(USER_INFO, userInfo);
		if(outState != null) {
			outState.remove("android:support:fragments");
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("ChatActivity onCreate");
		// The intent extra takes precedence; the saved bundle is read only when the intent has
		// none.
		userInfo = getIntent().getParcelableExtra(USER_INFO);
		if(userInfo == null) {
			userInfo = savedInstanceState.getParcelable(USER_INFO);
		}
		setContentView(R.layout.activity_chat);
		Point size = new Point();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
		ChatTabFragment fragment = new ChatTabFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
	}

	/**
	 * wakeLockHeld guards the release, so calling this twice releases only once.
	 */
	public void releaseWakeLock() {
		if(wakeLockHeld && wakeLock != null) {
			wakeLockHeld = false;
			wakeLock.release();
		}
	}

	@Override protected void onStop() {
		super.onStop();
		ClientUtils.getInstance().sendSeviceNotify(1, -1L);
		releaseWakeLock();
	}

	/**
	 * userInfo must already be set by onCreate, since its userId is sent on every resume.
	 */
	@Override protected void onResume() {
		super.onResume();
		// 设置当前服务目标用户
		ClientUtils.getInstance().sendSeviceNotify(0,
				userInfo.userId);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		Logger.log("ChatActivity onDestroy");
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override public void onEvent(EventMessage event) {
	}
}
