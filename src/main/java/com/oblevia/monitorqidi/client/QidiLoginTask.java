/*
 * Logs a user in against a SOAP web service off the UI thread and turns the JSON reply into a list
 * of PlatformInfo objects, one per supported platform account. doInBackground takes the user name
 * and password as params[0] and params[1]. It calls the service at the address returned by
 * LoginSettingActivity.getServiceUrl, parses the reply, and calls login on each platform before
 * returning. onPostExecute then hands the list, or null, to the callback on the UI thread.
 */
package com.oblevia.monitorqidi.client;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.oblevia.monitorqidi.LoginSettingActivity;
import com.oblevia.monitorqidi.dh.DHPlatformInfo;
import com.oblevia.monitorqidi.hk.HKPlatformInfo;
import com.oblevia.monitorqidi.types.PlatformInfo;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class QidiLoginTask extends AsyncTask<String, Void, ArrayList<PlatformInfo>>{
	
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String URL = "http://203.0.113.10:8070/OutWebService/HKClientService.asmx";
	private static final String METHOD_NAME = "ClientLoginReturnJson";
	private static final String SOAP_ACTION = "http://tempuri.org/ClientLoginReturnJson";
	
	private Context mContext;
	
	public QidiLoginTask(Context context, QidiLoginCallback cb){
		mContext = context;
		mCallback = cb;
	}

	@Override
	protected ArrayList<PlatformInfo> doInBackground(String... params) {
		String usrname = params[0];
		String pwd = params[1];
		
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("loginName", usrname);
		request.addProperty("loginPwd", pwd);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = request;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;

		HttpTransportSE httpTransportSE = new HttpTransportSE(LoginSettingActivity.getServiceUrl(URL));
		
		// A transport or XML failure is only printed here. The response lookup below then throws,
		// and the task returns null.
		try {
			 httpTransportSE.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		JSONObject json = null;
		SoapPrimitive object = null;
		try {
			// The first property of the response body is taken as the JSON text. Any failure here,
			// including a missing body, makes the whole task return null.
			object = (SoapPrimitive) ((SoapObject) envelope.bodyIn).getProperty(0);
		} catch (Exception e) {
			return null;
		}
		ArrayList<PlatformInfo> plist = null;
		// Malformed JSON is printed and leaves plist null. parseJSONObject itself never returns
		// null for a parsed object, only an empty or partial list. Each platform's login runs here
		// on the background thread, before the callback ever sees the list.
		try {
			json = new JSONObject(object.toString());
			plist = parseJSONObject(json);
			for(PlatformInfo p:plist){
				p.login();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return plist;
	}
	

	@Override
	protected void onPostExecute(ArrayList<PlatformInfo> plist) {
		// The callback must cope with null, which it gets when the call or the reply failed.
		mCallback.onLoginReturned(plist);		
	}
	
	/**
	 * Expects the shape {"LoginReturn":{"UserInfo":[...]}}. Entries rejected by createPlatformInfo
	 * are skipped, and a missing key or a bad entry ends the loop while keeping the items already
	 * added.
	 */
	private ArrayList<PlatformInfo> parseJSONObject(JSONObject json){
		ArrayList<PlatformInfo> ret = null;
		if(json != null){
			ret = new ArrayList<PlatformInfo>();
			try {
				json = json.getJSONObject("LoginReturn");
				JSONArray array = json.getJSONArray("UserInfo");
				for(int i=0;i<array.length();i++){
					PlatformInfo platform = createPlatformInfo(array.getJSONObject(i));
					if(platform != null){
						ret.add(platform);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Factory "0" gives HKPlatformInfo and "1" gives DHPlatformInfo. Any other value, such as "2"
	 * or a missing key (optString gives an empty string), returns null. Flag is true only for the
	 * exact string "true", so "True" or "1" give false. If any of the six fields is missing, the
	 * whole entry is dropped.
	 */
	private PlatformInfo createPlatformInfo(JSONObject json){
		String factoryId = json.optString("Factory");
		Log.d("", "debug factory:"+factoryId);
		PlatformInfo ret = null;
		if("0".equals(factoryId)){
			ret = new HKPlatformInfo();
			Log.d("", "debug HKPlatformInfo");
		}else if("1".equals(factoryId)){
			ret = new DHPlatformInfo();
			Log.d("", "debug DHPlatformInfo");
		}else{
			return ret;
		}
		try {
			ret.factoryId = json.getString("Factory");
			ret.flag = "true".equals(json.getString("Flag"));
			ret.userName = json.getString("UserName");
			ret.password = json.getString("Password");
			ret.ServerIP = json.getString("ServerIP");
			ret.ServerPort = json.getString("ServerPort");
		} catch (JSONException e) {
			e.printStackTrace();
			ret = null;
		}
		
		return ret;
	}
	
	public interface QidiLoginCallback{
		public void onLoginReturned(ArrayList<PlatformInfo> plist);
	}
	
	private QidiLoginCallback mCallback;
	
}
