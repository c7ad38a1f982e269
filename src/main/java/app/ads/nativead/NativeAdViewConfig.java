/*
 * Holds the root view and the resource IDs that NativeAdBinder.bindViews uses to find and register
 * a native ad's child views. Callers set IDs through the Builder's chained with-methods, and build
 * passes the builder to the constructor, which copies the values out through the Builder's static
 * getters. Any ID that was never set stays 0.
 */
package app.ads.nativead;

import android.view.View;

import androidx.annotation.NonNull;

public class NativeAdViewConfig {
    /**
     * Root view searched for the NativeAdView; taken from the Builder's required constructor
     * argument.
     */
    public View view;
    /**
     * Resource ID of the NativeAdView inside the root; the other IDs are searched under that view,
     * not under the root.
     */
    public int nativeAdViewId;
    public int mediaViewId;
    public int headlineViewId;
    public int bodyViewId;
    public int ctaViewId;
    public int iconViewId;
    public int storeViewId;
    public int advertiserViewId;

    /**
     * Copies each kept value out of the builder; only ints and the view reference are copied, so
     * later builder changes do not alter a config already built.
     */
    public NativeAdViewConfig(Builder builder) {
        view = builder.getView(builder);
        nativeAdViewId = builder.getNativeAdViewId(builder);
        mediaViewId = builder.getMediaViewId(builder);
        headlineViewId  = builder.getHeadlineViewId(builder);
        bodyViewId = builder.getBodyViewId(builder);
        ctaViewId = builder.getCtaViewId(builder);
        iconViewId = builder.getIconViewId(builder);
        builder.getStarRatingViewId(builder);
        builder.getPriceViewId(builder);
        storeViewId = builder.getStoreViewId(builder);
        advertiserViewId = builder.getAdvertiserViewId(builder);
        builder.getExtraViewId(builder);
    }

    /**
     * Fluent builder: each with-method stores one ID and returns the same builder, so calls chain
     * and the last value set for an ID wins.
     */
    public static final class Builder {
        @NonNull
        public View view;
        /**
         * All ID fields stay 0 until a with-method sets them.
         */
        public int nativeAdViewId;
        public int mediaViewId;
        public int headlineViewId;
        public int bodyViewId;
        public int ctaViewId;
        public int iconViewId;
        public int starRatingViewId;
        public int priceViewId;
        public int storeViewId;
        public int advertiserViewId;
        public int extraViewId;

        /**
         * The view is the only value required up front; every ID is optional.
         */
        public Builder(@NonNull View view) {
            this.view = view;
        }

        /**
         * Static accessors take the builder as an argument; the config constructor calls them to
         * read each field.
         */
        public static View getView(Builder builder) {
            return builder.view;
        }

        public static int getNativeAdViewId(Builder builder) {
            return builder.nativeAdViewId;
        }

        public static int getAdvertiserViewId(Builder builder) {
            return builder.advertiserViewId;
        }

        public static int getExtraViewId(Builder builder) {
            return builder.extraViewId;
        }


        public static int getMediaViewId(Builder builder) {
            return builder.mediaViewId;
        }

        public static int getHeadlineViewId(Builder builder) {
            return builder.headlineViewId;
        }

        public static int getBodyViewId(Builder builder) {
            return builder.bodyViewId;
        }

        public static int getCtaViewId(Builder builder) {
            return builder.ctaViewId;
        }

        public static int getIconViewId(Builder builder) {
            return builder.iconViewId;
        }

        public static int getStarRatingViewId(Builder builder) {
            return builder.starRatingViewId;
        }

        public static int getPriceViewId(Builder builder) {
            return builder.priceViewId;
        }

        public static int getStoreViewId(Builder builder) {
            return builder.storeViewId;
        }

        @NonNull
        public final Builder withNativeAdViewId(int nativeAdViewId) {
            this.nativeAdViewId = nativeAdViewId;
            return this;
        }

        @NonNull
        public final Builder withAdvertiserViewId(int advertiserViewId) {
            this.advertiserViewId = advertiserViewId;
            return this;
        }

        @NonNull
        public final Builder withBodyViewId(int bodyViewId) {
            this.bodyViewId = bodyViewId;
            return this;
        }

        @NonNull
        public final app.ads.nativead.NativeAdViewConfig build() {
            return new app.ads.nativead.NativeAdViewConfig(this);
        }

        @NonNull
        public final Builder withCtaViewId(int ctaViewId) {
            this.ctaViewId = ctaViewId;
            return this;
        }

        @NonNull
        public final Builder withHeadlineViewId(int headlineViewId) {
            this.headlineViewId = headlineViewId;
            return this;
        }

        @NonNull
        public final Builder withIconViewId(int iconViewId) {
            this.iconViewId = iconViewId;
            return this;
        }

        @NonNull
        public final Builder withMediaViewId(int mediaViewId) {
            this.mediaViewId = mediaViewId;
            return this;
        }

        @NonNull
        public final Builder withStoreViewId(int storeViewId) {
            this.storeViewId = storeViewId;
            return this;
        }
    }
}
