// Stand-in for Google Mobile Ads' AdListener: the events of a banner or native ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad's screen closed. No banner or native ad of this stand-in opens one. */
    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    /** The ad opened a screen. No banner or native ad of this stand-in opens one. */
    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
