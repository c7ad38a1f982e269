/*
 * Lazily created singleton that wires a native ad layout to NativeAdBinder, builds one AdLoader
 * and requests native ads through it. Calls must come in order: bindView stores the target view
 * and registers its child view ids, loadAd builds the loader once, and requestAd does nothing
 * until that loader exists. When an ad arrives, the loaded listener makes the bound view visible
 * and fills it through NativeAdBinder. If no view was bound, or the view has since been collected,
 * the ad is dropped. The shared state is the weak view reference and the loader field.
 */
package app.ads.nativead2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.ads.nativead.NativeAdBinder;
import app.ads.nativead.NativeAdViewConfig;
import app.stats.UserStatsReporter;

import app.base.context.ActivityTracker;

import com.velvemex.fruitbubble.R;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.lang.ref.WeakReference;

public class NativeAdManager {

    public static volatile NativeAdManager instance;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once created. The field is
     * volatile so another thread never sees a half-built instance.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Held weakly so this long-lived singleton does not keep the view, and the screen holding it,
     * in memory. It is null until bindView runs.
     */
    public WeakReference<NativeAdView> adView;

    public AdLoader adLoader;

    /**
     * Each call replaces the previous view reference, so ads only fill the most recently bound
     * view. The R ids given to the config name the child views NativeAdBinder fills.
     */
    public void bindView(@NonNull NativeAdView view) {
        adView = new WeakReference<>(view);
        NativeAdViewConfig.Builder configBuilder = new NativeAdViewConfig.Builder(view);
        configBuilder.withNativeAdViewId(R.id.ad_view);
        configBuilder.withMediaViewId(R.id.ad_media);
        configBuilder.withHeadlineViewId(R.id.ad_headline);
        configBuilder.withBodyViewId(R.id.ad_body);
        configBuilder.withCtaViewId(R.id.ad_call_to_action);
        configBuilder.withIconViewId(R.id.ad_icon);
        configBuilder.withStoreViewId(R.id.ad_store);
        configBuilder.withAdvertiserViewId(R.id.ad_advertiser);
        NativeAdBinder.bindViews(configBuilder.build());
    }

    public void loadAd() {
        // Only the first call builds the loader; later calls keep the existing loader and its
        // listeners.
        if (adLoader != null) return;
        AdLoader.Builder builder = new AdLoader.Builder(ActivityTracker.getContext(), "");
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // Both checks guard the case where an ad arrives before bindView or after the view
                // was collected; the ad is then not shown anywhere.
                if (adView == null) return;
                if (adView.get() == null) return;
                adView.get().setVisibility(View.VISIBLE);
                NativeAdBinder.populate(nativeAd, adView.get());
            }
        });
        AdListener adListener =
                new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        super.onAdFailedToLoad(error);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // onAdImpression() is the only listener callback here with side effects; it
                        // runs the same three user stats reports as the rewarded impression path.
                        UserStatsReporter.reportFirstAppOpen();
                        UserStatsReporter.reportFirstGameOpen();
                        UserStatsReporter.reportAdImpressions();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                };
        builder.withAdListener(adListener);
        // Storing the loader is what makes later loadAd calls return early and lets requestAd
        // proceed.
        adLoader = builder.build();
    }

    public void requestAd() {
        // Calling requestAd before loadAd silently does nothing.
        if (adLoader == null) return;
        FacebookExtras extras = new FacebookExtras();
        // Asks the Facebook mediation adapter for a regular native ad rather than its native
        // banner format.
        extras.setNativeBanner(false);
        Bundle extra = extras.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Keyed by adapter class, so only the Facebook adapter reads this bundle.
        requestBuilder.addNetworkExtrasBundle(FacebookAdapter.class, extra);
        // Each call starts a new request on the same loader; results arrive at the listeners
        // registered in loadAd.
        adLoader.loadAd(requestBuilder.build());
    }
}
