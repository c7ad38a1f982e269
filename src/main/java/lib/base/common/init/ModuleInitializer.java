package lib.base.common.init;

import android.app.Application;

/**
 * Set-up shared by every process, run after the process-specific set-up.
 */
public class ModuleInitializer {

    /**
     * Registers the application's own activity callbacks, when it has them, so that they receive
     * the activity lifecycle of this process.
     */
    public static void init(Application application) {
        if (application instanceof Application.ActivityLifecycleCallbacks) {
            application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) application);
        }
    }
}
