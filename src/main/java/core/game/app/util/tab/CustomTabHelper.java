/*
 * Opens a URI in a Custom Tab pinned to the browser package that getPackageName picks. When no
 * installed browser supports Custom Tabs, the URI goes to the fallback instead.
 */
package core.game.app.util.tab;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens links in a Custom Tab of an installed browser that offers one, else through a fallback.
 */
public class CustomTabHelper {

    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        String packageName = getPackageName(activity);
        if (packageName == null) {
            // With a null fallback and no Custom Tab browser, nothing opens and no error is
            // raised.
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            // Sets the package on the caller's own intent, so a reused CustomTabsIntent keeps this
            // browser.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * The default browser when it supports Custom Tabs, else the first installed browser that does.
     */
    private static String getPackageName(Activity activity) {
        // A bare http URI matches the apps that view any web link, which is how installed browsers
        // are found.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        List<String> browsers = new ArrayList<>();
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(viewIntent, 0)) {
            browsers.add(info.activityInfo.packageName);
        }
        return CustomTabsClient.getPackageName(activity, browsers);
    }
}
