/*
 * Keeps at most one loaded interstitial for the main screen, with the same load guard and event
 * stages as the game manager but under ad_main_insert event names. Unlike that manager, it
 * attaches the FullScreenContentCallback as soon as the ad loads, so show and show-failure events
 * are logged by the ad itself and showAd takes no caller callback. loadAd picks the ad unit
 * through getAdUnitId, which reads and writes a stored preference, so the first request made after
 * install goes to a separate unit. showAd shows the held ad, clears it and immediately requests
 * the next one, or just requests one when nothing is ready.
 */
package app.ads.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.preferences.PreferenceHelper;
import app.stats.StatsManager;
import app.stats.UserStatsReporter;
import app.util.NetworkUtils;
import app.base.context.ActivityTracker;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainInterstitialAdManager {

    /**
     * Lazily created shared instance, published through volatile for the double-checked locking in
     * getInstance.
     */
    public static volatile MainInterstitialAdManager instance;
    /**
     * True while a request is in flight; cleared by either load callback.
     */
    public boolean loading;
    /**
     * Loaded ad awaiting showAd, or null; its content callback is already set by the time it is
     * stored here.
     */
    public InterstitialAd interstitialAd;

    /**
     * The inner null check under the class lock prevents two threads that both saw null from
     * creating separate instances.
     */
    public static MainInterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (MainInterstitialAdManager.class) {
                if (instance == null) {
                    instance = new MainInterstitialAdManager();
                }
            }
        }
        return instance;
    }

    // The first request after install uses a separate ad unit.
    public final String getAdUnitId() {
        // The flag is written when the ID is chosen, not when the load succeeds, so if the first
        // load fails every later request still uses the regular unit. Example: the first call
        // reads false, stores true and returns the new-user ID; the second call reads true and
        // returns the regular ID.
        if (!PreferenceHelper.getBoolean("has_insert_new_user_fetch", false)) {
            PreferenceHelper.putBoolean("has_insert_new_user_fetch", true);
            return "YOUR_MAIN_INTERSTITIAL_NEW_USER_AD_UNIT_ID";
        } else {
            return "YOUR_MAIN_INTERSTITIAL_AD_UNIT_ID";
        }
    }

    public void loadAd() {
        // A loaded ad is already waiting or one is loading, so a second request is not sent.
        if (interstitialAd != null || loading) {
            return;
        }
        // Set before sending, so a repeated loadAd call during the request returns at the guard.
        loading = true;

        StatsManager statsManager = StatsManager.getInstance();
        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
        eventBuilder.setEventName("ad_main_insert_request");
        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
        statsManager.sendEvent(eventBuilder.build());
        AdRequest adRequest = new AdRequest.Builder().build();
        // Uses the current activity if one is tracked, otherwise the context from
        // ActivityTracker.getContext; getAdUnitId is evaluated here, once per request, and may
        // flip the new-user preference.
        InterstitialAd.load(
                ActivityTracker.getCurrentActivity() != null
                        ? ActivityTracker.getCurrentActivity()
                        : ActivityTracker.getContext(), getAdUnitId(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        loading = false;
                        interstitialAd = ad;
                        StatsManager statsManager = StatsManager.getInstance();
                        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                        eventBuilder.setEventName("ad_main_insert_load_success");
                        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                        statsManager.sendEvent(eventBuilder.build());
                        // Attached at load time, so show and failure events are logged no matter
                        // which caller later shows the ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // These reporters run on each show, before the show event is sent.
                                UserStatsReporter.reportFirstAppOpen();
                                UserStatsReporter.reportFirstGameOpen();
                                UserStatsReporter.reportAdImpressions();
                                StatsManager statsManager = StatsManager.getInstance();
                                StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                                eventBuilder.setEventName("ad_main_insert_show");
                                eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                                statsManager.sendEvent(eventBuilder.build());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                StatsManager statsManager = StatsManager.getInstance();
                                StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                                eventBuilder.setEventName("ad_main_insert_failed_show");
                                // The failure event records the SDK error message and code
                                // together with the network type.
                                eventBuilder.addString("error", adError.getMessage());
                                eventBuilder.addInt("error_code", adError.getCode());
                                eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                                statsManager.sendEvent(eventBuilder.build());
                            }

                            // Dismissal is ignored: nothing is logged or forwarded.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }
                        });
                    }


                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError e) {
                        // No ad is stored, so the guard in loadAd lets the next call try again; no
                        // retry is scheduled here.
                        loading = false;
                        StatsManager statsManager = StatsManager.getInstance();
                        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                        eventBuilder.setEventName("ad_main_insert_load_failed");
                        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                        statsManager.sendEvent(eventBuilder.build());
                    }
                });
    }

    /**
     * Returns true once the held ad has been handed to show with a non-null activity, false
     * otherwise; both paths end by calling loadAd.
     */
    public boolean showAd(Activity activity) {
        if (interstitialAd != null && activity != null) {
            interstitialAd.show(activity);
            // Cleared right after show so the same ad is not handed out twice, which also opens
            // the loadAd guard for the replacement request on the next line.
            interstitialAd = null;
            loadAd();
            return true;
        } else {
            loadAd();
            return false;
        }
    }
}
