package com.oblevia.monitorqidi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Server address settings screen opened from the login screen; the back button returns there by
 * finishing this activity.
 */
public class LoginSettingActivity extends Activity implements View.OnClickListener{
	
	private View backButton;
	private View saveButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_setting_layout);
		init();
	}

	private void init() {
		backButton = findViewById(R.id.login_setting_back);
		saveButton = findViewById(R.id.login_setting_save);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener and are told apart by view id.
		switch (v.getId()) {
		case R.id.login_setting_back:
			finish();
			break;
		
		case R.id.login_setting_save:
			Log.d("sava","click save");
			break;
		}
	}
}
