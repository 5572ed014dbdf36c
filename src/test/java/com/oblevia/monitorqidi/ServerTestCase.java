/*
 * Base for the tests that need the app's server. Before each test, the test server starts on port
 * 0, which picks a free port; its address is saved as server_address and the demo login params are
 * set. After each test the server stops. The helpers drive Robolectric's main looper while
 * background threads talk to the server.
 */
package com.oblevia.monitorqidi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.oblevia.monitorqidi.tools.LocalSettingUtils;
import com.oblevia.monitorqidi.ui.PointContentItem;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

// Starts the stand-in server on a free port and points the app's server address setting at it.
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer(0);
		LocalSettingUtils.putStringValue("server_address", "127.0.0.1:" + server.getPort());
		// as the login screen leaves them for the tree
		MonitorApp.setQidiLoginParams(new String[]{"demo_user", "PASSWORD_PLACEHOLDER"});
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected String streamUrl(String cameraId) {
		return "http://127.0.0.1:" + server.getPort() + "/stream/" + cameraId;
	}

	// Runs the main looper until the condition holds; background work runs on real threads.
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Ten seconds in all, checked every 20 ms. The looper is idled before each check so that
		// results posted from background threads get delivered.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws, which is what ends the loop on timeout.
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}

	// NodeListActivity once it has logged in and shows the root level of the tree.
	protected NodeListActivity openTree(Intent intent) throws Exception {
		final NodeListActivity activity = Robolectric.buildActivity(NodeListActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A non-empty adapter means the root level has arrived; a tree with no root nodes
				// would time out here.
				return list(activity).getAdapter().getCount() > 0;
			}
		});
		return activity;
	}

	protected static ListView list(NodeListActivity activity) {
		return (ListView) activity.findViewById(R.id.sample_listview);
	}

	protected static void click(NodeListActivity activity, String name) {
		ListView list = list(activity);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every row must be a PointContentItem, and only the level on show is searched.
			if (name.equals(((PointContentItem) list.getAdapter().getItem(i)).name)) {
				// No row view is passed; the position doubles as the id, as SampleAdapter's
				// getItemId gives.
				list.performItemClick(null, i, i);
				return;
			}
		}
		fail(name + " is not listed");
	}
}
