/*
 * Holds process-wide static state: the SharedPreferences opened in onCreate, the instance set in
 * the constructor, and the latest login parameters that LoginActivity writes and NodeListActivity
 * reads.
 */
package com.oblevia.monitorqidi;

import android.app.Application;
import android.content.SharedPreferences;

public class MonitorApp extends Application {
	// 通过SharedPreferences保存数据到文件中
	private static SharedPreferences mSP;
	// 单例对象
	private static MonitorApp mInstance;
	
	private static String[] mLoginParams;
	
	private static int lineId;
	private static String sessionId;
	private static final String TAG = "MonitorApp";

	// 构造时生成单例对象
	public MonitorApp() {
		mInstance = this;
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		//mSP被初始化,本地文件被打开
		mSP = getSharedPreferences("app_prefenrence", MODE_PRIVATE);
	}
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static SharedPreferences getSharedPreferences(){
		return mSP;
	}
	
	public static MonitorApp getInstance(){
		return mInstance;
	}
	
	//设置登录参数
	public static void setQidiLoginParams(String[] params){
		mLoginParams = params;
	}
	
	//取得登录参数
	public static String[] getQidiLoginParams(){
		return mLoginParams;
	}

}
