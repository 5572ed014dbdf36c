/*
 * Keeps one process-wide holder of the login to the VMSNetSDK server and reuses its session for
 * later SDK calls. login stores the session id and server address from a successful call.
 * getDeviceInfo and getHKCameraUrl pass both back to the SDK, so they need an earlier successful
 * login; before that both fields are null. The three login flags are static, and only the HK one
 * is ever set true here.
 */
package com.oblevia.monitorqidi.client;

import android.content.Context;
import android.util.Log;

import com.hikvision.vmsnetsdk.DeviceInfo;
import com.hikvision.vmsnetsdk.RealPlayURL;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.oblevia.monitorqidi.MonitorApp;

public class AccountManager {
	private static final String TAG = "AccountManager";
	
	private VMSNetSDK mSdk;
	private static AccountManager mInstance;
	private static Context mContext;
	
	private static boolean loginStateQidi = false;
	private static boolean loginStateHK = false;
	private static boolean loginStateDH = false;
	
	private static String mHKSession = null;
	private static String mHKServerAddr = null;
	
	private AccountManager(Context context){
		mContext = context;
		mSdk = VMSNetSDK.getInstance();
	}
	
	/**
	 * Creates the single instance on first call, using the application object from MonitorApp as
	 * its context.
	 */
	public static AccountManager getInstance(){
		if(mInstance == null){
			mInstance = new AccountManager(MonitorApp.getInstance());
		}
		return mInstance;
	}
	
	/**
	 * On failure the stored session and address are left as they were, so a session from an
	 * earlier login stays in use.
	 */
	public boolean login(String servAddr, String userName, String password, int lineID){
		ServInfo servInfo = new ServInfo();
		Log.d("", "debug servAddr:"+servAddr);
		Log.e("", "debug userName:"+userName);
		boolean ret = mSdk.login(servAddr, userName, password, lineID, servInfo);
		if(ret){
			mHKSession = servInfo.sessionID;
			loginStateHK = true;
			mHKServerAddr = servAddr;
			Log.d("", "debug login success");
		}else{
			String err = mSdk.getLastErrorDesc();
			Log.d("", "debug login err:"+err);
		}
		return ret;
	}
	
	public boolean getDeviceInfo(String deviceId, DeviceInfo deviceInfo){
		Log.d("", "debug getDeviceInfo deviceId:"+deviceId);
		boolean ret = mSdk.getDeviceInfo(mHKServerAddr, mHKSession, deviceId, deviceInfo);
		if(!ret){
			String err = mSdk.getLastErrorDesc();
			Log.e("", "debug getDeviceInfo err:"+err);
		}
		return ret;
	}
	public String getHKCameraUrl(String cameraId){
		Log.d("", "debug getHKCameraUrl mHKSession:"+mHKSession);
		String url = null;
		RealPlayURL realPlayURL = new RealPlayURL();
		
		Log.d("", "debug cameraId:"+cameraId);
		// Passes the fixed argument 1 and returns only url1; the result is null when the SDK call
		// fails.
		boolean ret = mSdk.getRealPlayURL(mHKServerAddr, mHKSession, cameraId, 1, realPlayURL);
		if(ret){
			url = realPlayURL.url1;
		}else{
			String err = mSdk.getLastErrorDesc();
			Log.d("", "debug getHKCameraUrl err:"+err);
		}
		
		return url;
	}
	
	public boolean getQidiLoginState(){
		return loginStateQidi;
	}
	
	public boolean getHKLoginState(){
		return loginStateHK;
	}
	public boolean getDHLoginState(){
		return loginStateDH;
	}
	
	/**
	 * The given id is kept only while the HK login flag is true; otherwise the stored session is
	 * cleared.
	 */
	public void setHKSessionId(String sessionId){
		if(loginStateHK){
			mHKSession = sessionId;
		}else{
			mHKSession = null;
		}
	}
	/**
	 * Also clears the stored session when the HK flag is false, so callers get null rather than a
	 * stale id.
	 */
	public String getHKSessionId(){
		if(!loginStateHK){
			mHKSession = null;
		}
		return mHKSession;
	}
}
