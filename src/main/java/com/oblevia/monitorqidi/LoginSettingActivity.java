/*
 * Edits a server host:port that is stored through LocalSettingUtils, and builds the WebService URL
 * from it. getServiceUrl is static, so it can be called without this screen being open.
 */
package com.oblevia.monitorqidi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.oblevia.monitorqidi.tools.LocalSettingUtils;

public class LoginSettingActivity extends Activity implements View.OnClickListener{
	// 保存服务器地址(host:port)的键
	private static final String KEY_SERVER_ADDRESS = "server_address";
	
	private View backButton;
	private View saveButton;
	private EditText addressEdit;

	// 保存了服务器地址时, 两个WebService调用都发往它; 否则用给定的url
	public static String getServiceUrl(String url) {
		String address = LocalSettingUtils.getStringValue(KEY_SERVER_ADDRESS);
		return address == null ? url : "http://" + address + "/OutWebService/HKClientService.asmx";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_setting_layout);
		init();
	}

	private void init() {
		backButton = findViewById(R.id.login_setting_back);
		saveButton = findViewById(R.id.login_setting_save);
		addressEdit = (EditText) findViewById(R.id.login_setting_address);
		addressEdit.setText(LocalSettingUtils.getStringValue(KEY_SERVER_ADDRESS));
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_setting_back:
			finish();
			break;
		
		case R.id.login_setting_save:
			Log.d("sava","click save");
			String address = addressEdit.getText().toString().trim();
			// Blank or whitespace-only input is ignored, so the earlier address stays stored; this
			// screen cannot clear it. Saving does not close the screen.
			if (address.length() > 0) {
				LocalSettingUtils.putStringValue(KEY_SERVER_ADDRESS, address);
			}
			break;
		}
	}
}
