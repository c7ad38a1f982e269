// Stand-in for Google Mobile Ads' NativeAd: with no ad server, a house ad for the app itself (its
// label, description, icon and package), which has no call to action, price, store or rating.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final String headline;
    private final String body;
    private final Image icon;
    private final String advertiser;
    private final AdListener adListener;
    private boolean impressionRecorded;

    /**
     * The constructor is public here so AdLoader can build one, where the SDK's NativeAd is
     * abstract and only the SDK makes it.
     */
    public NativeAd(Context context, AdListener adListener) {
        ApplicationInfo app = context.getApplicationInfo();
        PackageManager packageManager = context.getPackageManager();
        CharSequence description = app.loadDescription(packageManager);
        headline = app.loadLabel(packageManager).toString();
        body = description != null ? description.toString() : null;
        icon = new Image(app.loadIcon(packageManager));
        advertiser = app.packageName;
        this.adListener = adListener;
    }

    /** Tells the ad listener of the impression, the first time the ad is put in a view. */
    void recordImpression() {
        if (!impressionRecorded) {
            impressionRecorded = true;
            adListener.onAdImpression();
        }
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
