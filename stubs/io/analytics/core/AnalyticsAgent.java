// Stand-in for the GP analytics agent (io.analytics.core.AnalyticsAgent): keeps what it is given
// (configured, prepared, the application, the properties) and writes each call to the log under
// the tag "AnalyticsAgent".
package io.analytics.core;

import android.app.Application;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnalyticsAgent {

    private static final String TAG = "AnalyticsAgent";
    private static final AnalyticsAgent INSTANCE = new AnalyticsAgent();

    public static volatile boolean configured;
    public static volatile boolean prepared;
    public static volatile Application application;
    public final Map<String, String> properties = Collections.synchronizedMap(new HashMap<>());

    private AnalyticsAgent() {
    }

    public static void configure() {
        configured = true;
        Log.i(TAG, "configure");
    }

    public static void prepare() {
        prepared = true;
        Log.i(TAG, "prepare");
    }

    public static void init(Application app) {
        application = app;
        Log.i(TAG, "init " + app.getPackageName());
    }

    public static AnalyticsAgent getInstance() {
        return INSTANCE;
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
        Log.i(TAG, "setProperty " + key + "=" + value);
    }
}
