/*
 * Plays a camera point: startPlayUI runs a background task that looks up the stream URL and the
 * device's user name and password through the shared account manager. It then launches the play
 * activity with those values and the point's name, and launches nothing if any lookup fails.
 */
package com.oblevia.monitorqidi.hk;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.hikvision.vmsnetsdk.DeviceInfo;
import com.oblevia.monitorqidi.client.AccountManager;
import com.oblevia.monitorqidi.ui.PointContentItem;

public class HKPointInfo extends PointContentItem {
    private String mUrl;
    private String userName;
    private String pwd;

    /**
     * doInBackground stores its results in the enclosing fields mUrl, userName and pwd, and
     * onPostExecute reads them after it finishes.
     */
    private class HKPointQueryTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            AccountManager manager = AccountManager.getInstance();
            String cId = getCameraId();
            String dId = getDeviceId();
            // Parent nodes have no camera id, so they never start playback.
            if(cId != null) {
                mUrl = manager.getHKCameraUrl(cId);
                Log.e("", "debug HKPointQueryTask mUrl:" + mUrl);
                DeviceInfo info = new DeviceInfo();
                // The URL is checked before device info is fetched, so a missing URL or device id
                // ends the task without that call.
                if(mUrl == null || dId == null) {
                    return false;
                }
                manager.getDeviceInfo(dId, info);
                userName = info.userName;
                pwd = info.password;
                
                Log.d("", "debug HKPointQueryTask userName:" + userName);
                return true;
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if(success) {
                Intent intent = new Intent("com.oblevia.monitorqidi.PlayActivity");
                intent.putExtra("play_user_name", userName);
                intent.putExtra("play_password", pwd);
                intent.putExtra("play_url", mUrl);
                intent.putExtra("play_title", name);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void startPlayUI() {
        new HKPointQueryTask().execute();
    }

    private String getCameraId() {
        if(!isparent){
            // Drops the first character of id; for example id "c12" gives camera id "12".
            return id.substring(1);
        }
        return null;
    }

    public String getDeviceId() {
        // treeId must contain exactly one dash: "7-3" gives device id "7", while "7" or "7-3-1"
        // gives null.
        String[] array = treeId.split("-");
        if(array.length == 2) {
            return array[0];
        }
        return null;
    }

    @Override
    public String getUrl() {
        AccountManager manager = AccountManager.getInstance();
        String cId = getCameraId();
        return manager.getHKCameraUrl(cId);
    }
}
