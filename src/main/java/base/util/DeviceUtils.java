/*
 * Reads each device fact from the framework at call time, with no caching. The facts that need a
 * context require ActivityTracker.init first.
 */
package base.util;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Pair;

import androidx.core.os.ConfigurationCompat;

import app.base.context.ActivityTracker;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device facts sent as request headers. Every String is non-null.
 */
public class DeviceUtils {

    /**
     * (latitude, longitude) of the last known location, or null when none is known or the app may
     * not read it.
     */
    public static Pair<String, String> getLocation() {
        try {
            LocationManager manager = (LocationManager) ActivityTracker.getContext().getSystemService(Context.LOCATION_SERVICE);
            // The passive provider only returns a fix already obtained for some other request. So
            // this starts no location updates, and the position can be old.
            Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location != null) {
                return new Pair<>(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        } catch (SecurityException e) {
            // no location permission
        }
        return null;
    }

    public static String getDeviceInfo() {
        // Manufacturer and model joined by one space, as the build reports them.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Language tag of the device setting, e.g. "en-US", whatever locale the app runs in.
     */
    public static String getSystemLanguage() {
        // Resources.getSystem carries the system configuration, which a locale the app sets on its
        // own resources does not touch. The first of the user's locales is used.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).toLanguageTag();
    }

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * MCC and MNC of the SIM operator, e.g. "310260", or "" without a SIM.
     */
    public static String getMccMnc() {
        TelephonyManager manager = (TelephonyManager) ActivityTracker.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }

    public static String getLanguage() {
        // These follow Locale.getDefault, which the app can change at runtime. getCountry gives ""
        // for a locale without a region.
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
