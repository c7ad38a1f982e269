package lib.game.core.util;

/**
 * Set-up of this library's SDKs, run in every process before the process-specific set-up.
 */
public class SdkInitializer {

    /**
     * Nothing of this library needs setting up here: its utilities read their context from
     * ActivityTracker, which the application initialises first.
     */
    public static void init() {
    }
}
