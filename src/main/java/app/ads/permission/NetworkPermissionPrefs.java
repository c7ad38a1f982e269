/*
 * Saves and reads, through PreferenceHelper, the epoch-millisecond time at which each of two
 * network permission prompts was last recorded.
 */
package app.ads.permission;

import app.preferences.PreferenceHelper;

public class NetworkPermissionPrefs {

    public static long getLastPlayGameNetworkPermissionTime() {
        // Returns 0 when nothing was ever recorded, so a caller comparing this against the current
        // time sees a very large gap.
        return PreferenceHelper.getLong("lastPlayGameNetworkPermissionTime", 0);
    }

    public static void recordPlayGameNetworkPermissionTime() {
        PreferenceHelper.putLong("lastPlayGameNetworkPermissionTime", System.currentTimeMillis());
    }

    public static long getLastGameInsertNetworkPermissionTime() {
        return PreferenceHelper.getLong("lastGameInsertNetworkPermissionTime", 0);
    }

    public static void recordGameInsertNetworkPermissionTime() {
        PreferenceHelper.putLong("lastGameInsertNetworkPermissionTime", System.currentTimeMillis());
    }
}
