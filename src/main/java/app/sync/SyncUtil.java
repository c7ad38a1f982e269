/*
 * Hands the application context from ActivityTracker to AppComponents.keepAlive, so
 * ActivityTracker.init must already have run.
 */
package app.sync;

import app.base.context.ActivityTracker;
import lib.base.alive.core.AppComponents;

public class SyncUtil {

    /**
     * Turns on the periodic run of the alive work when the config asks for keep-alive.
     */
    public static void enablePeriodicSync() {
        AppComponents.getInstance().keepAlive(ActivityTracker.getContext());
    }
}
