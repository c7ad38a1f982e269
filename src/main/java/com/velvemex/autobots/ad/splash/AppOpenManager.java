/*
 * Loads and shows AdMob app-open ads when the app returns to the foreground, with an interstitial
 * as fallback. The constructor registers for activity callbacks, which keep currentActivity and
 * the GameApplication foreground counter current. It also registers for process lifecycle events,
 * which reach onStart. onStart skips the splash and ad screens and tries showAdIfAvailable; if no
 * app-open ad is held, it asks MainInterstitialAdManager to show one, sending a stats event for
 * each outcome. fetchAd runs again whenever a show is skipped or an ad appears, so a fresh load is
 * under way for the next foregrounding.
 */
package com.velvemex.autobots.ad.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.callback.AdStateListener;
import app.ads.interstitial.MainInterstitialAdManager;
import app.preferences.PreferenceHelper;
import app.stats.StatsManager;
import app.stats.UserStatsReporter;
import app.util.NetworkUtils;
import app.base.context.ActivityTracker;

import com.velvemex.autobots.application.GameApplication;
import com.velvemex.autobots.module.main.SplashActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static final String LOG_TAG = "AppOpenManager";
    private static final long INTERVAL_TIME = 10000;
    /**
     * Four hours in milliseconds (4 × 60 × 60 × 1000 = 14,400,000). isAdAvailable rejects an ad
     * loaded that long ago or longer.
     */
    private static final long AD_EXPIRY_TIME = 4 * 60 * 60 * 1000L;
    private static final String DEBUG_AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";
    /**
     * Preference key under which onAdShowedFullScreenContent stores the wall-clock time of each
     * showing.
     */
    private static final String SP_SPLASH_AD_LAST_SHOW_TIME = "last_show_time";
    /**
     * Static, so it is shared by all instances. Set in onAdShowedFullScreenContent() and cleared in
     * onAdDismissedFullScreenContent(); a failed show leaves it unchanged.
     */
    private static boolean isShowingAd = false;

    /**
     * Host for both the app-open ad and the interstitial fallback. It stays null until an activity
     * starts after registration, and onStart does nothing while it is null.
     */
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application myApplication;
    private AdStateListener splashAdListener;

    private long preReqTime = -1;//记录上次请求admob加载开屏广告的时间
    /**
     * Also starts the expiry clock checked in isAdAvailable. onStart reads it and resets it to -1
     * after a showing.
     */
    private long preloadedTime = -1;//记录上次预加载admob开屏广告成功的时间

    /**
     * Constructor.
     */
    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        return builder.build();
    }

    /**
     * Uses the same rule and preference key as AppColdOpenManager.getAdUnitId. The first call from
     * either manager takes the new-user unit and sets the flag; later calls here get this class's
     * returning-user unit.
     */
    private String getAdUnitId() {
        //先预加载新用户单元,下次启动第一次再加载老用户单元
        if (!PreferenceHelper.getBoolean("has_splash_new_user_fetch", false)) {
            PreferenceHelper.putBoolean("has_splash_new_user_fetch", true);
            //新用户
            return "ca-app-pub-0000000000000000/1111111111";
        } else {
            //老用户
            return "ca-app-pub-0000000000000000/3333333333";
        }
    }

    /**
     * isColdStart does not change the request; the callbacks capture it only to tag the log and
     * the load_info events. A held ad past its expiry counts as unavailable, so it is replaced by
     * a new load.
     */
    public void fetchAd(boolean isColdStart) {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        StatsManager.EventBean.EventBeanBuilder beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
        beanBuilder.setEventName("ad_hot_splash_request");
        beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
        StatsManager.getInstance().sendEvent(beanBuilder.build());

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Called when an app open ad has loaded.

                appOpenAd = ad;
                Log.d(LOG_TAG, "onAdLoaded,ad");
                //预加载成功，此时用户还没有点击，记录一下此时的时间
                preloadedTime = System.currentTimeMillis();
                // Reported only while a request time is set. For example, a request at 20,000 ms
                // that loads at 21,500 ms gives load_time 1,500, tagged with the captured
                // cold_start value. Clearing preReqTime means that when loads overlap, only the
                // first to finish is reported.
                if (preReqTime != -1) {
                    //加载成功
                    long time = System.currentTimeMillis() - preReqTime;
                    preReqTime = -1;
                    Log.d(LOG_TAG, "AD_SPLASH_ADMOB_LOAD_INFO:result = true,time = " + time + ";coldStart = " + isColdStart);
                    StatsManager.EventBean.EventBeanBuilder beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                    beanBuilder.setEventName("ad_splash_admob_load_info");
                    beanBuilder.addLong("load_time", time);
                    beanBuilder.addBoolean("load_result", true);
                    beanBuilder.addBoolean("cold_start", isColdStart);
                    beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                    StatsManager.getInstance().sendEvent(beanBuilder.build());
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.
                Log.d(LOG_TAG, "onAdLoaded,error:" + loadAdError.getMessage());
                // A failure leaves appOpenAd as it was and sends load_result false with the error
                // message and code. The next attempt comes from a later fetchAd call, such as the
                // one in showAdIfAvailable when no ad is held.
                if (preReqTime != -1) {
                    long time = System.currentTimeMillis() - preReqTime;
                    Log.d(LOG_TAG, "AD_SPLASH_ADMOB_LOAD_INFO:result = false,time = " + time);
                    StatsManager.EventBean.EventBeanBuilder beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                    beanBuilder.setEventName("ad_splash_admob_load_info");
                    beanBuilder.addLong("load_time", time);
                    beanBuilder.addBoolean("load_result", false);
                    beanBuilder.addString("error", loadAdError.getMessage());
                    beanBuilder.addInt("error_code", loadAdError.getCode());
                    beanBuilder.addBoolean("cold_start", isColdStart);
                    beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                    StatsManager.getInstance().sendEvent(beanBuilder.build());
                    preReqTime = -1;
                }
            }
        };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, getAdUnitId(), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
        // Kept only when no earlier request is still unanswered, so load_time counts from the
        // first of several overlapping fetches.
        if (preReqTime == -1) {
            preReqTime = System.currentTimeMillis();
        }
        Log.d(LOG_TAG, "AppOpenAd.load");
    }

    /**
     * Check if ad exists and can be shown: an app-open ad expires 4 hours after it loaded.
     */
    public boolean isAdAvailable() {
        // For example, an ad loaded at 0 ms is available when checked at 14,399,999 ms and
        // unavailable at 14,400,000 ms.
        return appOpenAd != null && System.currentTimeMillis() - preloadedTime < AD_EXPIRY_TIME;
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        ActivityTracker.track(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        // Raised on every start and lowered in onActivityStopped. isForeground stays true until
        // the count returns to 0.
        GameApplication.activityCount++;
        GameApplication.isForeground = true;
        Log.d(LOG_TAG, "onActivityStarted.,currentActivitt = " + currentActivity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityTracker.track(activity);
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityResumed.,currentActivitt = " + currentActivity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        GameApplication.activityCount--;
        // For example, A started, B started, then A stopped leaves the count at 1, so the app
        // still counts as foreground.
        if (GameApplication.activityCount == 0) {
            GameApplication.isForeground = false;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The identity check stops the destroy of an older activity from clearing the reference to
        // a newer one.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Process ON_START arrives here through AppOpenManager_LifecycleAdapter. Without a tracked
        // activity there is nothing to show on, so no event is sent.
        Log.d(LOG_TAG, "onStart.");
        if (currentActivity == null) {
            return;
        }
        // The splash screen and ad activities do not trigger the hot-start ad.
        if (!(currentActivity instanceof SplashActivity) &&
                (!(currentActivity instanceof AdActivity))
        ) {
            Log.d(LOG_TAG, "onStart.invaild");
            Log.d(LOG_TAG, "onStart.,currentActivitt = " + currentActivity.getClass().getSimpleName());

            StatsManager.EventBean.EventBeanBuilder beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
            beanBuilder.setEventName("ad_location_hot_splash");
            beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
            StatsManager.getInstance().sendEvent(beanBuilder.build());

            // Each pass sends exactly one of the show or show_failed events. On failure it also
            // sends one of the two insert events.
            boolean appOpenShown = showAdIfAvailable();
            Log.d(LOG_TAG, "showAdSplashAdmobIfAvailable =  " + appOpenShown);
            if (appOpenShown) {
                long time = -1;
                // show_gap_time is how long the ad waited between loading and showing. For
                // example, loaded at 50,000 ms and shown at 80,000 ms gives 30,000; -1 is sent
                // when no load time is recorded.
                if (preloadedTime != -1) {
                    time = System.currentTimeMillis() - preloadedTime;
                    preloadedTime = -1;
                }
                Log.d(LOG_TAG, "AD_SPLASH_ADMOB_SHOW,showGapTime:" + time);
                //展示admob广告成功
                beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                beanBuilder.setEventName("ad_hot_splash_admob_show");
                beanBuilder.addLong("show_gap_time", time);
                beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                StatsManager.getInstance().sendEvent(beanBuilder.build());
            } else {
                //展示admob广告失败
                beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                beanBuilder.setEventName("ad_hot_splash_admob_show_failed");
                beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                StatsManager.getInstance().sendEvent(beanBuilder.build());

                //admob展示失败，展示插页广告
                boolean interstitialShown = MainInterstitialAdManager.getInstance().showAd(currentActivity);
                Log.d(LOG_TAG, "showAdSplashInsertIfAvailable =  " + interstitialShown);
                if (interstitialShown) {
                    beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                    beanBuilder.setEventName("ad_hot_splash_insert_show");
                    beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                    StatsManager.getInstance().sendEvent(beanBuilder.build());
                } else {
                    //插页广告显示失败
                    beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                    beanBuilder.setEventName("ad_hot_splash_insert_show_failed");
                    beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                    StatsManager.getInstance().sendEvent(beanBuilder.build());
                }
            }

            Log.d(LOG_TAG, "onStart,activity = " + currentActivity.toString());

        }
    }

    public void setSplashAdListener(AdStateListener adStateListener) {
        splashAdListener = adStateListener;
    }

    /**
     * Shows the ad if one is available.
     */
    public boolean showAdIfAvailable() {
        // If the app open ad is not available yet, invoke fetchAd() to load the ad.
        if (isAdAvailable()) {
            // Returns true once the show is requested. Whether the ad appeared or failed is
            // reported later through the callback below.
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            isShowingAd = false;
                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent");
                            if (splashAdListener != null) {
                                splashAdListener.onAdDismissed();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent");
                            // A failed show leaves isShowingAd and the preferences untouched and
                            // starts no new load. The ad itself was already dropped in
                            // showAdIfAvailable.
                            if (splashAdListener != null) {
                                splashAdListener.onAdFailedToShow();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isShowingAd = true;
                            // 这里请求到了下一条广告，保证开启下一次广告
                            fetchAd(false);
                            Log.d(LOG_TAG, "onAdShowedFullScreenContent");

                            // Written at every successful showing; nothing in this class reads it
                            // back.
                            PreferenceHelper.putLong(SP_SPLASH_AD_LAST_SHOW_TIME, System.currentTimeMillis());

                            UserStatsReporter.reportAdImpressions();

                            if (splashAdListener != null) {
                                splashAdListener.onAdShowed();
                            }
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
            // Each loaded ad is shown at most once; this must happen before
            // onAdShowedFullScreenContent() runs for its fetchAd to proceed.
            appOpenAd = null; //show完后释放掉
            return true;
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // Starting a load here lets an unavailable or expired ad be replaced before a later
            // foregrounding. onStart then falls back to the interstitial.
            fetchAd(false);
            return false;
        }
    }
}
