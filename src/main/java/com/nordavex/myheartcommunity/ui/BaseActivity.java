/*
 * Base for the app's activities: each hides its title and action bar and, while alive, listens for
 * a broadcast with a fixed action. A broadcast carrying the int extra "closeAll" set to 1 makes
 * every live subclass instance finish, which lets the whole stack be closed at once. Subclasses
 * must implement the three setup methods, which this class declares but never calls itself.
 */
package com.nordavex.myheartcommunity.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity {
	private MyApplication application;
	private CloseAllReceiver closeAllReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so subclasses need to call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题

		// getSupportActionBar returns null when the theme has no action bar, hence the check.
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		closeAllReceiver = new CloseAllReceiver();

		// Senders must use exactly this action string; each instance registers here and
		// unregisters in onDestroy, so only live activities react.
		IntentFilter intentFilter = new IntentFilter(
				"com.nordavex.toys.ui.BaseActivity");

		//注册广播
		registerReceiver(closeAllReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消注册广播
		unregisterReceiver(closeAllReceiver);
	}

	/**
	 * 广播接收器，用来接收关闭activiy的广播，实现关闭全部activity
	 *
	 */
	public class CloseAllReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Defaults to 0 when the extra is absent, so a broadcast without "closeAll" finishes
			// nothing.
			int closeAll = intent.getIntExtra("closeAll", 0);

			if (closeAll == 1) {
				finish();
			}
		}

	}

	public abstract void initHeader();

	public abstract void initWidget();

	public abstract void setWidgetState();

	public void showToast(String msg) {
		Toast.makeText(this, msg, 2000).show();
	}
}
