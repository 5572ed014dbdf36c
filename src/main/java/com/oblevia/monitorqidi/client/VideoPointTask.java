/*
 * Fetches a user's video point tree from a SOAP web service in the background and builds list
 * items for SampleAdapter. doInBackground sends params[0] and params[1] as login name and password
 * and reads the response as JSON. It maps each entry of the Videopoints array to a
 * PointContentItem subclass, and every item keeps this task's Context. onPostExecute passes the
 * result, which is null when the call failed, to the VideoPointCallback on the UI thread.
 */
package com.oblevia.monitorqidi.client;

import android.content.Context;
import android.os.AsyncTask;

import com.oblevia.monitorqidi.LoginSettingActivity;
import com.oblevia.monitorqidi.dh.DHPointInfo;
import com.oblevia.monitorqidi.hk.HKPointInfo;
import com.oblevia.monitorqidi.ui.ParentPointContentItem;
import com.oblevia.monitorqidi.ui.PointContentItem;
import com.oblevia.monitorqidi.ui.SampleAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class VideoPointTask extends AsyncTask<String, Void, ArrayList<SampleAdapter.ContentItem>>{
	private static final String TAG = "VideoPointTask";
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String URL = "http://203.0.113.10:8070/OutWebService/HKClientService.asmx";
	private static final String SOAP_ACTION = NAMESPACE+"ClientGetVideoPointTree";
	private static final String METHOD_NAME = "ClientGetVideoPointTree";
	
	private Context mContext;
	
	public VideoPointTask(Context context, VideoPointCallback cb){
		mContext = context;
		mCallback = cb;
	}

	@Override
	protected ArrayList<SampleAdapter.ContentItem> doInBackground(String... params) {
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
		
		// A transport or XML failure returns null at once, before any parsing.
		try {
			 httpTransportSE.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		}
		JSONObject json = null;
		Object object = null;
		try {
			// A reply that is not valid JSON, or a SOAP fault, leaves json null, and
			// parseJSONObject then returns null.
			object = envelope.getResponse();
			json = new JSONObject(object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		
		return parseJSONObject(json);
	}
	

	@Override
	protected void onPostExecute(ArrayList<SampleAdapter.ContentItem> plist) {
		mCallback.onCompleted(plist);		
	}
	
	/**
	 * A missing Videopoints array or a bad entry ends the loop but keeps the items already added.
	 * Entries rejected by createPointContentItem are skipped.
	 */
	private ArrayList<SampleAdapter.ContentItem> parseJSONObject(JSONObject json){
		ArrayList<SampleAdapter.ContentItem> ret = null;
		if(json != null){
			ret = new ArrayList<SampleAdapter.ContentItem>();
			try {
				JSONArray array = json.getJSONArray("Videopoints");
				for(int i=0;i<array.length();i++){
					PointContentItem point = createPointContentItem(array.getJSONObject(i));
					if(point != null){
						ret.add(point);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Parent nodes become ParentPointContentItem whatever their id. Other nodes need a non-empty
	 * id, so a non-parent with id "" returns null, as does an id such as "2abc". Every field is
	 * then read again. A missing name, open, pid, icon or t, or an icon that is not an int, drops
	 * the entry.
	 */
	private PointContentItem createPointContentItem(JSONObject json){
		PointContentItem ret = null;
		try {
			String id = json.getString("id");
			boolean isparent = json.getBoolean("isparent");
			if((isparent) || (id.length() > 0)){
				if(isparent){
					ret = new ParentPointContentItem();
				}else{
					// the first character of the id selects the vendor: "0" = HK, "1" = DH
					if("0".equals(id.substring(0, 1))){
						ret = new HKPointInfo();
					}else if("1".equals(id.substring(0, 1))){
						ret = new DHPointInfo();
					}else{
						return ret;
					}
				}
				ret.context = mContext;
				ret.name = json.getString("name");
				ret.id = json.getString("id");
				ret.isparent = json.getBoolean("isparent");
				ret.open = json.getBoolean("open");
				ret.pid = json.getString("pid");
				ret.icon = json.getInt("icon");
				// The tree id is read from the short key "t".
				ret.treeId = json.getString("t");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}
	
	public interface VideoPointCallback{
		public void onCompleted(ArrayList<SampleAdapter.ContentItem> clist);
	}
	
	private VideoPointCallback mCallback;
	
}
