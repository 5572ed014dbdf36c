/*
 * Checks that logging in also opens an HK platform session through AccountManager against the test
 * server. With a session, it answers camera urls and device accounts. A refusal leaves no session
 * but keeps the platform's reason, and a camera leaf click builds the play intent from both.
 */
package com.oblevia.monitorqidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hikvision.vmsnetsdk.DeviceInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.oblevia.monitorqidi.client.AccountManager;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PlatformTest extends ServerTestCase {

	/**
	 * Waits until any activity is queued, without checking which one.
	 */
	private LoginActivity login(String user, String password) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.home_login_user)).setText(user);
		((EditText) login.findViewById(R.id.home_login_pwd)).setText(password);
		login.findViewById(R.id.home_login_button).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(login).peekNextStartedActivity() != null;
			}
		});
		return login;
	}

	@Test
	public void loginLogsTheHkPlatformIn() throws Exception {
		login("demo_user", "PASSWORD_PLACEHOLDER");
		AccountManager manager = AccountManager.getInstance();
		assertTrue(manager.getHKLoginState());
		// the session is this server's: it answers for a camera and a device
		assertEquals(streamUrl("1001"), manager.getHKCameraUrl("1001"));
		// D01 is known to the server and D77 is not.
		assertTrue(manager.getDeviceInfo("D01", new DeviceInfo()));
		assertFalse(manager.getDeviceInfo("D77", new DeviceInfo()));
	}

	@Test
	public void refusedPlatformLeavesNoSessionAndKeepsItsReason() throws Exception {
		// This account passes the app login, since login() sees an activity started, but the
		// platform refuses it.
		login("second_user", "second_pass");
		assertEquals("user or password refused", VMSNetSDK.getInstance().getLastErrorDesc());
		assertNull(AccountManager.getInstance().getHKCameraUrl("1009"));
	}

	@Test
	public void hkCameraStartsPlayActivityThroughTheManifestAction() throws Exception {
		final NodeListActivity tree = openTree(new Intent());
		click(tree, "总部");
		// its "t" has no device part: it opens nothing
		click(tree, "仓库摄像机");
		click(tree, "大门");
		click(tree, "大门摄像机1");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(tree).peekNextStartedActivity() != null;
			}
		});
		Intent play = shadowOf(tree).getNextStartedActivity();
		// Only one activity was started, so the 仓库摄像机 click opened nothing.
		assertNull(shadowOf(tree).getNextStartedActivity());
		// Resolving through the package manager checks that the manifest maps this intent to
		// PlayActivity, whatever the intent names.
		assertEquals(PlayActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(play, 0).activityInfo.name);
		assertEquals(streamUrl("1001"), play.getStringExtra("play_url"));
		assertEquals("大门摄像机1", play.getStringExtra("play_title"));
		// User and password are the ones the platform gives for the camera's device.
		assertEquals("d01_admin", play.getStringExtra("play_user_name"));
		assertEquals("d01_pass", play.getStringExtra("play_password"));
	}
}
