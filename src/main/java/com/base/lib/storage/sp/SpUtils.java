/*
 * Static int reads and writes on named private SharedPreferences files of the application context,
 * which ActivityTracker.init must have set.
 */
package com.base.lib.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.context.ActivityTracker;

/**
 * Reads and writes values in a named preferences file of ActivityTracker's context.
 */
public class SpUtils {

    private static SharedPreferences get(String file) {
        return ActivityTracker.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(String file, String key, int defValue) {
        return get(file).getInt(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a following getInt
     * already sees the value.
     */
    public static void putInt(String file, String key, int value) {
        get(file).edit().putInt(key, value).apply();
    }
}
