/*
 * Lifecycle callbacks registered by init keep the activity handle current. The static getters
 * serve classes such as NetworkUtils and SpUtils, which have no context of their own.
 */
package app.base.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Holds the application and the activity created or resumed last. init must run first in
 * Application.onCreate, because other code reads its context from here.
 */
public class ActivityTracker {

    private static Application sApplication;
    /**
     * Held weakly so that tracking never keeps a finished activity alive. The garbage collector
     * may clear it, so reads go through getCurrentActivity.
     */
    private static WeakReference<Activity> sCurrentActivity;

    public static void init(Application application) {
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                track(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Tracking on resume as well makes an older activity current again when the user
                // returns to it.
                track(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // An identity check, so destroying an activity other than the tracked one leaves
                // the tracked one in place.
                if (getCurrentActivity() == activity) {
                    sCurrentActivity = null;
                }
            }
        });
    }

    /**
     * Returns the Application, not an activity, so it is null before init and has no activity
     * theme.
     */
    public static Context getContext() {
        return sApplication;
    }

    public static Application getApplication() {
        return sApplication;
    }

    @Nullable
    public static Activity getCurrentActivity() {
        // Null when nothing was tracked, after the tracked activity was destroyed, or after it was
        // collected.
        return sCurrentActivity == null ? null : sCurrentActivity.get();
    }

    public static void track(Activity activity) {
        sCurrentActivity = new WeakReference<>(activity);
    }
}
