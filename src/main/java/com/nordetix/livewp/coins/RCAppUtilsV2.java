/*
 * Reads the Wi-Fi MAC address through the application context's WifiManager; a missing service or
 * missing connection info gives null, so callers must handle a null result.
 */
package com.nordetix.livewp.coins;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class RCAppUtilsV2 {

    /**
     * The MAC address of the Wi-Fi connection, or null when there is none.
     */
    public static String getMACAddress(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }
}
