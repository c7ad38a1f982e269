// Stand-in for Google Mobile Ads' AdListener: the events of a banner or native ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad's screen closed. No banner or native ad of this stand-in opens one. */
    public void g() {
    }

    /** An impression was recorded. */
    public void l() {
    }

    /** The ad loaded. */
    public void n() {
    }

    /** The ad opened a screen. No banner or native ad of this stand-in opens one. */
    public void u() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
