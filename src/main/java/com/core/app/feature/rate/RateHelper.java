/*
 * Builds view intents from the package name: a market scheme details link first, then the
 * equivalent web link on ActivityNotFoundException.
 */
package com.core.app.feature.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class RateHelper {

    /**
     * Opens the app's store page, or its web page when no store app is installed.
     */
    public static void rateApp(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If no browser can open the web page either, this second call throws
            // ActivityNotFoundException to the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
