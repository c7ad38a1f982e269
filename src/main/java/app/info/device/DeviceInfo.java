/*
 * Static device and build information: fixed version, package and channel values, plus identifiers
 * cached in static fields. For uuid and gaid, each lookup checks the field, then PreferenceHelper,
 * then generates a value, so the result is stable across calls.
 */
package app.info.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.preferences.PreferenceHelper;

import app.base.context.ActivityTracker;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

public final class DeviceInfo {

    /**
     * 版本名称
     */
    public static String getVersionName() {
        return "V1.1.25";
    }

    /**
     * 版本号
     */
    public static int getVersionCode() {
        return 1001025;
    }

    /**
     * 包名
     */
    public static String getPackageName() {
        return "com.example.fruitbubble";
    }

    /**
     * 渠道
     */
    public static String getChannel(Context context) {
        return "GP";
    }

    /**
     * getChannel returns "GP" whatever context it gets, so this is true every time.
     */
    public static boolean isGooglePlay() {
        return TextUtils.equals("GP", getChannel(ActivityTracker.getApplication()));
    }

    public static String uuid;

    /**
     * Checks memory, then preferences, then makes a random UUID and saves it. The same id
     * therefore survives app restarts until the preference is cleared.
     */
    public static String getUuid() {
        if (TextUtils.isEmpty(uuid)) {
            uuid = PreferenceHelper.getString("uuid", "");
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceHelper.putString("uuid", uuid);
        }
        return uuid;
    }

    public static String gadid;

    /**
     * Marked for worker threads because the advertising id lookup below can block. A fetched id is
     * cached only in the static field; only the random fallback is written to preferences.
     */
    @WorkerThread
    public static String getGaid() {
        if (TextUtils.isEmpty(gadid)) {
            gadid = PreferenceHelper.getString("gadid", "");
        }
        if (TextUtils.isEmpty(gadid)) {
            gadid = fetchAdvertisingId();
            if (TextUtils.isEmpty(gadid)){
                gadid = UUID.randomUUID().toString();
                PreferenceHelper.putString("gadid", gadid);
            }
        }
        return gadid;
    }

    @WorkerThread
    public static String fetchAdvertisingId() {
        String gaid;
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(ActivityTracker.getApplication());
            gaid = advertisingIdInfo.getId();
        } catch (Exception exception) {
            // Any failure to reach the advertising id service falls back to the app uuid, so gaid
            // can equal uuid.
            gaid = DeviceInfo.getUuid();
        }
        return gaid;
    }

    public static String getAndroidId() {
        // Read from system settings once, then served from the static field.
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(ActivityTracker.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public static String androidId;

}
