// Stand-in for Google Mobile Ads' BaseAdView: a banner that loads and answers its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdListener adListener = new AdListener() {};
    private String adUnitId;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.width * density));
        setMinimumHeight(Math.round(adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Online: loaded, then impression. Offline: failed. */
    public void loadAd(AdRequest request) {
        // No ad content is added to this view, where the SDK's banner draws the creative; here
        // only the listener events fire.
        request.answer(getContext(), () -> {
            adListener.onAdLoaded();
            adListener.onAdImpression();
        }, error -> adListener.onAdFailedToLoad(error));
    }
}
