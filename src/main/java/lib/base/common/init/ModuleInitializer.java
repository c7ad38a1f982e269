package lib.base.common.init;

import android.app.Application;

/**
 * Set-up shared by every process, run after the process-specific set-up.
 */
public class ModuleInitializer {

    /**
     * Nothing is left to set up here: the application registers its own activity callbacks.
     */
    public static void init(Application application) {
    }
}
