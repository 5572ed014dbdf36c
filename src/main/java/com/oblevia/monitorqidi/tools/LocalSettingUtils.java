/*
 * Static wrappers around the SharedPreferences that MonitorApp returns, with one key per value.
 */
package com.oblevia.monitorqidi.tools;

import com.oblevia.monitorqidi.MonitorApp;

/**
 * 存储配置
 */
public class LocalSettingUtils {
    public static void putStringValue(String key, String value) {
        // commit writes the edit synchronously before it returns.
        MonitorApp.getSharedPreferences().edit().putString(key, value).commit();
    }

    public static String getStringValue(String key) {
        return MonitorApp.getSharedPreferences().getString(key, null);
    }

    public static void putIntValue(String key, int value) {
        MonitorApp.getSharedPreferences().edit().putInt(key, value).commit();
    }

    public static int getIntValue(String key) {
        // A missing key gives -1, so a stored -1 looks the same as a missing value.
        return MonitorApp.getSharedPreferences().getInt(key, -1);
    }

}
