/*
 * Robolectric checks of the manifest's launcher entry and the demo login it opens with. They also
 * check that FavoriteManager keeps favourite points in MonitorApp's shared preferences, with each
 * url under a key that carries the slot number.
 */
package com.oblevia.monitorqidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.oblevia.monitorqidi.local.FavoriteManager;
import com.oblevia.monitorqidi.types.PointInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void launcherIsLoginWithTheDemoAccount() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.oblevia.monitorqidi");
		// found.get(0) takes the first match, so another launcher activity listed ahead of
		// LoginActivity would fail this check.
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);

		// setup() runs create, start and resume, so the fields hold what LoginActivity fills in by
		// itself.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, main).setup().get();
		assertTrue(login.getApplication() instanceof MonitorApp);
		assertEquals("demo_user", ((EditText) login.findViewById(R.id.home_login_user)).getText().toString());
		assertEquals("PASSWORD_PLACEHOLDER", ((EditText) login.findViewById(R.id.home_login_pwd)).getText().toString());
	}

	@Test
	public void favoritesKeepFourSlotsInTheAppPreferences() {
		PointInfo point = new PointInfo();
		point.name = "大门摄像机1";
		point.id = "01001";
		point.url = "http://127.0.0.1:8070/stream/1001";
		point.duser = "admin";
		point.dpwd = "12345";
		// Slot 3 is accepted, and every field of the point survives the round trip.
		FavoriteManager.getInstance().setFavPoint(point, 3);

		assertEquals(point.url, MonitorApp.getSharedPreferences().getString("favorite_url3", null));
		PointInfo kept = FavoriteManager.getInstance().getFavPoint(3);
		assertEquals(point.name, kept.name);
		assertEquals(point.id, kept.id);
		assertEquals(point.url, kept.url);
		assertEquals(point.duser, kept.duser);
		assertEquals(point.dpwd, kept.dpwd);
		// Slot 4, like -1, is refused: writing stores nothing and reading gives null.
		FavoriteManager.getInstance().setFavPoint(point, 4);
		assertNull(MonitorApp.getSharedPreferences().getString("favorite_url4", null));
		assertNull(FavoriteManager.getInstance().getFavPoint(4));
		assertNull(FavoriteManager.getInstance().getFavPoint(-1));
	}
}
