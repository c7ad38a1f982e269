/*
 * Keeps at most one loaded interstitial ad for the game screen and reports each stage to
 * StatsManager. loadAd sends a request only when no ad is held and none is in flight, using the
 * loading flag and the interstitialAd field that the load callbacks later update. showAd shows the
 * held ad and wraps the caller's FullScreenContentCallback, so show and show-failure events are
 * logged before being passed on. It then drops the reference and calls loadAd, so the next ad is
 * fetched at once. When no ad is ready, showAd returns false and still calls loadAd, so a miss
 * also starts a fetch.
 */
package app.ads.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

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

public class InterstitialAdManager {
    /**
     * Lazily created shared instance; volatile so a thread that sees it non-null also sees a fully
     * constructed object.
     */
    public static volatile InterstitialAdManager instance;
    /**
     * True from the moment a request is sent until a load callback reports success or failure;
     * loadAd reads it to avoid overlapping requests.
     */
    public boolean loading;
    /**
     * The loaded ad waiting to be shown, or null when none is ready; showAd clears it after
     * handing it to show.
     */
    public InterstitialAd interstitialAd;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    public void loadAd() {
        // An ad is already waiting or loading, so no new request is sent.
        if (interstitialAd != null || loading) {
            return;
        }
        // Set before the request goes out, so a second loadAd call made before a callback arrives
        // returns at the guard.
        loading = true;
        StatsManager statsManager = StatsManager.getInstance();
        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
        eventBuilder.setEventName("ad_game_insert_request");
        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
        statsManager.sendEvent(eventBuilder.build());
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads with the current activity when one is tracked, otherwise with the context from
        // ActivityTracker.getContext.
        InterstitialAd.load(
                ActivityTracker.getCurrentActivity() != null
                        ? ActivityTracker.getCurrentActivity()
                        : ActivityTracker.getContext(), getAdUnitId(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        // Clearing the flag and storing the ad together makes the ad available to
                        // showAd and keeps loadAd from requesting again until the ad is shown.
                        loading = false;
                        interstitialAd = ad;
                        StatsManager statsManager = StatsManager.getInstance();
                        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                        eventBuilder.setEventName("ad_game_insert_load_success");
                        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                        statsManager.sendEvent(eventBuilder.build());
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError e) {
                        // Only the flag is cleared and no ad is stored, so the next loadAd or
                        // showAd call sends a fresh request; no retry is scheduled here.
                        loading = false;
                        StatsManager statsManager = StatsManager.getInstance();
                        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                        eventBuilder.setEventName("ad_game_insert_load_failed");
                        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                        statsManager.sendEvent(eventBuilder.build());
                    }
                });
    }

    /**
     * Returns true when the held ad was handed to show, false when no ad is held or activity is
     * null; contentCallback may be null and is then simply not called.
     */
    public boolean showAd(Activity activity, final FullScreenContentCallback contentCallback) {
        if (interstitialAd != null && activity != null) {
            interstitialAd.show(activity);

            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // On each show these reporters run first, then the show event is sent, then
                    // the caller's callback is invoked.
                    UserStatsReporter.reportFirstAppOpen();
                    UserStatsReporter.reportFirstGameOpen();
                    UserStatsReporter.reportAdImpressions();
                    StatsManager statsManager = StatsManager.getInstance();
                    StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                    eventBuilder.setEventName("ad_game_insert_show");
                    eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                    statsManager.sendEvent(eventBuilder.build());
                    if (contentCallback != null) {
                        contentCallback.onAdShowedFullScreenContent();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    StatsManager statsManager = StatsManager.getInstance();
                    StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                    eventBuilder.setEventName("ad_game_insert_failed_show");
                    // The failure event carries the SDK's error message and code alongside the
                    // network type.
                    eventBuilder.addString("error", adError.getMessage());
                    eventBuilder.addInt("error_code", adError.getCode());
                    eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                    statsManager.sendEvent(eventBuilder.build());
                    if (contentCallback != null) {
                        contentCallback.onAdFailedToShowFullScreenContent(adError);
                    }
                }

                // Dismissal sends no event and is only forwarded to the caller.
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (contentCallback != null) {
                        contentCallback.onAdDismissedFullScreenContent();
                    }
                }

            });
            // The reference is dropped so this manager does not hand the same ad out twice, and
            // loadAd can now pass its guard and fetch a replacement.
            interstitialAd = null;
            loadAd();
            return true;
        } else {
            loadAd();
            return false;
        }
    }

    /**
     * Returns a fixed ad unit ID string used by every load request of this manager.
     */
    public final String getAdUnitId() {
        return "YOUR_GAME_INTERSTITIAL_AD_UNIT_ID";
    }
}
