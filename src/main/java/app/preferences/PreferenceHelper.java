/*
 * Static getters and setters over the app's default SharedPreferences, each call looking the store
 * up again from the context held by ActivityTracker, so no instance is kept here. Getters return
 * defValue when the key is absent. Writes go through apply, which updates the in-memory store at
 * once and writes to disk in the background without reporting failure.
 */
package app.preferences;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.base.context.ActivityTracker;

public class PreferenceHelper {

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of a different type, so
     * each key must be read with the same type it was written with.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ActivityTracker.getContext());
        return sharedPrefs.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ActivityTracker.getContext());
        return sharedPrefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ActivityTracker.getContext());
        return sharedPrefs.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ActivityTracker.getContext());
        return sharedPrefs.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ActivityTracker.getContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ActivityTracker.getContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ActivityTracker.getContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * A null value removes the key, as with the Editor's putString, so a later getString returns
     * its default.
     */
    public static void putString(String key, String value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ActivityTracker.getContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
