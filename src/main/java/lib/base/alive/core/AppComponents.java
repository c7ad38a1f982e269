/*
 * Process-wide singleton that stores the Application given to attach and the config given to
 * register, both volatile so other threads see the latest write. register schedules the periodic
 * run and the auto-run through DispatchFlagWorker with the stored application, so attach must come
 * first. getConfig falls back to the Application's Provider when nothing was registered.
 */
package lib.base.alive.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.scooper.alive.work.core.DispatchFlagWorker;

/**
 * Holds the application and the alive config of this process.
 */
public class AppComponents {

    private static final AppComponents INSTANCE = new AppComponents();

    private volatile Application application;
    private volatile AliveConfig config;

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    public void attach(Application application) {
        this.application = application;
    }

    /**
     * Keeps the config for this process, schedules the periodic run when it asks for keep-alive,
     * and starts the work at once when it asks for auto-run. attach must run first.
     */
    public void register(AliveConfig config) {
        this.config = config;
        keepAlive(application);
        if (config.autoRun) {
            DispatchFlagWorker.start(application, DispatchFlagWorker.FLAG_AUTO_RUN);
        }
    }

    /**
     * The registered config, else the one the Application provides, else null.
     */
    @Nullable
    public AliveConfig getConfig(Context context) {
        // The field is read into a local once, so the null check and the return see the same value
        // even if another thread registers in between.
        AliveConfig registered = config;
        if (registered != null) {
            return registered;
        }
        Context appContext = context.getApplicationContext();
        if (appContext instanceof AliveConfig.Provider) {
            // The provided Builder is built anew on every call and the result is not stored, so
            // each call without a registered config gets a fresh object.
            return ((AliveConfig.Provider) appContext).getAliveConfiguration().build();
        }
        return null;
    }

    /**
     * Schedules the periodic run when the config asks for keep-alive.
     */
    public void keepAlive(Context context) {
        AliveConfig current = getConfig(context);
        if (current != null && current.keepAlive) {
            DispatchFlagWorker.startPeriodic(context);
        }
    }
}
