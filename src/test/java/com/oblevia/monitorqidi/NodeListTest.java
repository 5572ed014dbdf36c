/*
 * Walks NodeListActivity's tree as the test server serves it for the logged-in user. Regions open
 * their children, back climbs one level at a time, an unreachable server ends in an error dialog,
 * and a picker returns a camera's play url.
 */
package com.oblevia.monitorqidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.oblevia.monitorqidi.client.VideoPointTask;
import com.oblevia.monitorqidi.tools.LocalSettingUtils;
import com.oblevia.monitorqidi.ui.SampleAdapter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class NodeListTest extends ServerTestCase {

	// "name:icon" of each row as the list shows it
	private static String rows(NodeListActivity activity) {
		// Rows are built fresh with a null convertView, so the result does not depend on what the
		// list has on screen.
		ListAdapter adapter = list(activity).getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list(activity));
			ImageView icon = (ImageView) row.findViewById(R.id.point_icon);
			// The icon is read back as the drawable resource it was made from, giving
			// space-separated rows like 总部:<id>.
			rows.append(((TextView) row.findViewById(R.id.title)).getText()).append(':')
					.append(shadowOf(icon.getDrawable()).getCreatedFromResId()).append(' ');
		}
		return rows.toString().trim();
	}

	@Test
	public void treeOpensParentsAndBackClimbsToTheRootThenCloses() throws Exception {
		NodeListActivity activity = openTree(new Intent());
		int region = R.drawable.camera_list_region;
		assertEquals("总部:" + region + " 分部:" + region, rows(activity));
		click(activity, "总部");
		assertEquals("大门:" + region + " 仓库摄像机:" + R.drawable.camera_ball_online, rows(activity));
		click(activity, "大门");
		assertEquals("大门摄像机1:" + R.drawable.camera_ball_online + " 大门摄像机2:" + R.drawable.camera_ball_not_online,
				rows(activity));
		activity.onBackPressed();
		assertEquals("大门:" + region + " 仓库摄像机:" + R.drawable.camera_ball_online, rows(activity));
		// Each back press pops one level; only a press at the root finishes the activity.
		activity.onBackPressed();
		assertEquals("总部:" + region + " 分部:" + region, rows(activity));
		assertTrue(!activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unreachableServiceShowsTheErrorWhoseOkCloses() throws Exception {
		// Port 1 on the local host, where nothing listens.
		LocalSettingUtils.putStringValue("server_address", "127.0.0.1:1");
		NodeListActivity activity = Robolectric.buildActivity(NodeListActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(!activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog button's click is handled through a posted message, so the looper must idle
		// before finish shows.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		// the tree call alone fails: it answers with no tree
		final ArrayList<ArrayList<SampleAdapter.ContentItem>> answers = new ArrayList<ArrayList<SampleAdapter.ContentItem>>();
		// waitFor idles the main looper until the single answer is in; a failed tree call answers
		// null.
		new VideoPointTask(activity, new VideoPointTask.VideoPointCallback() {
			@Override
			public void onCompleted(ArrayList<SampleAdapter.ContentItem> clist) {
				answers.add(clist);
			}
		}).execute("demo_user", "PASSWORD_PLACEHOLDER");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return answers.size() == 1;
			}
		});
		assertNull(answers.get(0));
	}

	@Test
	public void treeIsTheLoggedInUsers() throws Exception {
		// Replaces the demo account set by ServerTestCase, so the root shows only this user's
		// region.
		MonitorApp.setQidiLoginParams(new String[]{"second_user", "second_pass"});
		assertEquals("二号园区:" + R.drawable.camera_list_region, rows(openTree(new Intent())));
	}

	@Test
	public void pickerReturnsTheLeafPlayUrl() throws Exception {
		// set_live_player makes the tree a picker: a camera click returns its url instead of
		// playing, even for the offline 大门摄像机2.
		NodeListActivity activity = openTree(new Intent().putExtra("set_live_player", true));
		click(activity, "总部");
		click(activity, "大门");
		click(activity, "大门摄像机2");
		assertTrue(activity.isFinishing());
		// Result code 0 is what PlayTest hands back to PlayActivity.
		assertEquals(0, shadowOf(activity).getResultCode());
		assertEquals(streamUrl("1002"), shadowOf(activity).getResultIntent().getStringExtra("play_url"));
	}
}
