// Stand-in for AgentWeb's DefaultWebClient: the client AgentWeb installs on the WebView. It
// forwards the page callbacks to the caller's client, shows AgentWeb's error view on a main-frame
// error and hides it when a page finishes without one, and (OpenOtherPageWays.ASK) asks before a
// link that is not a web page leaves for the app that handles it.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

public class DefaultWebClient extends android.webkit.WebViewClient {

    public enum OpenOtherPageWays {
        ASK
    }

    private static final List<String> WEB_SCHEMES =
            Arrays.asList("http", "https", "file", "about", "data", "javascript", "blob");

    private final AgentWeb agentWeb;
    private final android.webkit.WebViewClient client;
    private final OpenOtherPageWays openOtherPageWays;

    DefaultWebClient(AgentWeb agentWeb, android.webkit.WebViewClient client, OpenOtherPageWays openOtherPageWays) {
        this.agentWeb = agentWeb;
        this.client = client;
        this.openOtherPageWays = openOtherPageWays;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (client.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        Uri uri = request.getUrl();
        if (openOtherPageWays == null || uri.getScheme() == null || WEB_SCHEMES.contains(uri.getScheme())) {
            return false;
        }
        Intent intent;
        try {
            intent = "intent".equals(uri.getScheme())
                    ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, uri);
        } catch (URISyntaxException e) {
            return false;
        }
        if (intent.resolveActivity(agentWeb.activity.getPackageManager()) == null) {
            return false;
        }
        new AlertDialog.Builder(agentWeb.activity)
                .setMessage("Leave this page to open it in another app?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> agentWeb.activity.startActivity(intent))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.mainFrameError = false;
        client.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        client.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!agentWeb.mainFrameError) {
            agentWeb.hideErrorView();
        }
        client.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors arrive here only through this API 23 form; older devices call only the deprecated
        // form, which this stub does not override, so no error view appears there.
        if (request.isForMainFrame()) {
            agentWeb.mainFrameError = true;
            agentWeb.showErrorView();
        }
        client.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        client.onReceivedSslError(view, handler, error);
    }
}
