/*
 * Immutable settings for the alive framework, assembled through the nested Builder: each setter
 * stores one value and returns the same builder so calls chain, and build copies all four values
 * into final fields. Provider hands out a Builder rather than a finished config, so the caller
 * decides when build runs. Action receives Params, which pair an event name with a Bundle of
 * values.
 */
package lib.base.alive.core;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.alive.work.AbstractWork;

/**
 * Settings of the alive framework: which work runs, whether it runs at registration, whether a
 * periodic run keeps it going, and the action that receives a report after each run.
 */
public class AliveConfig {

    /**
     * Implemented by the Application. A process that registered no config reads it from here.
     */
    public interface Provider {
        @NonNull
        Builder getAliveConfiguration();
    }

    /**
     * Receives one report per run of the work.
     */
    public interface Action {
        void onAction(Params params);
    }

    /**
     * A report: an event name and its values.
     */
    public static class Params {

        private final String name;
        private final Bundle data;

        public Params(String name, Bundle data) {
            this.name = name;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public Bundle getData() {
            return data;
        }
    }

    /**
     * Builder values left unset keep Java defaults: false for both flags and null for action and
     * workerClass. A config built from an empty Builder therefore neither auto-runs nor keeps
     * alive.
     */
    public final boolean autoRun;
    public final boolean keepAlive;
    public final Action action;
    public final Class<? extends AbstractWork> workerClass;

    private AliveConfig(Builder builder) {
        autoRun = builder.autoRun;
        keepAlive = builder.keepAlive;
        action = builder.action;
        workerClass = builder.workerClass;
    }

    public static class Builder {

        private boolean autoRun;
        private boolean keepAlive;
        private Action action;
        private Class<? extends AbstractWork> workerClass;

        public Builder setAutoRun(boolean autoRun) {
            this.autoRun = autoRun;
            return this;
        }

        public Builder setKeepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public Builder setAction(Action action) {
            this.action = action;
            return this;
        }

        public Builder setWorkerClass(Class<? extends AbstractWork> workerClass) {
            this.workerClass = workerClass;
            return this;
        }

        /**
         * Every call yields a new config, and later setter calls on the same builder do not change
         * configs already built.
         */
        public AliveConfig build() {
            return new AliveConfig(this);
        }
    }
}
