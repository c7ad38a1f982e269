// Stand-in for Google Mobile Ads' MobileAds: starts the SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Answers the listener on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Nothing is started here; the listener is answered with an empty status.
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** With no ad server there is nothing to link the WebView to. */
    public static void registerWebView(WebView webView) {
    }
}
