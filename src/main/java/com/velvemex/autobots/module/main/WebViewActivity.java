/*
 * Hosts a web page, usually a game, in an AgentWeb WebView and lets that page ask for native ads
 * through a JavaScript bridge. launch packs the URL, an open type and a game position into the
 * intent. onCreate reads the game position, and initView builds the WebView, registers the bridge
 * and loads the URL. Page ad requests come back into adNativeShow, which shows an interstitial or
 * rewarded ad and reports the outcome to the page as a JSON object with an isViewed flag. Page
 * loads, ad results, clicks and play time are each sent to StatsManager along with the current
 * network type.
 */
package com.velvemex.autobots.module.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.data.json.JsParams;
import app.ads.show.AdShowController;
import app.stats.StatsManager;
import app.util.NetworkUtils;
import app.util.ClickListener;
import app.kit.base.util.TimeUtils;
import app.util.ToastUtils;
import app.ads.interstitial.InterstitialAdManager;
import app.ads.reward.RewardAdManager;
import app.info.device.DeviceInfo;
import app.dialog.listener.PermissionCallback;
import app.ads.permission.NetworkPermissionPrefs;
import app.stats.UserStatsReporter;
import app.game.core.web.WebLayout;

import com.velvemex.autobots.databinding.ActivityWebviewBinding;
import com.velvemex.autobots.webview.AndroidInterface;
import com.velvemex.fruitbubble.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.h5.H5AdsWebViewClient;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/**
 * 第三方游戏页面
 * 广告页
 * 用户协议
 */
public class WebViewActivity extends BaseActivity implements AndroidInterface.NativeAdListener {

    /**
     * Request code used by launch, so the calling activity's onActivityResult can tell this
     * screen's result apart from others.
     */
    private static final int REQ_LAUNCH_ACTIVITY = 1001;
    /**
     * Result code set by onBackPressed when the page has no history left and the screen closes.
     */
    public static final int RESULT_LAUNCH_ACTIVITY = 1002;
    private ActivityWebviewBinding mWebViewBinding;
    private final String TAG = "WebViewActivityTag";
    /**
     * Name under which the AndroidInterface object is exposed to page JavaScript in initView.
     */
    private static final String ANDROID_METHOD="GameMethod"; //js交互名称
    /**
     * Intent extra keys written by launch and read back by getUrl, onResume and initGameStatus;
     * both sides must use the same constants.
     */
    private static final String WEBVIEW_HTML_URL = "web_html_url";
    private static final String OPEN_WITH_TYPE = "open_type";

    private static final String GAME_POS = "game_pos";
    /**
     * Game position from the intent, or -1 when the extra is missing; it is passed to the bridge
     * and added to every ad and play-time event.
     */
    private int currentGame;
    /**
     * Created in initView and dereferenced without a check by onBackPressed, onDestroy and every
     * page callback, so initView must have run before any of them.
     */
    public AgentWeb mAgentWeb;

    /**
     * Set to the current time in onResume and read in onPause to measure play time, then reset to
     * -1 until the next resume.
     */
    private long mReadStartTime;

    /**
     * Read by onCreate to pick the window flags and the orientation.
     */
    private boolean mLandScreen = false;

    /**
     * Landscape mode hides the banner ad container.
     */
    private void changeToLandScreen() {
        //横屏代码
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mWebViewBinding.adBannerLayout.setVisibility(View.GONE);
    }

