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
	private MyBaseActiviy_Broad oBaseActiviy_Broad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before a subclass calls setContentView, which happens after super.onCreate
		// returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题

		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		oBaseActiviy_Broad = new MyBaseActiviy_Broad();

		// Every subclass registers for this action. Sending it with closeAll=1 finishes all live
		// activities at once.
		IntentFilter intentFilter = new IntentFilter(
				"com.nordavex.toys.ui.BaseActivity");

		//注册广播
		registerReceiver(oBaseActiviy_Broad, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// This pairs with the registration in onCreate, one receiver per activity instance.
		super.onDestroy();
		//取消注册广播
		unregisterReceiver(oBaseActiviy_Broad);
	}

	/**
	 * 广播接收器，用来接收关闭activiy的广播，实现关闭全部activity
	 *
	 */
	public class MyBaseActiviy_Broad extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			// A missing extra defaults to 0, so the broadcast is ignored.
			int i = intent.getIntExtra("closeAll", 0);

			if (i == 1) {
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
