// Stand-in for AgentWeb's IWebLayout: a layout the caller supplies for AgentWeb to show, holding
// the WebView that AgentWeb drives.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}
