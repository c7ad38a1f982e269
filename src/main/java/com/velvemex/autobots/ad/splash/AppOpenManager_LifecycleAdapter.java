/*
 * Routes lifecycle events to an AppOpenManager without reflection. callMethods forwards only
 * ON_START, and only on the specific-event pass where onAny is false, to mReceiver.onStart. When a
 * MethodCallsLogger is supplied, the call runs only if the logger approves it.
 */
package com.velvemex.autobots.ad.splash;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                   this.mReceiver.onStart();
                }

            }
        }
    }
}
