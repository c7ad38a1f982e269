/*
 * Callback pair for the Custom Tabs service connection, passing the connected client on success.
 */
package lib.core.app.browser.tabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Told when the Custom Tabs service is connected or disconnected.
 */
public interface ServiceConnectionCallback {

    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
