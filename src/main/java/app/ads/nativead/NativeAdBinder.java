/*
 * Wires a native ad layout to the Google Mobile Ads NativeAdView and fills it from a NativeAd.
 * bindViews finds the NativeAdView inside the configured root view and registers its media,
 * headline, body, call-to-action, icon, store and advertiser child views by the IDs in
 * NativeAdViewConfig. populate then writes each ad asset into whichever of those views is
 * registered, hiding optional views whose asset the ad lacks, and finally attaches the ad to the
 * view. populate only fills views that were registered beforehand, as bindViews does, so bindViews
 * runs first on the same view.
 */
package app.ads.nativead;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdBinder {
    public static void bindViews(NativeAdViewConfig nativeAdViewConfig) {
        // Child views are searched under the NativeAdView rather than the root, so each asset ID
        // must belong to a view inside it.
        NativeAdView adView = nativeAdViewConfig.view.findViewById(nativeAdViewConfig.nativeAdViewId);
        MediaView mediaView = adView.findViewById(nativeAdViewConfig.mediaViewId);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(nativeAdViewConfig.headlineViewId));
        adView.setBodyView(adView.findViewById(nativeAdViewConfig.bodyViewId));
        adView.setCallToActionView(adView.findViewById(nativeAdViewConfig.ctaViewId));
        adView.setIconView(adView.findViewById(nativeAdViewConfig.iconViewId));
        adView.setStoreView(adView.findViewById(nativeAdViewConfig.storeViewId));
        adView.setAdvertiserView(adView.findViewById(nativeAdViewConfig.advertiserViewId));
    }

    public static void populate(@NonNull NativeAd nativeAd, @NonNull NativeAdView nativeAdView) {
        // For headline, body and call to action, only the presence of the registered view is
        // checked, and the asset text is set as returned.
        if (nativeAdView.getHeadlineView() != null) {
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        if (nativeAdView.getBodyView() != null) {
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAdView.getCallToActionView() != null) {
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        NativeAd.Image nativeAdIcon = nativeAd.getIcon();
        if (nativeAdView.getIconView() != null) {
            // Optional assets use INVISIBLE rather than GONE, so a missing icon, price, store,
            // rating or advertiser still keeps its space in the layout.
            if (nativeAdIcon == null) {
                nativeAdView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdIcon.getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        // bindViews does not register price or star rating views, so these branches act only when
        // a view was registered for them some other way.
        if (nativeAdView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (nativeAdView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        if (nativeAdView.getStarRatingView() != null) {
            // A null rating hides the bar; otherwise the Double is passed on as a float, so a
            // rating of 4.5 becomes 4.5f.
            if (nativeAd.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(
                        nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }

        if (nativeAdView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }

        // Attached last, after every registered view holds its content, so the ad is tied to a
        // fully populated view.
        nativeAdView.setNativeAd(nativeAd);
    }
}
