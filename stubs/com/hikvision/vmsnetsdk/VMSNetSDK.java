/*
 * Stand-in for the video platform vendor's client SDK, which no registry serves: only the members
 * that this app calls. It asks the platform at servAddr over HTTP (GET /vms/login, /vms/realplay,
 * /vms/device, answered with key=value lines, as the stand-in server in stubs/standin does) and
 * keeps the platform's reason for a refusal for getLastErrorDesc.
 */
package com.hikvision.vmsnetsdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class VMSNetSDK {
	private static VMSNetSDK mInstance;
	private String mLastError;

	public static synchronized VMSNetSDK getInstance() {
		if (mInstance == null) {
			mInstance = new VMSNetSDK();
		}
		return mInstance;
	}

	public boolean login(String servAddr, String userName, String password, int lineID, ServInfo servInfo) {
		HashMap<String, String> answer = ask(servAddr + "/vms/login?user=" + encode(userName)
				+ "&password=" + encode(password) + "&line=" + lineID);
		if (answer == null) {
			return false;
		}
		servInfo.sessionID = answer.get("session");
		return true;
	}

	public boolean getRealPlayURL(String servAddr, String sessionID, String cameraID, int streamType, RealPlayURL realPlayURL) {
		HashMap<String, String> answer = ask(servAddr + "/vms/realplay?session=" + encode(sessionID)
				+ "&camera=" + encode(cameraID) + "&stream=" + streamType);
		if (answer == null) {
			return false;
		}
		realPlayURL.url1 = answer.get("url");
		return true;
	}

	public boolean getDeviceInfo(String servAddr, String sessionID, String deviceID, DeviceInfo deviceInfo) {
		HashMap<String, String> answer = ask(servAddr + "/vms/device?session=" + encode(sessionID)
				+ "&device=" + encode(deviceID));
		if (answer == null) {
			return false;
		}
		deviceInfo.userName = answer.get("user");
		deviceInfo.password = answer.get("password");
		return true;
	}

	public String getLastErrorDesc() {
		return mLastError;
	}

	// 平台的应答; 拒绝或者无法连接时为null, 原因记入mLastError
	private HashMap<String, String> ask(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				int code = connection.getResponseCode();
				String body = read(code == 200 ? connection.getInputStream() : connection.getErrorStream());
				if (code != 200) {
					mLastError = body;
					return null;
				}
				HashMap<String, String> answer = new HashMap<String, String>();
				for (String line : body.split("\n")) {
					int eq = line.indexOf('=');
					if (eq > 0) {
						answer.put(line.substring(0, eq), line.substring(eq + 1));
					}
				}
				return answer;
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			mLastError = e.toString();
			return null;
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
		}
		return out.toString("UTF-8");
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
