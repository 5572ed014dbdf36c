/*
 * Exercises PlayActivity with real Live players reading the test server's stream. A camera is
 * picked in the tree, the activity is built from the intent that pick returns, and each channel's
 * state is read by reflection. The tests cover pause and resume, recording, a stream that cannot
 * be opened, screenshots, mute and extra views chosen through the picker.
 */
package com.oblevia.monitorqidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oblevia.monitorqidi.hk.Live;
import com.oblevia.monitorqidi.hk.LiveState;
import com.oblevia.monitorqidi.hk.MediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PlayTest extends ServerTestCase {

	// The camera's play intent as the tree gives it
	private Intent pick(Intent intent, String camera) throws Exception {
		final NodeListActivity tree = openTree(intent);
		click(tree, "总部");
		click(tree, "大门");
		click(tree, camera);
		// In normal mode a camera click starts an activity once the lookup is done, while in
		// picker mode it finishes the tree; waiting for either covers both.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(tree).peekNextStartedActivity() != null || tree.isFinishing();
			}
		});
		return tree.isFinishing() ? shadowOf(tree).getResultIntent() : shadowOf(tree).getNextStartedActivity();
	}

	private ActivityController<PlayActivity> play(Intent intent) {
		return Robolectric.buildActivity(PlayActivity.class, intent).setup();
	}

	private static LiveState state(PlayActivity activity, int channel) throws Exception {
		// Reads the private mLivePlayer array of Live by reflection; renaming that field or
		// changing its type breaks every state check here.
		Field players = PlayActivity.class.getDeclaredField("mLivePlayer");
		players.setAccessible(true);
		return ((Live[]) players.get(activity))[channel].GetState();
	}

	private static void waitForState(final PlayActivity activity, final int channel, final LiveState state) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// Requiring the progress bar to be gone as well waits for the activity's own
				// handling of the state, not just the player's.
				return state(activity, channel) == state
						&& activity.findViewById(R.id.progressBar).getVisibility() == View.GONE;
			}
		});
	}

	@Test
	public void playsOnOpenPauseStopsAndResumePlaysAgain() throws Exception {
		ActivityController<PlayActivity> controller = play(pick(new Intent(), "大门摄像机1"));
		PlayActivity activity = controller.get();
		assertEquals("大门摄像机1", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
		waitForState(activity, 0, LiveState.DISPLAY);
		controller.pause();
		// Pausing stops the player at once, so INIT needs no wait.
		assertEquals(LiveState.INIT, state(activity, 0));
		controller.resume();
		waitForState(activity, 0, LiveState.DISPLAY);
	}

	@Test
	public void recordSavesTheCameraBytesUntilStopRecord() throws Exception {
		// Recording needs mounted external storage, where the recording folder lives.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PlayActivity activity = play(pick(new Intent(), "大门摄像机1")).get();
		waitForState(activity, 0, LiveState.DISPLAY);
		activity.findViewById(R.id.btn_recorder).performClick();
		final View stopRecord = activity.findViewById(R.id.stop_record);
		assertEquals(View.VISIBLE, stopRecord.getVisibility());
		final File folder = new File(Environment.getExternalStorageDirectory(), "recording");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				File[] files = folder.listFiles();
				// Exactly one file must exist and already hold the server's frame text, which
				// shows the stream bytes reach the record file.
				return files != null && files.length == 1
						&& new String(Files.readAllBytes(files[0].toPath()), "UTF-8").contains("camera 1001 frame");
			}
		});
		stopRecord.performClick();
		assertEquals(View.GONE, stopRecord.getVisibility());
		// Stopping the record leaves channel 0 in INIT as well.
		assertEquals(LiveState.INIT, state(activity, 0));
	}

	@Test
	public void unopenableStreamHidesTheBarAndRecordIsNotReady() throws Exception {
		PlayActivity activity = play(new Intent().putExtra("play_url", "http://127.0.0.1:1/stream/1001")).get();
		// Port 1 refuses the connection, so start throws and the player never leaves INIT.
		waitForState(activity, 0, LiveState.INIT);
		// the player reports a display failure before any stop
		activity.onMessageCallback(MediaPlayer.START_OPEN_FAILED, 0, 0);
		// Idling lets whatever the callback posted to the main thread run before the record button
		// is tried.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.btn_recorder).performClick();
		// The record button refuses with the not-ready toast, and the stop button stays hidden.
		assertEquals("未就绪", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.stop_record).getVisibility());
		activity.findViewById(R.id.play_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void screenshotIsSavedUnderShotOnlyWithACard() throws Exception {
		PlayActivity activity = play(pick(new Intent(), "大门摄像机1")).get();
		activity.findViewById(R.id.btn_camera).performClick();
		// Without mounted storage the shot fails and only a toast shows.
		assertEquals("未插入T卡或者储存空间不足", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity.findViewById(R.id.btn_camera).performClick();
		File[] shots = new File(Environment.getExternalStorageDirectory(), "shot").listFiles();
		assertEquals(1, shots.length);
		assertTrue(shots[0].getName().endsWith(".png"));
		byte[] png = Files.readAllBytes(shots[0].toPath());
		// Bytes 1 to 3 of the PNG signature spell PNG, so this checks that a real PNG was written.
		assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
	}

	@Test
	public void muteSavesTheVolumeAndUnmuteRestoresIt() throws Exception {
		PlayActivity activity = play(pick(new Intent(), "大门摄像机1")).get();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Volume 5 is the value that mute must save and unmute must put back.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		activity.findViewById(R.id.btn_silent).performClick();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.findViewById(R.id.btn_silent).performClick();
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void addViewsOpenTheTreeLeftPlaysAPickedCameraAndCloseStopsAll() throws Exception {
		PlayActivity activity = play(pick(new Intent(), "大门摄像机1")).get();
		waitForState(activity, 0, LiveState.DISPLAY);
		// The left add view opens the full tree, not the picker.
		activity.findViewById(R.id.addview).performClick();
		Intent tree = shadowOf(activity).getNextStartedActivity();
		assertEquals(NodeListActivity.class.getName(), tree.getComponent().getClassName());
		assertFalse(tree.getBooleanExtra("set_live_player", false));

		activity.findViewById(R.id.addview1).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertTrue(picker.getBooleanExtra("set_live_player", false));
		Intent picked = pick(picker, "大门摄像机2");
		assertEquals(streamUrl("1002"), picked.getStringExtra("play_url"));
		// receiveResult matches picker to the request code it was started with, as if the picker
		// had finished with result 0.
		shadowOf(activity).receiveResult(picker, 0, picked);
		waitForState(activity, 1, LiveState.DISPLAY);
		// Channel 2 was never given a stream.
		assertEquals(LiveState.INIT, state(activity, 2));

		activity.findViewById(R.id.btn_close).performClick();
		assertTrue(activity.isFinishing());
		// Closing stops every channel that played.
		assertEquals(LiveState.INIT, state(activity, 0));
		assertEquals(LiveState.INIT, state(activity, 1));
	}
}
