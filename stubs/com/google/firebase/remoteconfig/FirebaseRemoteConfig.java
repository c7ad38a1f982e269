// Stand-in for Firebase Remote Config's FirebaseRemoteConfig. There is no config server here: a
// fetchAndActivate() completes successfully with nothing fetched, so the active values stay
// the in-app defaults parsed from the XML resource given to setDefaultsAsync.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static volatile FirebaseRemoteConfig instance;

    private volatile Map<String, String> defaults = new HashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    /**
     * Needs no initialized FirebaseApp here, unlike Firebase, whose getInstance throws when the
     * default app is not initialized.
     */
    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            synchronized (FirebaseRemoteConfig.class) {
                if (instance == null) {
                    instance = new FirebaseRemoteConfig();
                }
            }
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        // Parses the XML synchronously on the calling thread, so the returned task is already
        // complete; Firebase's setDefaultsAsync does the parsing in the background.
        defaults = DefaultsXmlParser.getDefaultsFromXml(ActivityThread.currentApplication(), resourceId);
        return Tasks.forResult(null);
    }

    /** Answers whether fetched values were activated; none are fetched here. */
    public Task<Boolean> fetchAndActivate() {
        Log.i(TAG, "fetchAndActivate: no config server, active values are the "
                + defaults.size() + " defaults (minimum fetch interval "
                + settings.minimumFetchIntervalInSeconds + " s)");
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** Every key with its active value. */
    public Map<String, String> getAll() {
        return new HashMap<>(defaults);
    }
}