    /**
     * Portrait mode shows the banner container again.
     */
    private void changeToPortraitScreen() {
        //竖屏代码
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mWebViewBinding.adBannerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the game position from the intent. Every case, including the default, leaves
     * mLandScreen false, so onCreate always takes the portrait path with the banner shown.
     */
    private void initGameStatus(){
        Intent intent = getIntent();
        if(intent!=null){
            currentGame = intent.getIntExtra(GAME_POS,-1);
            switch (currentGame){
                case 1:
                    mLandScreen = false;
                    break;
                case 2:
                    mLandScreen = false;
                    break;
                case 3:
                    mLandScreen = false;
                    break;
                case 4:
                    mLandScreen = false;
                    break;
                default:
                    mLandScreen= false;
                    break;
            }
        }
    }

    /**
     * Intentionally empty; this screen keeps no view model.
     */
    @Override
    public void initViewModel() {
    }

    /**
     * 加载第三方
     *
     * @param url      url
     * @param type     打开状态
     */
    public static void launch(Activity activity, String url, int type,int gamePos) {
        // Opens the screen for a result with request code 1001. The type extra later picks the
        // navigation bar styling in onResume, and gamePos becomes currentGame.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WEBVIEW_HTML_URL, url);
        intent.putExtra(OPEN_WITH_TYPE, type);
        intent.putExtra(GAME_POS,gamePos);
        activity.startActivityForResult(intent, REQ_LAUNCH_ACTIVITY);
    }

    /**
     * 广告通知
     */
    @Override
    public void adNativeShow(int adType, String callback) {
        // Type 1 always skips the network gate. Without network, types 2 and 3 return after the
        // permission dialog; type 2 within 3 minutes of its last dialog goes on to the ad. Any
        // other type falls through and, on the UI thread, matches no case, so only the locate
        // event is sent and the page's callback is not called.
        if (adType != 1 && !AdShowController.getInstance().hasNetwork()) {
            // Worked case: if the last dialog was 100000 ms ago, 100000 is not greater than
            // 180000, so no dialog is shown and control falls through to the locate event and the
            // interstitial attempt.
            if (adType == 2) {
                // 距上次提示超过 3 分钟
                if (System.currentTimeMillis() - NetworkPermissionPrefs.getLastGameInsertNetworkPermissionTime() > 180000L) {
                    AdShowController.getInstance().showDialog(WebViewActivity.this, 2);
                    // Accepting reports isViewed false and declining reports true. Both then
                    // preload the interstitial and rewarded ads, so a later request may find one
                    // ready.
                    AdShowController.getInstance().setAdListener(new PermissionCallback() {
                        @Override
                        public void onAccept() {
                            JsParams callBackParams = new JsParams();
                            callBackParams.put("isViewed", false);
                            mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                            InterstitialAdManager.getInstance().loadAd();
                            RewardAdManager.getInstance().loadAd();
                        }

                        @Override
                        public void onDecline() {
                            JsParams callBackParams = new JsParams();
                            callBackParams.put("isViewed", true);
                            mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                            InterstitialAdManager.getInstance().loadAd();
                            RewardAdManager.getInstance().loadAd();
                        }
                    });
                    // Recording the time only after the dialog is shown starts the 3-minute window
                    // that lets later type-2 requests skip the dialog.
                    NetworkPermissionPrefs.recordGameInsertNetworkPermissionTime();
                    return;
                }
            } else if (adType == 3) {
                // Unlike type 2, type 3 has no time window: without network it shows the dialog on
                // every request.
                AdShowController.getInstance().showDialog(WebViewActivity.this, 2);
                AdShowController.getInstance().setAdListener(new PermissionCallback() {
                    @Override
                    public void onAccept() {
                        JsParams callBackParams = new JsParams();
                        callBackParams.put("isViewed", false);
                        mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                        InterstitialAdManager.getInstance().loadAd();
                        RewardAdManager.getInstance().loadAd();
                    }

                    @Override
                    public void onDecline() {
                        JsParams callBackParams = new JsParams();
                        callBackParams.put("isViewed", true);
                        mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                        InterstitialAdManager.getInstance().loadAd();
                        RewardAdManager.getInstance().loadAd();
                    }
                });
                // Returning here means no ad is attempted and no locate event is sent; the page
                // hears back only through the dialog listener.
                return;
            }
        }
        // Sent once for each request that passes the network gate, before any show attempt, so
        // locate counts can be compared with the success and failure events that follow.
        StatsManager statsManager = StatsManager.getInstance();
        StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
        eventBeanBuilder.setEventName("game_ad_locate");
        eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
        eventBeanBuilder.addInt("game_pos",currentGame);
        eventBeanBuilder.addInt("game_ad_type",adType);
        statsManager.sendEvent(eventBeanBuilder.build());
        // The show calls and the page callbacks run through runOnUiThread, which runs at once when
        // already on the UI thread and otherwise posts to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (adType) {
                    // 弹插屏
                    case 1:
                    // Types 1 and 2 share the interstitial path. The page gets isViewed true when
                    // the ad is dismissed or fails to show after starting, and false only when
                    // showAd returns false at once.
                    case 2:{
                        boolean result = InterstitialAdManager.getInstance().showAd(WebViewActivity.this, new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                JsParams callBackParams = new JsParams();
                                callBackParams.put("isViewed", true);
                                mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                JsParams callBackParams = new JsParams();
                                callBackParams.put("isViewed", true);
                                mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }
                        });
                        if (!result) {
                            JsParams callBackParams = new JsParams();
                            callBackParams.put("isViewed", false);
                            mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                        }
                        // Success or failure here follows the immediate return value of showAd,
                        // not the later full-screen callbacks.
                        StatsManager statsManager = StatsManager.getInstance();
                        StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                        eventBeanBuilder.setEventName(result?"game_ad_show_success":"game_ad_show_failed");
                        eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                        eventBeanBuilder.addInt("game_pos",currentGame);
                        eventBeanBuilder.addInt("game_ad_type",adType);
                        statsManager.sendEvent(eventBeanBuilder.build());
                    }
                    break;
                    case 3: {
                        // A one-element array lets the anonymous reward listener set a flag that
                        // the dismiss and failure callbacks read later, since Java lambdas and
                        // inner classes can only capture effectively final locals.
                        final boolean[] isSuccess = {false};
                        // If the rewarded ad cannot be shown, the branch below falls back to an
                        // interstitial.
                        if (!RewardAdManager.getInstance().showAd(WebViewActivity.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // A reward earned before dismissal turns the flag true, so
                                // dismissal reports isViewed true and sends no failure event.
                                // Closing before the reward reports false and counts as a failure.
                                isSuccess[0] = true;
                                StatsManager statsManager = StatsManager.getInstance();
                                StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                                eventBeanBuilder.setEventName("game_ad_reward_success");
                                eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                                eventBeanBuilder.addInt("game_pos",currentGame);
                                eventBeanBuilder.addInt("game_ad_type",adType);
                                statsManager.sendEvent(eventBeanBuilder.build());
                            }
                        }, new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                JsParams callBackParams = new JsParams();
                                // isViewed mirrors whether the reward was earned, unlike the
                                // interstitial path, which reports true on any dismissal.
                                callBackParams.put("isViewed", isSuccess[0]);
                                mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());

