/*
 * Application entry point that sets up SDKs differently per process. In the main process it starts
 * ads, reports a changed Firebase Messaging token, fetches remote config, creates the two app-open
 * managers and, on Google Play installs only, the analytics agent. Any other process registers the
 * keep-alive component instead. Every process then runs ModuleInitializer and, on Android P and
 * later, gives non-main processes their own WebView data directory. The class also supplies the
 * WorkManager and keep-alive configurations and listens to activity lifecycles.
 */
package com.velvemex.autobots.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import io.analytics.core.AnalyticsAgent;
import io.reactivex.Observable;
import lib.base.alive.core.AliveConfig;
import lib.base.alive.core.AppComponents;
import app.base.context.ActivityTracker;
import lib.base.common.init.ModuleInitializer;
import app.base.log.AppLogger;
import lib.base.common.process.ProcessChecker;
import lib.base.rx.scheduler.SchedulerProvider;
import app.config.RemoteConfigManager;
import app.info.device.DeviceInfo;
import app.preferences.PreferenceHelper;
import app.stats.StatsManager;
import app.util.NetworkUtils;
import lib.game.core.util.SdkInitializer;
import app.push.worker.PushPullWorker;

import com.velvemex.autobots.ad.splash.AppColdOpenManager;
import com.velvemex.autobots.ad.splash.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.scooper.alive.work.core.DispatchFlagWorker;

import java.util.concurrent.TimeUnit;

