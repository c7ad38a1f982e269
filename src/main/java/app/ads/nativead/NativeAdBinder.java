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

/**
 * Binding has two steps. bindViews registers the asset views on the NativeAdView, and populate
 * fills them from a loaded NativeAd.
 */
public class NativeAdBinder {
    public static void bindViews(app.ads.nativead.NativeAdViewConfig nativeAdViewConfig) {
        // A missing id makes findViewById return null. For nativeAdViewId this throws on the next
        // line. For any other id the slot is left unset, and populate then skips it.
        NativeAdView globalAdView = (NativeAdView) nativeAdViewConfig.view.findViewById(nativeAdViewConfig.nativeAdViewId);
        MediaView mediaView = (MediaView) globalAdView.findViewById(nativeAdViewConfig.mediaViewId);
        globalAdView.setMediaView(mediaView);
        // Price and star rating views are never registered here, so populate fills them only if
        // they are set elsewhere.
        globalAdView.setHeadlineView(globalAdView.findViewById(nativeAdViewConfig.headlineViewId));
        globalAdView.setBodyView(globalAdView.findViewById(nativeAdViewConfig.bodyViewId));
        globalAdView.setCallToActionView(globalAdView.findViewById(nativeAdViewConfig.ctaViewId));
        globalAdView.setIconView(globalAdView.findViewById(nativeAdViewConfig.iconViewId));
        globalAdView.setStoreView(globalAdView.findViewById(nativeAdViewConfig.storeViewId));
        globalAdView.setAdvertiserView(globalAdView.findViewById(nativeAdViewConfig.advertiserViewId));
    }

    public static void populate(@NonNull NativeAd nativeObj, @NonNull NativeAdView nativeAdView) {
        // Every slot is optional. The casts assume headline and body are TextViews and the
        // call-to-action is a Button.
        if (nativeAdView.getHeadlineView() != null) {
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeObj.getHeadline());
        }

        if (nativeAdView.getBodyView() != null) {
            ((TextView) nativeAdView.getBodyView()).setText(nativeObj.getBody());
        }

        if (nativeAdView.getCallToActionView() != null) {
            ((Button) nativeAdView.getCallToActionView()).setText(nativeObj.getCallToAction());
        }

        NativeAd.Image nativeAdIcon = nativeObj.getIcon();
        if (nativeAdView.getIconView() != null) {
            if (nativeAdIcon == null) {
                // INVISIBLE rather than GONE keeps the icon's layout space, so the other views do
                // not shift when an ad has no icon.
                nativeAdView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdIcon.getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        if (nativeAdView.getPriceView() != null) {
            if (nativeObj.getPrice() == null) {
                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(nativeObj.getPrice());
            }
        }

        if (nativeAdView.getStoreView() != null) {
            if (nativeObj.getStore() == null) {
                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeObj.getStore());
            }
        }

        if (nativeAdView.getStarRatingView() != null) {
            if (nativeObj.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(
                        nativeObj.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }

        if (nativeAdView.getAdvertiserView() != null) {
            if (nativeObj.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeObj.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }

        // The ad is attached last, after every asset view has been filled in.
        nativeAdView.setNativeAd(nativeObj);
    }
}