                                if (!isSuccess[0]) {
                                    StatsManager statsManager = StatsManager.getInstance();
                                    StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                                    eventBeanBuilder.setEventName("game_ad_show_failed");
                                    eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                                    eventBeanBuilder.addInt("game_pos",currentGame);
                                    eventBeanBuilder.addInt("game_ad_type",adType);
                                    statsManager.sendEvent(eventBeanBuilder.build());
                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                JsParams callBackParams = new JsParams();
                                callBackParams.put("isViewed", isSuccess[0]);
                                mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                                StatsManager statsManager = StatsManager.getInstance();
                                StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                                eventBeanBuilder.setEventName("game_ad_show_failed");
                                eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                                eventBeanBuilder.addInt("game_pos",currentGame);
                                eventBeanBuilder.addInt("game_ad_type",adType);
                                statsManager.sendEvent(eventBeanBuilder.build());
                            }

                            @Override
                            public void onAdImpression() {
                                // For the rewarded path, the success event comes from the
                                // impression callback rather than from the return value of showAd.
                                StatsManager statsManager = StatsManager.getInstance();
                                StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                                eventBeanBuilder.setEventName("game_ad_show_success");
                                eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                                eventBeanBuilder.addInt("game_pos",currentGame);
                                eventBeanBuilder.addInt("game_ad_type",adType);
                                statsManager.sendEvent(eventBeanBuilder.build());
                            }
                        })) {
                            // 无激励，弹插屏
                            boolean result = InterstitialAdManager.getInstance().showAd(WebViewActivity.this, new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    JsParams callBackParams = new JsParams();
                                    callBackParams.put("isViewed", true);
                                    mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                                    StatsManager statsManager = StatsManager.getInstance();
                                    StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                                    eventBeanBuilder.setEventName("game_ad_reward_use_insert_success");
                                    eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                                    eventBeanBuilder.addInt("game_pos",currentGame);
                                    eventBeanBuilder.addInt("game_ad_type",adType);
                                    statsManager.sendEvent(eventBeanBuilder.build());
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    JsParams callBackParams = new JsParams();
                                    callBackParams.put("isViewed", true);
                                    mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                }
                            });
                            if (!result) {
                                // The toast appears only when no network is available; the page
                                // still gets isViewed false either way.
                                if(!NetworkUtils.isNetworkAvailable()){
                                    ToastUtils.show(getResources().getString(R.string.insert_ad_by_not_network_tips));
                                }
                                JsParams callBackParams = new JsParams();
                                callBackParams.put("isViewed", false);
                                mAgentWeb.getJsAccessEntrace().quickCallJs(callback, callBackParams.toJsonString());
                            }
                            // Sent only on the fallback path, based on whether the interstitial
                            // could be shown.
                            StatsManager statsManager = StatsManager.getInstance();
                            StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                            eventBeanBuilder.setEventName(result?"game_ad_show_success":"game_ad_show_failed");
                            eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                            eventBeanBuilder.addInt("game_pos",currentGame);
                            eventBeanBuilder.addInt("game_ad_type",adType);
                            statsManager.sendEvent(eventBeanBuilder.build());
                        }

                    }
                    break;
                }

            }
        });
    }

    /**
     * @return 加载的地址
     */
    public String getUrl() {
        // Returns the URL extra. That is null when the extra is absent and an empty string only
        // when there is no intent.
        return getIntent() != null ? getIntent().getStringExtra(WEBVIEW_HTML_URL) : "";
    }

    /**
     * Installed through AgentWeb in initView and then wrapped by the H5 ads client, so these
     * callbacks still run after that swap.
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returns false without calling super, so this client intercepts no navigation. Only
            // the request-based overload is overridden.
            return false;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            // Each page callback sends one stats event named for its stage; only the network type
            // is attached, not the URL.
            super.onPageCommitVisible(view, url);
            StatsManager statsManager = StatsManager.getInstance();
            StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
            eventBeanBuilder.setEventName("web_page_commit_visible");
            eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
            statsManager.sendEvent(eventBeanBuilder.build());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            StatsManager statsManager = StatsManager.getInstance();
            StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
            eventBeanBuilder.setEventName("web_page_finished");
            eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
            statsManager.sendEvent(eventBeanBuilder.build());

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load shows the WebView container and hides the network error layout, which
            // undoes any earlier error state.
            mWebViewBinding.webviewContainer.setVisibility(View.VISIBLE);
            mWebViewBinding.errorNetworkInclude.getRoot().setVisibility(View.GONE);
            StatsManager statsManager = StatsManager.getInstance();
            StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
            eventBeanBuilder.setEventName("web_page_started");
            eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
            statsManager.sendEvent(eventBeanBuilder.build());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Load errors are only reported here; the error page shown comes from the main-frame
            // error view configured in initView.
            StatsManager statsManager = StatsManager.getInstance();
            StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
            eventBeanBuilder.setEventName("web_page_error");
            eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
            statsManager.sendEvent(eventBeanBuilder.build());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors send the same event name as load errors, so the two cannot be told apart
            // in stats.
            StatsManager statsManager = StatsManager.getInstance();
            StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
            eventBeanBuilder.setEventName("web_page_error");
            eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
            statsManager.sendEvent(eventBeanBuilder.build());
        }
    };

    /**
     * Overrides the title callback only to call super; the title is not shown anywhere in this
     * class.
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void initView() {
        // Builds the WebView inside webviewContainer with a progress indicator, a main-frame error
        // layout with its refresh button, strict security checks and an ask-first policy for
        // opening other pages. get() returns the instance without loading; the URL is loaded
        // further down.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(mWebViewBinding.webviewContainer,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.webview_progress_background), 4)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.error_blank_layout, R.id.error_blank_refresh_button)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready().get();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Registers the WebView with the Mobile Ads SDK on API 21 and up, alongside the H5 ads
            // client installed below.
            MobileAds.registerWebView(mAgentWeb.getWebCreator().getWebView());
        }

        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // JavaScript must be on for both the page and the GameMethod bridge to work.
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The H5 ads client replaces the client AgentWeb installed. Delegating to that client,
            // which hands on to mWebViewClient, keeps the error view and the page events below.
            H5AdsWebViewClient h5AdsWebViewClient = new H5AdsWebViewClient(this, webView);
            h5AdsWebViewClient.setDelegateWebViewClient(webView.getWebViewClient());
            webView.setWebViewClient(h5AdsWebViewClient);
        }
        // Blocks JavaScript in file URLs from reading content from any origin.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mAgentWeb.getUrlLoader().loadUrl(getUrl());
        if (mAgentWeb != null) {
            // The bridge gets the AgentWeb instance, this activity and currentGame. Since this
            // class implements NativeAdListener, the page's ad requests can come back into
            // adNativeShow.
            mAgentWeb.getJsInterfaceHolder().addJavaObject(ANDROID_METHOD, new AndroidInterface(mAgentWeb, this, currentGame,this));
        }

        // 事件 监听
        mWebViewBinding.navigationBar.setOnLeftClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // The navigation bar's back button follows the same rule as the system back key:
                // page history first, then closing the screen.
                onBackPressed();
            }
        });

        mWebViewBinding.errorNetworkInclude.errorNetworkRefreshButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Reloads only when connected; otherwise the tap does nothing and the error layout
                // stays until a load starts.
                if (NetworkUtils.isConnected()) {
                    mAgentWeb.getWebCreator().getWebView().reload();
                }
            }
        });

        // A standard-size banner is created in code and added to adBannerLayout, whose visibility
        // depends on the orientation chosen in onCreate.
        BaseAdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // Each banner impression is also reported to UserStatsReporter; loads and clicks
                // add nothing beyond super.
                UserStatsReporter.reportAdImpressions();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
            }
        });
        mWebViewBinding.adBannerLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public View useLayoutView() {
        // The binding is created here; initView, the orientation helpers and the client callbacks
        // all dereference it and depend on this having run first.
        mWebViewBinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        return mWebViewBinding.getRoot();
    }

    @Override
    public void start() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The create event is sent before super.onCreate, so it is counted even if setting up the
        // view fails later.
        StatsManager statsManager = StatsManager.getInstance();
        StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
        eventBeanBuilder.setEventName("web_create");
        eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
        statsManager.sendEvent(eventBeanBuilder.build());
        // currentGame and mLandScreen are set before super.onCreate so the window flags below and
        // the bridge built in initView see them.
        initGameStatus();
        // requestWindowFeature has to be called before the window's content is set, which is why
        // these flags come before super.onCreate.
        if (mLandScreen) {
            //去掉Activity上面的状态栏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        // The orientation helpers come after super.onCreate because they touch the banner
        // container in the binding.
        if (mLandScreen) {
            changeToLandScreen();
        } else {
            changeToPortraitScreen();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the WebView is destroyed; this relies on mAgentWeb
        // having been set in initView.
        mAgentWeb.getWebCreator().getWebView().destroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history first. The screen closes with result 1002 only
        // when no history is left.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            setResult(RESULT_LAUNCH_ACTIVITY);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsManager statsManager = StatsManager.getInstance();
        StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
        // The event name carries the game position. For example, game 3 yields "game_play_time_3",
        // and a missing extra yields "game_play_time_-1".
        eventBeanBuilder.setEventName("game_play_time_"+currentGame);
        eventBeanBuilder.addLong("game_play_time",TimeUtils.elapsedSince(mReadStartTime));
        eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
        statsManager.sendEvent(eventBeanBuilder.build());
        // The -1 marks that no play session is being timed until onResume runs again.
        mReadStartTime = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing restarts on every resume, so each foreground stretch is reported separately by
        // onPause.
        mReadStartTime = TimeUtils.now();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to type 1. Types 1 and 2 send a click event on every
            // resume, not only on the first open.
            int type = intent.getIntExtra(OPEN_WITH_TYPE, 1);
            switch (type) {
                case 1:
                case 2:
                    mWebViewBinding.navigationBar.setBackgroundColor(getResources().getColor(R.color.webview_navigation_background));
                    mWebViewBinding.navigationBar.setBackImage(true);
                    StatsManager.EventBean.EventBeanBuilder eventBeanBuilder = new StatsManager.EventBean.EventBeanBuilder();
                    eventBeanBuilder.setEventName(type==1?"play_click_valid":"home_list_click_valid");
                    eventBeanBuilder.addString("game_name", getResources().getString(R.string.app_name));
                    eventBeanBuilder.addString("androidId", DeviceInfo.getAndroidId());
                    eventBeanBuilder.addString("network_type", NetworkUtils.getNetworkType());
                    StatsManager.getInstance().sendEvent(eventBeanBuilder.build());
                    break;
                case 3:
                    // Type 3 styles the bar like types 1 and 2 but sends no click event.
                    mWebViewBinding.navigationBar.setBackImage(true);
                    mWebViewBinding.navigationBar.setBackgroundColor(getResources().getColor(R.color.webview_navigation_background));
                    break;
                case 4:
                    // Type 4 hides the back image and uses the agreement background color. Types
                    // other than 1 to 4 leave the bar unchanged.
                    mWebViewBinding.navigationBar.setBackImage(false);
                    mWebViewBinding.navigationBar.setBackgroundColor(getResources().getColor(R.color.webview_navigation_agreement_background));
                    break;
            }
        }
    }
}
