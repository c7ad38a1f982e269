// Stand-in for AgentWeb (com.just.agentweb.AgentWeb), a WebView container, redone on
// android.webkit.WebView: the builder puts the web layout's view into the given parent with the
// given layout params, a progress line of the given colour and height on top, installs the page
// and chrome clients, and shows the main-frame error layout (its refresh view reloads) on a
// main-frame error. The WebView loads urls, takes Java objects as JavaScript interfaces
// (STRICT_CHECK: only objects with @JavascriptInterface methods) and evaluates quickCallJs calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.json.JSONObject;

import java.lang.reflect.Method;

public final class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface IUrlLoader {
        void loadUrl(String url);
    }

    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface JsAccessEntrace {
        void quickCallJs(String method, String... params);
    }

    final Activity activity;
    private final WebView webView;
    private final FrameLayout frame;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorRefreshId;
    private final SecurityType securityType;
    private View errorView;
    boolean mainFrameError;

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity;
        // A web layout is required here: without setWebLayout this throws NullPointerException,
        // unlike AgentWeb, which then creates a WebView of its own.
        webView = builder.webLayout.getWebView();
        errorLayout = builder.errorLayout;
        errorRefreshId = builder.errorRefreshId;
        securityType = builder.securityType;
        frame = new FrameLayout(activity);
        frame.addView(builder.webLayout.getLayout(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
        indicator.setVisibility(View.GONE);
        int height = (int) (builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
        frame.addView(indicator,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        builder.parent.addView(frame, builder.layoutParams);
        webView.setWebViewClient(new DefaultWebClient(this, builder.webViewClient, builder.openOtherPageWays));
        final android.webkit.WebChromeClient chromeClient = builder.webChromeClient;
        // Only progress and title reach the caller's chrome client; every other chrome callback
        // (file chooser, JavaScript dialogs, permission requests) gets the platform's default
        // behaviour, unlike AgentWeb, which forwards them to the client given to
        // setWebChromeClient.
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                chromeClient.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                chromeClient.onReceivedTitle(view, title);
            }
        });
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IUrlLoader getUrlLoader() {
        return webView::loadUrl;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return this::addJavaObject;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return this::quickCallJs;
    }

    private JsInterfaceHolder addJavaObject(String name, Object object) {
        if (securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
            throw new IllegalArgumentException(name + " offers no @JavascriptInterface method");
        }
        webView.addJavascriptInterface(object, name);
        return getJsInterfaceHolder();
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    private void quickCallJs(String method, String... params) {
        StringBuilder script = new StringBuilder(method).append('(');
        for (int i = 0; i < params.length; i++) {
            script.append(i == 0 ? "" : ",").append(JSONObject.quote(params[i]));
        }
        final String js = script.append(')').toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, null);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(js, null));
        }
    }

    void showErrorView() {
        if (errorView == null) {
            // Without setMainFrameErrorView the layout id stays 0, so inflating it throws here,
            // unlike AgentWeb, which falls back to its own built-in error page.
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            errorView.findViewById(errorRefreshId).setOnClickListener(v -> webView.reload());
            frame.addView(errorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeightDp;
        private android.webkit.WebChromeClient webChromeClient = new android.webkit.WebChromeClient();
        private android.webkit.WebViewClient webViewClient = new android.webkit.WebViewClient();
        private int errorLayout;
        private int errorRefreshId;
        private SecurityType securityType;
        private IWebLayout<?, ?> webLayout;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layout, int refreshId) {
            errorLayout = layout;
            errorRefreshId = refreshId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout<?, ?> webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static final class PreAgentWeb {
        private final AgentBuilder builder;
        private AgentWeb agentWeb;

        private PreAgentWeb(AgentBuilder builder) {
            this.builder = builder;
        }

        /**
         * No WebSettings are touched, so JavaScript stays as the WebView already had it (off in a
         * fresh WebView), unlike AgentWeb, whose default settings turn JavaScript on when it is
         * set up.
         */
        public PreAgentWeb ready() {
            if (agentWeb == null) {
                agentWeb = new AgentWeb(builder);
            }
            return this;
        }

        public AgentWeb get() {
            return ready().agentWeb;
        }
    }
}
