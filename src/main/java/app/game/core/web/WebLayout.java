/*
 * Inflates fragment_twk_web once per instance and gives AgentWeb its root layout as the page
 * container and its WebView as the view that loads pages.
 */
package app.game.core.web;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.IWebLayout;
import com.velvemex.autobots.databinding.FragmentTwkWebBinding;

/**
 * The page layout handed to AgentWeb: the WebView of fragment_twk_web inside its root layout.
 */
public class WebLayout implements IWebLayout<WebView, LinearLayout> {

    private final FragmentTwkWebBinding mBinding;

    public WebLayout(Activity activity) {
        // Inflated with no parent, so the layout is attached only where the caller of getLayout
        // places it. Both getters return views from this same inflation.
        mBinding = FragmentTwkWebBinding.inflate(activity.getLayoutInflater());
    }

    @NonNull
    @Override
    public LinearLayout getLayout() {
        return mBinding.refreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return mBinding.webView;
    }
}
