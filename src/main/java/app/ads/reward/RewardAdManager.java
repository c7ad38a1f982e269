/*
 * Singleton that holds at most one loaded rewarded ad, shows it with caller-supplied callbacks and
 * sends stats events at each stage. loadAd sends a request event and loads an ad, and the load
 * callback stores the result in rewardedAd. showAd uses up the stored ad: it shows it, attaches a
 * content callback that logs stats and relays to the caller, clears the field and starts loading
 * the next ad. If no ad is held, showAd starts a load and returns false. Every event carries the
 * current network type.
 */
package app.ads.reward;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import app.stats.StatsManager;
import app.stats.UserStatsReporter;
import app.util.NetworkUtils;

import app.base.context.ActivityTracker;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** 广告 - 激励 */
public class RewardAdManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile RewardAdManager instance;

    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * The ad ready to show, or null if there is none. It is set only by onAdLoaded and cleared by
     * showAd when used.
     */
    public RewardedAd rewardedAd;
    /**
     * Reset to false when a load succeeds or fails.
     */
    public boolean loading;

    /**
     * Returns early only when an ad is already held; otherwise each call sends a request event and
     * starts a new load.
     */
    public void loadAd() {
        if (rewardedAd != null) return;
        StatsManager statsManager = StatsManager.getInstance();
        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
        eventBuilder.setEventName("ad_game_reward_request");
        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
        statsManager.sendEvent(eventBuilder.build());
        AdRequest request = new AdRequest.Builder().build();
        // Loads with the current activity when one is tracked and falls back to the application
        // context.
        RewardedAd.load(
                (ActivityTracker.getCurrentActivity() != null ? ActivityTracker.getCurrentActivity() : ActivityTracker.getContext()),
                getAdUnitId(),
                request,
                new RewardedAdLoadCallback() {

                    @Override
                    // 广告加载失败的回调
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // No retry here; the next loadAd() or showAd() call requests again.
                        Log.e("GameRewardAdManager", "GameRewardAdManager -- onAdFailedToLoad,error:" + loadAdError.getMessage());
                        loading = false;
                        // The failure event pairs with the request event sent in loadAd, so counts
                        // of the two can be compared.
                        StatsManager statsManager = StatsManager.getInstance();
                        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                        eventBuilder.setEventName("ad_game_reward_load_failed");
                        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                        statsManager.sendEvent(eventBuilder.build());
                    }

                    @Override
                    // 广告成功加载的回调
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        Log.e("GameRewardAdManager", "GameRewardAdManager -- onAdLoaded");
                        loading = false;
                        // Storing the ad is what makes the next showAd call take the show branch.
                        rewardedAd = ad;
                        StatsManager statsManager = StatsManager.getInstance();
                        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                        eventBuilder.setEventName("ad_game_reward_load_success");
                        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                        statsManager.sendEvent(eventBuilder.build());
                    }
                });
    }

    /** 在需要显示广告的地方调用这个方法。 */
    public boolean showAd(
            Activity activity,
            OnUserEarnedRewardListener rewardListener,
            FullScreenContentCallback callback) {
        // 如果ad可用,就显示它
        if (rewardedAd != null && activity != null) {
            // Both a held ad and a non-null activity are required; with either missing, the else
            // branch runs and no ad is shown.
            Log.e("GameRewardAdManager", "GameRewardAdManager -- showAdIfAvailable true");
            // The reward is relayed through this wrapper, so a null rewardListener only skips
            // forwarding.
            rewardedAd.show(
                    activity,
                    new OnUserEarnedRewardListener() {
                        @Override // 用户获得奖励回调
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.e("GameRewardAdManager", "GameRewardAdManager -- onUserEarnedReward");
                            if (rewardListener != null) {
                                rewardListener.onUserEarnedReward(rewardItem);
                            }
                        }
                    });
            // Dismissal, show failure and impression are each logged or reported here before being
            // passed to the caller's callback, if one was given.
            rewardedAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        // 当广告在全屏关闭的回调
                        public void onAdDismissedFullScreenContent() {
                            Log.e("GameRewardAdManager", "GameRewardAdManager -- onAdDismissedFullScreenContent");
                            if (callback != null) {
                                callback.onAdDismissedFullScreenContent();
                            }
                        }

                        @Override
                        // 当广告未能在全屏显示时的回调
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            Log.e("GameRewardAdManager", "GameRewardAdManager -- onAdFailedToShowFullScreenContent");
                            // The failure event records the ad error's message and code along with
                            // the network type.
                            StatsManager statsManager = StatsManager.getInstance();
                            StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                            eventBuilder.setEventName("ad_game_reward_failed_show");
                            eventBuilder.addString("error", adError.getMessage());
                            eventBuilder.addInt("error_code", adError.getCode());
                            eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                            statsManager.sendEvent(eventBuilder.build());
                            if (callback != null) {
                                callback.onAdFailedToShowFullScreenContent(adError);
                            }
                        }

                        @Override
                        // 当广告显示的回调
                        public void onAdImpression() {
                            Log.e("GameRewardAdManager", "GameRewardAdManager -- onAdImpression");
                            // An impression runs the three user stats reports, then the show
                            // event, then the caller's callback, in that order.
                            UserStatsReporter.reportFirstAppOpen();
                            UserStatsReporter.reportFirstGameOpen();
                            UserStatsReporter.reportAdImpressions();

                            StatsManager statsManager = StatsManager.getInstance();
                            StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                            eventBuilder.setEventName("ad_game_reward_show");
                            eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                            statsManager.sendEvent(eventBuilder.build());

                            if (callback != null) {
                                callback.onAdImpression();
                            }
                        }
                    });
            // Must be cleared before loadAd, because loadAd returns early while rewardedAd is
            // non-null. Example: without this line, loadAd would see the ad just shown and skip
            // loading, and the same ad would be offered again.
            rewardedAd = null;
            loadAd();
            return true;
        } else {
            Log.e("GameRewardAdManager", "GameRewardAdManager -- showAdIfAvailable false");
            // With nothing to show, a load starts now so a later call may succeed; false tells the
            // caller that no ad was shown.
            loadAd();
            return false;
        }
    }

    /**
     * Fixed ad unit id passed to every RewardedAd.load call.
     */
    public final String getAdUnitId() {
        return "YOUR_REWARDED_AD_UNIT_ID";
    }
}
