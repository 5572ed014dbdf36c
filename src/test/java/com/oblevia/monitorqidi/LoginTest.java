/*
 * Drives the login flow against the test server that ServerTestCase starts. The settings screen
 * changes the saved server address, and login then uses that address. A refused password closes
 * the progress dialog without leaving the screen.
 */
package com.oblevia.monitorqidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.oblevia.monitorqidi.tools.LocalSettingUtils;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends ServerTestCase {

	@Test
	public void savedAddressIsWhereLoginGoes() throws Exception {
		// a server address that nobody answers, then the stand-in's, typed into the settings screen
		LocalSettingUtils.putStringValue("server_address", "127.0.0.1:1");
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_setting).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(LoginSettingActivity.class.getName(), intent.getComponent().getClassName());

		LoginSettingActivity setting = Robolectric.buildActivity(LoginSettingActivity.class, intent).setup().get();
		EditText address = (EditText) setting.findViewById(R.id.login_setting_address);
		assertEquals("127.0.0.1:1", address.getText().toString());
		// An empty address is not saved; the old one stays.
		address.setText("");
		setting.findViewById(R.id.login_setting_save).performClick();
		assertEquals("127.0.0.1:1", LocalSettingUtils.getStringValue("server_address"));
		// This is the test server's real port; without saving it, the login below would go to port
		// 1 and fail.
		address.setText("127.0.0.1:" + server.getPort());
		setting.findViewById(R.id.login_setting_save).performClick();
		setting.findViewById(R.id.login_setting_back).performClick();
		assertTrue(setting.isFinishing());

		// The login answer arrives on a background thread, so waitFor idles the main looper until
		// an activity is queued.
		login.findViewById(R.id.home_login_button).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(login).peekNextStartedActivity() != null;
			}
		});
		assertEquals(NodeListActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The latest dialog is the login spinner, which a successful login must dismiss.
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void wrongPasswordClosesTheSpinnerAndStays() throws Exception {
		// Only the password is changed; the user field keeps what the activity fills in.
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.home_login_pwd)).setText("wrong");
		login.findViewById(R.id.home_login_button).performClick();
		// The spinner is up straight after the click, before any answer arrives.
		final Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !spinner.isShowing();
			}
		});
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(!login.isFinishing());
	}
}
