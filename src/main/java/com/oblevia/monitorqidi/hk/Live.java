/*
 * Opens one camera channel as an HTTP byte stream. start connects on the caller's thread and hands
 * the stream to a LiveThread, and that thread's first chunk moves the state from STREAM to
 * DISPLAY. stop, startRecord and the handling of each chunk share the object's lock, so a record
 * file is opened or closed only between chunks. Every state change passes through setState, so
 * setMessageCallback must come before start for the STREAM message to be seen.
 */
package com.oblevia.monitorqidi.hk;

import android.content.Context;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 实时预览: 打开摄像机的码流, 数据一到就报告显示成功。把画面解码画到SurfaceView上的解码器属于设备,
 * 这里不做。回调按(状态码, 通道, 0)的顺序。
 */
public class Live extends LivePlayer {
	// 设置了播放地址之后为true
	public boolean paramIsSet = false;

	private String mUrl;
	private MediaPlayerMessageCallback mCallback;
	private int mChannel;
	/**
	 * volatile so GetState can read it without the lock that every writer holds.
	 */
	private volatile LiveState mState = LiveState.INIT;
	private HttpURLConnection mConnection;
	// 录像文件, 没有录像时为null
	private OutputStream mRecord;

	public Live(Context context) {
	}

	@Override
	public void setParam(int key, String url, String user, String password) {
		// Only the url is kept; key, user and password are ignored.
		mUrl = url;
		paramIsSet = url != null;
	}

	@Override
	public void setMessageCallback(MediaPlayerMessageCallback callback, int channel) {
		mCallback = callback;
		mChannel = channel;
	}

	@Override
	public LiveState GetState() {
		return mState;
	}

	@Override
	public void start(SurfaceView surfaceView) throws NetException {
		final HttpURLConnection connection;
		final InputStream in;
		try {
			// Connecting outside the lock keeps a slow connect from holding up stop. A failure
			// leaves the state as it was.
			connection = (HttpURLConnection) new URL(mUrl).openConnection();
			in = connection.getInputStream();
		} catch (IOException e) {
			throw new NetException(e.toString(), START_OPEN_FAILED);
		}
		synchronized (this) {
			mConnection = connection;
			setState(LiveState.STREAM, PLAY_RTSP_SUCCESS);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				read(connection, in);
			}
		}, "LiveThread").start();
	}

	// 读码流直到stop()断开连接; 录像时写进录像文件
	private void read(HttpURLConnection connection, InputStream in) {
		byte[] buffer = new byte[4096];
		try {
			// The read waits outside the lock, so stop can take the lock and disconnect. Once stop
			// clears mConnection, the reader returns at its next chunk.
			for (int n; (n = in.read(buffer)) > 0; ) {
				synchronized (this) {
					if (connection != mConnection) {
						return;
					}
					if (mState == LiveState.STREAM) {
						setState(LiveState.DISPLAY, PLAY_DISPLAY_SUCCESS);
					}
					if (mRecord != null) {
						mRecord.write(buffer, 0, n);
					}
				}
			}
		} catch (IOException e) {
			// stop()断开了连接
		}
	}

	@Override
	public synchronized void stop() {
		if (mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
		closeRecord();
		// STOP_SUCCESS is reported even when nothing was started.
		setState(LiveState.INIT, STOP_SUCCESS);
	}

	// 显示中才能录像: 从现在起的码流写入folder下以当前时间命名的文件
	public synchronized boolean startRecord(String folder) {
		if (mState != LiveState.DISPLAY) {
			return false;
		}
		// Each successful call closes any earlier file and starts a new one.
		closeRecord();
		new File(folder).mkdirs();
		try {
			mRecord = new FileOutputStream(new File(folder, Global.getCurrentDateString()));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	private void closeRecord() {
		if (mRecord != null) {
			try {
				mRecord.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mRecord = null;
		}
	}

	private void setState(LiveState state, int message) {
		mState = state;
		if (mCallback != null) {
			mCallback.onMessageCallback(message, mChannel, 0);
		}
	}
}