public class GameApplication extends MultiDexApplication
    implements Configuration.Provider, AliveConfig.Provider, Application.ActivityLifecycleCallbacks {

  public static AppOpenManager appOpenManager;
  public static boolean isForeground = false;
  /**
   * Keeps "unknow" until obtainGaidOnWorkThread succeeds, and keeps its last value when that
   * call fails.
   */
  public static String gaid = "unknow";
  public static AppColdOpenManager appColdOpenManager;

  // 计数器
  public static int activityCount = 0;

  public static AppOpenManager getAppOpenManager() {
    return appOpenManager;
  }

  public static boolean isForeground() {
    return isForeground;
  }

  public static AppColdOpenManager getAppColdOpenManager() {
    return appColdOpenManager;
  }

  /**
   * Reads the stored token, then asks Firebase Messaging for the current one; the result arrives
   * later in the listener, which sends an "onNewToken" stats event and saves the token only when
   * it differs from the stored value or none was stored. The emitter completes as soon as the
   * listener is registered, so the timeout and error handling cover only that registration, not
   * the token result.
   */
  private void reportTokenIfChanged() {
    Observable.create(emitter -> {

      final String storedToken = PreferenceHelper.getString("token", "");

      FirebaseMessaging
          .getInstance()
          .getToken()
          .addOnCompleteListener(
              task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                  String token = task.getResult();

                  // With stored "abc" and new "abc" nothing is sent; an empty stored value always
                  // leads to a report.
                  if (!TextUtils.isEmpty(storedToken) && TextUtils.equals(token, storedToken)) {
                    return;
                  }

                  StatsManager statsManager = StatsManager.getInstance();
                  StatsManager.EventBean.EventBeanBuilder builder =
                      new StatsManager.EventBean.EventBeanBuilder();
                  builder.setEventName("onNewToken");
                  // An empty token is reported as "N/A" but saved as the empty string, so it is
                  // reported again on the next check.
                  builder.addString("firebaseToken", TextUtils.isEmpty(token) ? "N/A" : token);
                  builder.addString("androidId", DeviceInfo.getAndroidId());
                  builder.addString("network_type", NetworkUtils.getNetworkType());
                  statsManager.sendEvent(builder.build());

                  // The token is saved only after the event is sent, and it is the value the next
                  // call compares against.
                  PreferenceHelper.putString("token", token);
                }
              });
      emitter.onComplete();
    })
        .subscribeOn(SchedulerProvider.getIoScheduler())
        .timeout(10, TimeUnit.SECONDS)
        .doOnError(err -> {})
        .onErrorReturn(_err -> Boolean.FALSE)
        .subscribe();
  }

  @Override
  public void onCreate() {

    super.onCreate();

    // getAndroidId, obtainGaidOnWorkThread and the keep-alive action all read
    // ActivityTracker.getContext(), so the tracker is set up first.
    ActivityTracker.init(this);
    registerActivityLifecycleCallbacks(this);

    SdkInitializer.init();

    if (ProcessChecker.isMainProcess(this)) {
      // 初始化广告
      MobileAds.initialize(
          this,
          new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
          });

      // 事件采集
      reportTokenIfChanged();

      RemoteConfigManager.getInstance().fetch();

      // These managers are assigned only here, so their getters return null in non-main processes.
      appOpenManager = new AppOpenManager(this);
      appColdOpenManager = new AppColdOpenManager(this);

      // The agent is configured, prepared and initialised in that order before its channel
      // property is set.
      if (DeviceInfo.isGooglePlay()) {
        AnalyticsAgent.configure();
        AnalyticsAgent.prepare();
        AnalyticsAgent.init(this);
        AnalyticsAgent.getInstance().setProperty("channel", DeviceInfo.getChannel(this));
      }
    } else {
      // In other processes, auto-run is turned off before the config is registered.
      AppComponents.getInstance().attach(this);
      AppComponents appComponents = AppComponents.getInstance();

      AliveConfig.Builder config = getAliveConfiguration();
      config.setAutoRun(false);
      appComponents.register(config.build());
    }

    ModuleInitializer.init(this);

    // Android requires each process that uses WebView to have its own data directory.
    // setDataDirectorySuffix throws if WebView was already used in this process, so the error is
    // caught and startup continues.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // 非主进程使用独立的 WebView 数据目录
      String processName = getProcessName();
      // The main process is the one named after the package; every other process gets a suffix
      // equal to its own process name.
      if (!getApplicationContext().getPackageName().equals(processName)) {
        try {
          WebView.setDataDirectorySuffix(processName);
        } catch (Throwable t) {
          t.printStackTrace();
        }
      }
    }
  }

  @SuppressLint("HardwareIds")
  public static String getAndroidId() {

    final ContentResolver cr = ActivityTracker.getContext().getContentResolver();
    return Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
  }

  /** 强制耗时, 不要在UI线程执行 */
  @WorkerThread
  public static void obtainGaidOnWorkThread() {
    try {
      // AdvertisingIdClient.getAdvertisingIdInfo 方法可能会抛出 Exception 异常
      gaid = AdvertisingIdClient.getAdvertisingIdInfo(ActivityTracker.getContext()).getId();
    } catch (Exception ignored) {
      // ignore
    }
  }

  @NonNull
  @Override
  public AliveConfig.Builder getAliveConfiguration() {
    // The keep-alive action forwards each event's name and data to Firebase Analytics, and
    // PushPullWorker is set as the worker class.
    AliveConfig.Builder builder = new AliveConfig.Builder();

    builder.setAutoRun(false);
    builder.setKeepAlive(true);
    builder.setAction(
        params -> {

          FirebaseAnalytics.getInstance(ActivityTracker.getContext())
              .logEvent(
                  params.getName(),
                  params.getData());
        });

    builder.setWorkerClass(PushPullWorker.class);

    return builder;
  }

  /** WorkManager适用配置 */
  @NonNull
  @Override
  public Configuration getWorkManagerConfiguration() {
    AppLogger.info("AAA", "getWorkManagerConfiguration.");
    // WorkManager work defaults to the named process, and log output below INFO is dropped.
    return new Configuration.Builder()
        .setDefaultProcessName("com.velvemex.fruitbubble")
        .setMinimumLoggingLevel(Log.INFO)
        .build();
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    // Each activity creation starts the dispatch worker with one flag value, destruction uses
    // another, and both refetch remote config.
    DispatchFlagWorker.start(activity, 8192);
    RemoteConfigManager.getInstance().fetch();
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {}

  @Override
  public void onActivityResumed(@NonNull Activity activity) {}

  @Override
  public void onActivityPaused(@NonNull Activity activity) {}

  @Override
  public void onActivityStopped(@NonNull Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(
      @NonNull Activity activity, @NonNull Bundle outState) {}

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    DispatchFlagWorker.start(activity, 16384);
    RemoteConfigManager.getInstance().fetch();
  }
}
