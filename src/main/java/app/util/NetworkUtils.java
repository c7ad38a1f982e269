/*
 * Each method queries the ConnectivityManager anew through getActiveNetworkInfo, so
 * ActivityTracker.init must have run, and two calls can see different states.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.base.context.ActivityTracker;

/**
 * State of the active network, read from the ConnectivityManager of ActivityTracker's context.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) ActivityTracker.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * "wifi", "mobile" for any other connected network, or "none" when offline.
     */
    public static String getNetworkType() {
        // isConnected and isWifi read the network separately, so a connection that drops between
        // them yields "mobile".
        if (!isConnected()) {
            return "none";
        }
        return isWifi() ? "wifi" : "mobile";
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Also true while a connection is being set up.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        // Unlike isConnected, this also counts a network that is still being set up, so it can be
        // true while no data flows yet.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        // Requires a finished connection too, so wifi that is still connecting does not count as
        // wifi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * TelephonyManager.NETWORK_TYPE_* of the active network, or -1 without one.
     */
    public static int getNetworkSubtype() {
        NetworkInfo info = getActiveNetworkInfo();
        return info == null ? -1 : info.getSubtype();
    }
}
