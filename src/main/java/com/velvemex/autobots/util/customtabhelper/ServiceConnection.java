/*
 * Forwards Custom Tabs service connect and disconnect events to a ServiceConnectionCallback. The
 * callback is held only weakly, so this connection never keeps it alive, and events arrive only
 * while it still exists.
 */
package com.velvemex.autobots.util.customtabhelper;

import android.content.ComponentName;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import lib.core.app.browser.tabs.ServiceConnectionCallback;

import java.lang.ref.WeakReference;

/**
 * service connection
 *
 */
public class ServiceConnection extends CustomTabsServiceConnection {

    /**
     * Weak so the callback's owner can be garbage-collected while this connection stays bound;
     * once it is cleared, both events below are dropped without notice.
     */
    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(@NonNull ComponentName componentName, @NonNull CustomTabsClient customTabsClient) {
        // Resolved again on every event; null means the callback was collected, and the connected
        // client is then discarded.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) {
            connectionCallback.onServiceConnected(customTabsClient);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) {
            connectionCallback.onServiceDisconnected();
        }
    }

}
