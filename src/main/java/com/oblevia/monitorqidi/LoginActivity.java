/*
 * Collects a user name and password, stores them in MonitorApp, and runs QidiLoginTask behind a
 * spinner dialog. When onLoginReturned receives a non-empty platform list it opens
 * NodeListActivity. A separate settings view opens LoginSettingActivity so the server address can
 * be changed before logging in. The dialog is created in login and dismissed in the callback, so
 * the callback relies on login having run first.
 */
package com.oblevia.monitorqidi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevia.monitorqidi.client.QidiLoginTask;
import com.oblevia.monitorqidi.types.PlatformInfo;

import java.util.ArrayList;

// 登录activity类
public class LoginActivity extends Activity implements QidiLoginTask.QidiLoginCallback {
	
	
	private EditText userEdit;
	private EditText pwdEdit;
	private Button loginButton;
	/**
	 * Replaced on every login call; onLoginReturned dismisses whichever dialog was created last.
	 */
	private ProgressDialog mDialog;
	private View loginSetting;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		init();
	}

	// 处理登录过程
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String user = userEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();
			
			login(user,pwd);
		}
	};
	
	// 执行登录(联网检查)任务并显示等待界面
	private void login(String user, String pwd) {
		String [] params = new String[]{user,pwd};
		// Storing the credentials before the task runs lets NodeListActivity log in again with the
		// same values read back from MonitorApp.
		MonitorApp.setQidiLoginParams(params);
		QidiLoginTask task = new QidiLoginTask(this, this);
		task.execute(params);
		mDialog = new ProgressDialog(this);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		// The custom layout is applied after show(), and the message view is looked up in the
		// dialog window afterwards, so the lookup must follow setContentView.
		mDialog.setContentView(R.layout.progress_dlg);
		TextView tv = (TextView) mDialog.getWindow().findViewById(R.id.message);
		tv.setText(R.string.home_loginning);
	}

	// 初始化函数
	private void init() {
		userEdit = (EditText) findViewById(R.id.home_login_user);
		pwdEdit = (EditText) findViewById(R.id.home_login_pwd);
		loginButton = (Button) findViewById(R.id.home_login_button);
		loginButton.setOnClickListener(mOnClickListener);

		// 点击三个点的获取服务器地址
		loginSetting = findViewById(R.id.login_setting);
		loginSetting.setOnClickListener(mSettingOnClickListener);
		userEdit.setText("demo_user");
		pwdEdit.setText("PASSWORD_PLACEHOLDER");
		
	}

	// 设置服务器地址处理
	private View.OnClickListener mSettingOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LoginActivity.this,LoginSettingActivity.class);
			startActivity(intent);
		}
	};
	
	// 登录(联网检查)任务完成时的回调函数
	@Override
	public void onLoginReturned(ArrayList<PlatformInfo> plist) {
		mDialog.dismiss();
		// On a null or empty list the dialog is gone and the user stays on this screen with no
		// message.
		if (plist!=null && plist.size()!=0){
			// 进入树型节点界面
			Intent intent = new Intent(this,NodeListActivity.class);
			startActivity(intent);
		}
		
	}
}
