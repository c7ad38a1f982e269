/*
 * Loads and shows one AdMob app-open ad for the cold-start path, and tracks which activity is
 * current so the ad has a host to show on. fetchAd starts an asynchronous load unless an ad is
 * already held. The load callback stores the ad and reports how long the load took, measured from
 * the earliest unanswered request. showAdIfAvailable shows the held ad on the current activity,
 * passes the show outcomes to the listener set through setSplashAdListener, and drops the ad so it
 * is shown at most once. The activity callbacks, registered in the constructor, keep
 * currentActivity and the foreground counter in GameApplication up to date.
 */
package com.velvemex.autobots.ad.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.callback.AdStateListener;
import app.preferences.PreferenceHelper;
import app.stats.StatsManager;
import app.stats.UserStatsReporter;
import app.util.NetworkUtils;

import com.velvemex.autobots.application.GameApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppColdOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static final String LOG_TAG = "AppColdOpenManager";

    /**
     * Last activity started or resumed, and the host passed to appOpenAd.show. It is cleared only
     * when that same activity is destroyed.
     */
    private Activity currentActivity;
    /**
     * The loaded ad waiting to be shown, or null when none is held. isAdAvailable checks only this
     * field, so here a held ad never expires.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application myApplication;
    private AdStateListener splashAdListener;

    /**
     * -1 means no request is waiting to be timed. fetchAd sets it only while it is -1, and either
     * load callback resets it after reporting.
     */
    private long preReqTime = -1;//记录上次请求admob加载开屏广告的时间
    private long preloadedTime = -1;//记录上次预加载admob开屏广告成功的时间

    /**
     * Constructor.
     */
    public AppColdOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        // Activity events are seen only from registration on, so activities started before this
        // constructor ran are neither counted nor tracked.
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
     * Picks the ad unit. The first call stores the flag and returns the new-user unit, and every
     * later call returns the other unit. The flag is set when the request is built, not when it
     * succeeds, so even a failed first load switches units. AppOpenManager uses the same
     * preference key, so whichever manager fetches first takes the new-user unit.
     */
    private String getAdUnitId() {
        //先预加载新用户单元,下次启动第一次再加载老用户单元
        if (!PreferenceHelper.getBoolean("has_splash_new_user_fetch", false)) {
            PreferenceHelper.putBoolean("has_splash_new_user_fetch", true);
            //新用户
            return "ca-app-pub-0000000000000000/1111111111";
        } else {
            //老用户
            return "ca-app-pub-0000000000000000/2222222222";
        }
    }

    /**
     * Returns before sending the request event when an ad is held, so ad_cold_splash_request
     * counts only loads that actually start.
     */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        StatsManager.EventBean.EventBeanBuilder beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
        beanBuilder.setEventName("ad_cold_splash_request");
        beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
        StatsManager.getInstance().sendEvent(beanBuilder.build());

        // Each fetch replaces the callback field. Every callback instance writes into the shared
        // appOpenAd and preReqTime when its own load finishes.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                Log.d(LOG_TAG, "onAdLoaded,ad");
                //预加载成功，此时用户还没有点击，记录一下此时的时间
                preloadedTime = System.currentTimeMillis();
                // Timing is reported only while a request time is recorded. For example, a request
                // at 1,000 ms that loads at 1,800 ms gives load_time 800. Resetting to -1 means
                // that when two loads overlap, only the first to finish is reported.
                if (preReqTime != -1) {
                    //加载成功
                    long time = System.currentTimeMillis() - preReqTime;
                    preReqTime = -1;
                    Log.d(LOG_TAG, "AD_SPLASH_ADMOB_LOAD_INFO:result = true,time = " + time);
                    StatsManager.EventBean.EventBeanBuilder beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                    beanBuilder.setEventName("ad_splash_cold_admob_load_info");
                    beanBuilder.addLong("load_time", time);
                    beanBuilder.addBoolean("load_result", true);
                    beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                    StatsManager.getInstance().sendEvent(beanBuilder.build());
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(LOG_TAG, "onAdLoaded,error:" + loadAdError.getMessage());
                // A failure leaves appOpenAd unchanged and sends the same event with load_result
                // false, plus the error message and code.
                if (preReqTime != -1) {
                    long time = System.currentTimeMillis() - preReqTime;
                    Log.d(LOG_TAG, "AD_SPLASH_ADMOB_LOAD_INFO:result = false,time = " + time);
                    StatsManager.EventBean.EventBeanBuilder beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                    beanBuilder.setEventName("ad_splash_cold_admob_load_info");
                    beanBuilder.addLong("load_time", time);
                    beanBuilder.addBoolean("load_result", false);
                    beanBuilder.addString("error", loadAdError.getMessage());
                    beanBuilder.addInt("error_code", loadAdError.getCode());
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
        // Kept only when no earlier request is still unanswered, so with overlapping fetches
        // load_time counts from the first one.
        if (preReqTime == -1) {
            preReqTime = System.currentTimeMillis();
        }
        Log.d(LOG_TAG, "AppOpenAd.load");
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Every start makes the activity current and raises the count that onActivityStopped
        // lowers.
        currentActivity = activity;
        GameApplication.activityCount++;
        GameApplication.isForeground = true;
        Log.d(LOG_TAG, "onActivityStarted.,currentActivitt = " + currentActivity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityResumed.,currentActivitt = " + currentActivity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Foreground ends only when stops balance starts. For example, two activities started and
        // one stopped leaves the count at 1, so isForeground stays true.
        GameApplication.activityCount--;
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
     * Only one listener is held, and a later call replaces it. Passing null silences the
     * callbacks, since each one checks for null first.
     */
    public void setSplashAdListener(AdStateListener adStateListener) {
        splashAdListener = adStateListener;
    }

    /**
     * Shows the ad if one is available.
     */
    public boolean showAdIfAvailable() {
        // Returns true once the show is requested, before the ad is on screen; whether it appeared
        // arrives later through the callback below. The location event is sent only when an ad is
        // held.
        if (isAdAvailable()) {
            StatsManager.EventBean.EventBeanBuilder beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
            beanBuilder.setEventName("ad_location_cold_splash");
            beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
            StatsManager.getInstance().sendEvent(beanBuilder.build());

            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent");
                            if (splashAdListener != null) {
                                splashAdListener.onAdDismissed();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent");
                            if (splashAdListener != null) {
                                splashAdListener.onAdFailedToShow();
                            }

                            StatsManager.EventBean.EventBeanBuilder beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                            beanBuilder.setEventName("ad_cold_splash_admob_show_failed");
                            beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                            StatsManager.getInstance().sendEvent(beanBuilder.build());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d(LOG_TAG, "onAdShowedFullScreenContent");

                            // Impressions are counted only on an actual showing, not on the show
                            // request.
                            UserStatsReporter.reportAdImpressions();

                            if (splashAdListener != null) {
                                splashAdListener.onAdShowed();
                            }

                            StatsManager.EventBean.EventBeanBuilder beanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                            beanBuilder.setEventName("ad_cold_splash_admob_show");
                            beanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                            StatsManager.getInstance().sendEvent(beanBuilder.build());
                        }
                    };
            // Set before show so the callback is already in place for the events that show
            // produces.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
            // After this, isAdAvailable is false until a later fetchAd completes, and any further
            // call here returns false.
            appOpenAd = null; //show完后释放掉
            return true;
        } else {
            // No load is started here, so an ad becomes available again only through fetchAd.
            Log.d(LOG_TAG, "Can not show ad.");
            return false;
        }
    }
}
