/*
 * Lazily creates one Firebase Remote Config wrapper that turns string values into typed objects
 * parsed from JSON. The constructor sets a one-hour minimum fetch interval, reads the XML defaults
 * synchronously into a map, registers the same defaults with Firebase asynchronously and starts a
 * fetch; the two completion listeners then switch reads from the local map to Firebase. getConfig
 * tags each parsed value with whether an activated fetch backed it, and onActivated clears
 * GameLevelCache so the next level lookup picks up the fresh values.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import app.base.context.ActivityTracker;
import app.base.log.AppLogger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

import com.velvemex.fruitbubble.R;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public class RemoteConfigManager {

  /**
   * Volatile so that the double-checked locking in getInstance never publishes a half-built
   * instance to another thread.
   */
  private static volatile RemoteConfigManager instance;
  @NonNull private final FirebaseRemoteConfig remoteConfig;

  private boolean defaultsLoaded;
  private final Map<String, String> localValues;

  private boolean fetchActivated;

  public static RemoteConfigManager getInstance() {
    if (instance == null) {
      synchronized (RemoteConfigManager.class) {
        if (instance == null) {
          instance = new RemoteConfigManager();
        }
      }
    }
    return instance;
  }

  @NonNull
  private Pair<Boolean, String> getRawValue(@NonNull String key) {
    // Until Firebase holds either the defaults or activated fetched values, the locally parsed XML
    // map answers, and a key missing there yields an empty string; the first element is true only
    // after a successful fetchAndActivate.
    if (defaultsLoaded || fetchActivated) {
      return new Pair<>(fetchActivated, remoteConfig.getString(key));
    } else {
      String value = localValues.get(key);
      return new Pair<>(false, value == null ? "" : value);
    }
  }

  private RemoteConfigManager() {
    remoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings.Builder configSettings =
        new FirebaseRemoteConfigSettings.Builder();
    configSettings.setMinimumFetchIntervalInSeconds(3600L);
    remoteConfig.setConfigSettingsAsync(configSettings.build());
    localValues = DefaultsXmlParser.getDefaultsFromXml(ActivityTracker.getContext(), R.xml.remote_config_defaults);
    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener(task -> onDefaultsSet(task));
    fetch();
  }

  private void onDefaultsSet(Task task) {
    if (task.isSuccessful()) {
      defaultsLoaded = true;
    }
  }

  private void onActivated(Task task) {
    if (task.isSuccessful()) {
      fetchActivated = true;
      GameLevelCache.clearCache();
      AppLogger.log("FC@Client",
          "FirebaseRemoteConfig/fetchAndActivate/success: " + remoteConfig.getString("game_config"));
    }
  }

  public void fetch() {
    remoteConfig.fetchAndActivate().addOnCompleteListener(task -> onActivated(task));
  }

  @NonNull
  public <T> Pair<Boolean, T> getConfig(@NonNull String key, @NonNull Class<T> clazz) {
    Pair<Boolean, String> rawValue = getRawValue(key);
    try {
      // Any parse failure returns false with a null value, so GameLevelCache treats it as not
      // final and asks again on its next call.
      return new Pair<>(rawValue.first, com.alibaba.fastjson.JSON.parseObject(rawValue.second, clazz));
    } catch (Exception e) {
      remoteConfig.getAll();
      return new Pair<>(false, null);
    }
  }
}
