// Stand-in for Google Mobile Ads: what its full-screen ads (interstitial, rewarded, app open) share.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    protected final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers callback with ad while the device is online, and with a LoadAdError otherwise. */
    protected static <T extends FullScreenAd> void answer(
            Context context, AdRequest request, T ad, AdLoadCallback<T> callback) {
        request.answer(context, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * On the main looper, with the callback set by then: showed, impression, the reward if any,
     * then AdActivity, whose closing dismisses the ad. An ad shows once; a second show fails.
     */
    protected void present(Activity activity, Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback =
                    this.callback != null ? this.callback : new FullScreenContentCallback() {};
            if (shown) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown."));
                return;
            }
            shown = true;
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            // The reward is granted as soon as the ad shows, where the SDK grants it only once the
            // user has earned it.
            if (reward != null) {
                reward.run();
            }
            AdActivity.dismissCallback = callback;
            activity.startActivity(new Intent(activity, AdActivity.class)
                    .putExtra(AdActivity.EXTRA_AD_UNIT_ID, adUnitId));
        });
    }
}
