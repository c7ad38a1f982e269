/*
 * Wraps Firebase Remote Config as a lazily created singleton. Construction sets a one-hour minimum
 * fetch interval, parses the XML defaults into a local map, registers the same defaults with
 * Firebase and starts a fetch-and-activate. The two async callbacks set flags that getRawValue
 * reads to choose between Firebase and the local map. getValue parses the raw string with fastjson
 * into the requested type and reports whether it came from an activated fetch.
 */
package app.config2;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.velvemex.fruitbubble.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

import java.util.Map;

import app.base.context.ActivityTracker;

public class RemoteConfigManager {

    public volatile static RemoteConfigManager sInstance;
    public @NonNull
    final FirebaseRemoteConfig mRemoteConfig;
    public final Map<String, String> mDefaultValues;

    /**
     * Set true only on a successful defaults load and never reset.
     */
    public boolean mDefaultsLoaded = false;
    /**
     * Set true only on a successful fetch-and-activate and never reset.
     */
    public boolean mFetchActivated = false;

    public static RemoteConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (RemoteConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new RemoteConfigManager();
                }
            }
        }
        return sInstance;
    }

    public RemoteConfigManager() {
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        final FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(3600L /*one hour in seconds*/);
        mRemoteConfig.setConfigSettingsAsync(builder.build());
        // Local copy of the defaults, so values can be read before setDefaultsAsync completes.
        mDefaultValues = DefaultsXmlParser.getDefaultsFromXml(ActivityTracker.getContext(), R.xml.remote_config_defaults);
        mRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // A failed defaults load leaves reads on the local map until a fetch succeeds.
                if (task.isSuccessful()) {
                    mDefaultsLoaded = true;
                }
            }
        });
        fetchConfig();
    }

    /**
     * Calls within the configured interval are served from Firebase's cached values rather than a
     * new network fetch.
     */
    public void fetchConfig() {
        mRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            mFetchActivated = true;
                        }
                    }
                });
    }

    /**
     * get value for config id.
     *
     * @param id config id
     * @param aClass parse value with the Class
     * @return a boolean value indicate if the value is from server, or from default local values
     */
    @NonNull
    public <T> Pair<Boolean, T> getValue(@NonNull String id, @NonNull Class<T> aClass) {
        // The first element comes straight from getRawValue: true only after an activated fetch.
        Pair<Boolean, String> obtainedPair = getRawValue(id);
        try {
            // For example, a raw "true" parsed with Boolean.class gives (flag, true).
            return new Pair<>(obtainedPair.first, com.alibaba.fastjson.JSON.parseObject(obtainedPair.second, aClass));
        } catch (Exception e) {
            mRemoteConfig.getAll();
            // Any parse failure, including malformed JSON, reports (false, null).
            return new Pair<>(false, null);
        }
    }

    @NonNull
    public final Pair<Boolean, String> getRawValue(@NonNull String id) {
        // Once either flag is set, values come from Firebase; the first element is true only after
        // the fetch callback set mFetchActivated.
        if (mDefaultsLoaded || mFetchActivated) {
            return new Pair<>(mFetchActivated, mRemoteConfig.getString(id));
        }
        // An id missing from the defaults XML yields an empty string, flagged false.
        String defaultValue = mDefaultValues.get(id);
        if (defaultValue == null) {
            defaultValue = "";
        }

        return new Pair<>(false, defaultValue);
    }


}
