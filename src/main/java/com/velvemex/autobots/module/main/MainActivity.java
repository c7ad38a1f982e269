/*
 * Shows a home screen where the user picks one of four HTML games, then launches the chosen game
 * in a WebView screen or a Custom Tab. It also opens links that arrive as intent data. The
 * selected position is held in currentGame and persisted, and checkGameVersion fills gameUrlMap
 * and the shared play, game-center, privacy and terms URLs from the view model, downloading zipped
 * game files when needed. selectGame redraws the tab strip for a position and swaps mGameUrl from
 * gameUrlMap, and gotoPlay prefers a downloaded local index.html over that remote URL. A first-run
 * guide overlay blocks the settings, share and play buttons until a game is chosen or the guide is
 * closed, and banner, native and interstitial ads plus analytics events are tied to the lifecycle
 * callbacks.
 */
package com.velvemex.autobots.module.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import app.ads.interstitial.MainInterstitialAdManager;
import app.ads.nativead2.NativeAdManager;
import app.info.device.AppSession;
import app.info.device.DeviceInfo;
import app.preferences.PreferenceHelper;
import app.activity.ActivityStack;
import app.config2.RemoteConfigManager;
import app.net.ApiConstants;
import app.ads.show.AdShowController;
import app.ads.permission.NetworkPermissionPrefs;
import app.share.ShareDialog;
import app.stats.StatsManager;
import app.stats.UserStatsReporter;

import app.util.ClickListener;
import core.game.app.util.FileUtils;
import app.util.NetworkUtils;
import app.util.ToastUtils;
import core.game.app.util.UrlUtils;
import core.game.app.util.tab.CustomTabHelper;

import app.base.context.ActivityTracker;
import app.base.log.AppLogger;
import lib.base.rx.scheduler.SchedulerProvider;
import app.sync.SyncUtil;

import com.velvemex.autobots.application.GameApplication;
import com.velvemex.autobots.databinding.MainActivityBinding;
import com.velvemex.autobots.module.main.data.HtmlLinkBean;
import com.velvemex.autobots.module.main.setting.SettingActivity;
import com.velvemex.autobots.module.main.viewmodel.MainViewModel;
import com.velvemex.fruitbubble.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.scooper.alive.work.core.DispatchFlagWorker;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    public static final String TAG = "GAME";

    /**
     * Positions of the four game tabs. They key gameUrlMap, the persisted "last_select_game_pos"
     * value, WebViewActivity's game argument and the "game_select_"/"game_play_" event names, so
     * renumbering them changes stored and reported values.
     */
    private static final int GAME_MAIN_POS = 1;
    private static final int GAME_2_POS = 2;
    private static final int GAME_3_POS = 3;
    private static final int GAME_4_POS = 4;
    /**
     * Window in milliseconds within which a second back press exits the app.
     */
    private static final long WAIT_TIME = 2000L;

    private MainActivityBinding mMainActivityBinding;
    private MainViewModel mViewModel;
    private AdLoader mAdLoader;
    private AdView adView;
    /**
     * Last share dialog created; kept so a later share click can dismiss it before opening
     * another.
     */
    private ShareDialog mShareDialog;
    /**
     * Selected game position, replaced in initViewModel by the persisted choice and compared in
     * checkGameVersion to decide whether a fetched link set becomes the active one.
     */
    private int currentGame = GAME_MAIN_POS;
    /**
     * Play URLs per game position, filled asynchronously by checkGameVersion; a position with no
     * entry keeps whatever mGameUrl held when selectGame runs.
     */
    private HashMap<Integer, String> gameUrlMap = new HashMap<>();
    /**
     * Time of the last back press that showed the exit toast; zero means none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * True while the first-run guide overlay is visible; click handlers return early on it and
     * showGuideInsertAd reads it.
     */
    private boolean showSwitchGameGuide;
    /**
     * Remote play URL for the current game, used when no local copy exists, as the last fallback
     * in getUrlFromIntent, and as the link shared by shareUrlBySystem.
     */
    private String mGameUrl = "https://games.example/fish/FruitBubble.html?web=true";
    /**
     * Game-center page, overwritten by checkGameVersion when the current game's link set carries a
     * non-empty one.
     */
    private String mGameCenterUrl = "https://gamecenter.example/";
    /**
     * Subdirectory name of the current game's downloaded files; set by selectGame and read by
     * gotoPlay to look for index.html.
     */
    private String mGameLocalDir;

    @Override
    public View useLayoutView() {
        // The binding is stored before any view access, because initListener and selectGame
        // dereference it.
        mMainActivityBinding = MainActivityBinding.inflate(getLayoutInflater());
        return mMainActivityBinding.getRoot();
    }

    @Override
    public void initView() {
        initListener();
        handleIntent(getIntent());
    }

    /**
     * Callback handed to CustomTabHelper by openWithCustomTab; passing false sends the URI to
     * WebViewActivity rather than back into a Custom Tab.
     */
    private void loadUri(Activity activity, @NonNull Uri uri) {
        loadUrl(uri.toString(), false);
    }

    /**
     * Returns the URL to open and, as second, whether to use a Custom Tab, which is the inverse of
     * the "web" query flag. Data such as "…?url=<valid>&web=true" yields (url, false), so loadUrl
     * launches WebViewActivity; without "web" it yields (url, true). When "url" is missing or
     * invalid, the remote "main_url" JSON's "url" field is tried, then mGameUrl, while the
     * intent's "web" flag still decides the second value.
     */
    @NonNull
    private Pair<String, Boolean> getUrlFromIntent(@Nullable Intent intent) {
        String url = "";
        boolean useWebView = false;
        if (intent != null && intent.getData() != null) {
            url = intent.getData().getQueryParameter("url");
            useWebView = intent.getData().getBooleanQueryParameter("web", false);
            // Only push-sourced links log "app_click", tagged with the push JobId and the network
            // type.
            if (TextUtils.equals(intent.getData().getQueryParameter("source"), "push")) {
                StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                eventBuilder.setEventName("app_click");
                eventBuilder.addString("JobId", intent.getData().getQueryParameter("JobId"));
                eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                StatsManager.getInstance().sendEvent(eventBuilder.build());
            }
            if (UrlUtils.isValidUrl(url)) {
                return new Pair<String, Boolean>(url, !useWebView);
            }
        }
        // The remote value is a JSON string. A parse failure is printed and leaves url unchanged,
        // and optString gives an empty string when "url" is absent, so the mGameUrl fallback below
        // applies.
        Pair<Boolean, String> urlPair = RemoteConfigManager.getInstance().getValue("main_url", String.class);
        if (urlPair.second != null) {
            try {
                JSONObject jsonObject = new JSONObject(urlPair.second);
                url = jsonObject.optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(url)) {
            // 判断URL为空的情况
            url = mGameUrl;
        }
        return new Pair<String, Boolean>(url, !useWebView);
    }

    /**
     * Re-selecting the current game first refreshes mGameUrl from gameUrlMap and sets
     * mGameLocalDir, before either is read here.
     */
    private void gotoPlay() {
        selectGame(false, currentGame);
        StringBuilder builder = new StringBuilder();
        String gameUrl = mGameUrl;
        // A downloaded game whose directory holds an index.html file is opened from disk instead
        // of from the remote URL.
        File file = FileUtils.getGameDir(mGameLocalDir);
        if (file != null && file.exists() && file.isDirectory()) {
            File index = new File(file, "index.html");
            if (index.exists() && index.isFile()) {
                gameUrl = "file://" + index.getAbsolutePath();
            }
        }
        if (!TextUtils.isEmpty(gameUrl)) {
            // utm_source is joined with "&" when the URL already has a query and with "?"
            // otherwise. For example, "x.html?web=true" becomes "x.html?web=true&utm_source=…" and
            // "x.html" becomes "x.html?utm_source=…".
            if (gameUrl.contains("?")) {
                builder.append(gameUrl);
                builder.append("&utm_source=").append("com.example.fruitbubble");
            } else {
                builder.append(gameUrl);
                builder.append("?utm_source=").append("com.example.fruitbubble");
            }
        }
        // The third argument 1 tells WebViewActivity this launch came from the play button; the
        // game-center click passes 2 and loadUrl passes 3.
        WebViewActivity.launch(MainActivity.this, builder.toString(), 1, currentGame);
        UserStatsReporter.reportFirstGameOpen();
        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
        eventBuilder.setEventName("game_play_" + currentGame);
        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
        StatsManager.getInstance().sendEvent(eventBuilder.build());
    }

    private void initListener() {
        mMainActivityBinding.homeSetting.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                // Ignored while the guide overlay is up, like the share and play buttons below.
                if (showSwitchGameGuide) {
                    return;
                }
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
        mMainActivityBinding.homeGameShareImg.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                if (showSwitchGameGuide) {
                    return;
                }
                shareUrlBySystem();
            }
        });
        mMainActivityBinding.homeGamePlay.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                if (showSwitchGameGuide) {
                    return;
                }
                // When offline and the last network prompt is more than 24 × 60 × 60 × 1000 =
                // 86,400,000 ms old, the time is recorded first and the prompt is shown instead of
                // playing. Offline within that day, or online, the game starts directly.
                if (!AdShowController.getInstance().hasNetwork() && (System.currentTimeMillis()
                        - NetworkPermissionPrefs.getLastPlayGameNetworkPermissionTime()) > (24 * 60 * 60 * 1000)) {
                    NetworkPermissionPrefs.recordPlayGameNetworkPermissionTime();
                    AdShowController.getInstance().showDialog(MainActivity.this, 1);
                } else {
                    gotoPlay();
                    // Set after gotoPlay, so the flag is true from the first play onward.
                    PreferenceHelper.putBoolean("has_played_any_game", true);
                    StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                    eventBuilder.setEventName("play_click");
                    eventBuilder.addString("game_name", getResources().getString(R.string.app_name));
                    eventBuilder.addString("androidId", DeviceInfo.getAndroidId());
                    eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                    StatsManager.getInstance().sendEvent(eventBuilder.build());
                }
            }
        });
        // Not gated by showSwitchGameGuide, unlike the other home buttons.
        mMainActivityBinding.homeGameCenterLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {

                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(mGameCenterUrl)) {
                    if (mGameCenterUrl.contains("?")) {
                        builder.append(mGameCenterUrl);
                        builder.append("&utm_source=").append("com.example.fruitbubble");
                    } else {
                        builder.append(mGameCenterUrl);
                        builder.append("?utm_source=").append("com.example.fruitbubble");
                    }
                }
                // A "web=true" flag inside the game-center URL chooses WebViewActivity. Otherwise
                // a Custom Tab is used, which drops URLs that UrlUtils rejects.
                boolean useWebView = Uri.parse(builder.toString()).getBooleanQueryParameter("web", false);
                if (useWebView) {
                    WebViewActivity.launch(MainActivity.this, builder.toString(), 2, currentGame);
                } else {
                    openWithCustomTab(builder.toString());
                }
                StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                eventBuilder.setEventName("home_list_click");
                eventBuilder.addString("game_name", getResources().getString(R.string.app_name));
                eventBuilder.addString("androidId", DeviceInfo.getAndroidId());
                eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                StatsManager.getInstance().sendEvent(eventBuilder.build());
            }
        });

        // Each tab click stores "has_selected_game" before calling showGuideInsertAd, which still
        // sees the old showSwitchGameGuide value. The interstitial can therefore show only on the
        // click that ends the guide, after which selectGame recomputes the guide and hides it.
        mMainActivityBinding.bgMainGameIcon.setOnClickListener(v -> {
            PreferenceHelper.putBoolean("has_selected_game", true);
            showGuideInsertAd();
            selectGame(false, GAME_MAIN_POS);
        });
        mMainActivityBinding.bgGame2Icon.setOnClickListener(v -> {
            PreferenceHelper.putBoolean("has_selected_game", true);
            showGuideInsertAd();
            selectGame(false, GAME_2_POS);
        });
        mMainActivityBinding.bgGame3Icon.setOnClickListener(v -> {
            PreferenceHelper.putBoolean("has_selected_game", true);
            showGuideInsertAd();
            selectGame(false, GAME_3_POS);
        });

        mMainActivityBinding.bgGame4Icon.setOnClickListener(v -> {
            PreferenceHelper.putBoolean("has_selected_game", true);
            showGuideInsertAd();
            selectGame(false, GAME_4_POS);
        });

        // Draws the initial selection for currentGame and runs the guide check once the listeners
        // are in place.
        selectGame(true, currentGame);
    }

    /**
     * Starts a native ad load and binds NativeAdManager to the view with id ad_view.
     */
    private void loadNativeAd() {
        NativeAdManager.getInstance().loadAd();
        NativeAdManager.getInstance().bindView(findViewById(R.id.ad_view));
    }

    /**
     * Every link opened this way sends "push_click" first, whatever the target. A Custom Tab is
     * used when useCustomTab is true; otherwise WebViewActivity opens with caller code 3.
     */
    private void loadUrl(@Nullable String url, boolean useCustomTab) {
        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
        eventBuilder.setEventName("push_click");
        eventBuilder.addString("packageName", "com.example.fruitbubble");
        eventBuilder.addString("versionName", "V1.1.25.GP");
        eventBuilder.addString("androidId", DeviceInfo.getAndroidId());
        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
        StatsManager.getInstance().sendEvent(eventBuilder.build());
        if (useCustomTab) {
            openWithCustomTab(url);
        } else {
            WebViewActivity.launch(MainActivity.this, url, 3, currentGame);
        }
    }

    @Override
    public void initViewModel() {
        // Restores the last selected tab, defaulting to the main game, before the link checks
        // below compare against it.
        currentGame = PreferenceHelper.getInt("last_select_game_pos", GAME_MAIN_POS);
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // mViewModel must exist before these calls. Each call fetches its game's link set on its
        // own, so results may arrive in any order.
        checkGameVersion(GAME_MAIN_POS);
        checkGameVersion(GAME_2_POS);
        checkGameVersion(GAME_3_POS);
        checkGameVersion(GAME_4_POS);
        // The banner is created and attached here but loaded in onResume, so onResume depends on
        // this having run.
        adView = new AdView(MainActivity.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // Impressions are counted for user stats; the load and click callbacks add nothing
                // beyond the superclass.
                UserStatsReporter.reportAdImpressions();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        mMainActivityBinding.adBannerLayout.addView(adView);
    }

    /**
     * Runs GameApplication.obtainGaidOnWorkThread on the work scheduler so it stays off the main
     * thread. The result is discarded, and the error consumer swallows any failure instead of
     * letting RxJava send it to its global error handler.
     */
    private void obtainGaid() {
        Observable.just(true)
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        GameApplication.obtainGaidOnWorkThread();
                        return true;
                    }
                })
                .subscribeOn(SchedulerProvider.work())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * URLs that UrlUtils rejects are dropped without feedback. The tab gets a white toolbar, the
     * page title and a custom back icon, and loadUri is passed to CustomTabHelper as its callback.
     */
    private void openWithCustomTab(String url) {
        if (UrlUtils.isValidUrl(url)) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(Color.WHITE)
                    .setShowTitle(true)
                    .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.custom_tab_back_ic))
                    .build();
            CustomTabHelper.openCustomTab(MainActivity.this, customTabsIntent, Uri.parse(url),
                    (activity, uri) -> loadUri(activity, uri));
        }
    }

    /**
     * Switches the home screen to game pos. mGameUrl takes the cached URL for pos when
     * checkGameVersion has stored one. Every tab is first reset to its unselected look (arrow
     * hidden, highlight alpha 0, name alpha 0.5), then the guide check runs, and then the chosen
     * tab, title, description, banners and colours are applied. The selection is logged and
     * persisted as "last_select_game_pos", which initViewModel reads on the next start.
     */
    private void selectGame(boolean isInit, int pos) {
        if (gameUrlMap.containsKey(pos)) {
            mGameUrl = gameUrlMap.get(pos);
        }
        currentGame = pos;
        mMainActivityBinding.arrowMainGame.setVisibility(View.GONE);
        mMainActivityBinding.arrowGame2.setVisibility(View.GONE);
        mMainActivityBinding.arrowGame3.setVisibility(View.GONE);
        mMainActivityBinding.arrowGame4.setVisibility(View.GONE);
        mMainActivityBinding.bgMainGameIcon.setAlpha(0f);
        mMainActivityBinding.bgGame2Icon.setAlpha(0f);
        mMainActivityBinding.bgGame3Icon.setAlpha(0f);
        mMainActivityBinding.bgGame4Icon.setAlpha(0f);
        mMainActivityBinding.tvMainGameName.setAlpha(0.5f);
        mMainActivityBinding.tvGame2Name.setAlpha(0.5f);
        mMainActivityBinding.tvGame3Name.setAlpha(0.5f);
        mMainActivityBinding.tvGame4Name.setAlpha(0.5f);
        mMainActivityBinding.mainGameIcon.setAlpha(1f);
        mMainActivityBinding.game2Icon.setAlpha(1f);
        mMainActivityBinding.game3Icon.setAlpha(1f);
        mMainActivityBinding.game4Icon.setAlpha(1f);

        // Must run after the reset above, because while the guide shows it re-highlights the main
        // game and dims the other tabs to 0.6.
        showSwitchGameGuide = showSwitchGameGuideIfNeeded();
        switch (pos) {
            case GAME_2_POS:
                mGameLocalDir = "game2";
                mMainActivityBinding.arrowGame2.setVisibility(View.VISIBLE);
                mMainActivityBinding.bgGame2Icon.setAlpha(1f);
                mMainActivityBinding.tvGame2Name.setAlpha(1.0f);
                //game2 home text
                mMainActivityBinding.homeGameTitle.setText(R.string.game_2_name);
                mMainActivityBinding.homeGameDescription.setText(R.string.home_game2_description);
                mMainActivityBinding.homeGameHorizontalBanner.setImageResource(R.drawable.game2_banner_horizontal_icon);
                mMainActivityBinding.homeGameVerticalBanner.setImageResource(R.drawable.game2_banner_vertical_icon);
                mMainActivityBinding.mainLayout.setBackgroundColor(getResources().getColor(R.color.game2_app_base_background));
                mMainActivityBinding.bannerShadeLayout.setBackgroundResource(R.drawable.game2_home_game_banner_shade_bg);
                mMainActivityBinding.homeGameContentBgImg.setBackgroundResource(R.drawable.game2_home_center_content_bg);
                break;
            case GAME_3_POS:
                mGameLocalDir = "game3";
                mMainActivityBinding.arrowGame3.setVisibility(View.VISIBLE);
                mMainActivityBinding.bgGame3Icon.setAlpha(1f);
                mMainActivityBinding.tvGame3Name.setAlpha(1.0f);
                //game3 home text
                mMainActivityBinding.homeGameTitle.setText(R.string.game_3_name);
                mMainActivityBinding.homeGameDescription.setText(R.string.home_game3_description);
                mMainActivityBinding.homeGameHorizontalBanner.setImageResource(R.drawable.game3_banner_horizontal_icon);
                mMainActivityBinding.homeGameVerticalBanner.setImageResource(R.drawable.game3_banner_vertical_icon);
                mMainActivityBinding.mainLayout.setBackgroundColor(getResources().getColor(R.color.game3_app_base_background));
                mMainActivityBinding.bannerShadeLayout.setBackgroundResource(R.drawable.game3_home_game_banner_shade_bg);
                mMainActivityBinding.homeGameContentBgImg.setBackgroundResource(R.drawable.game3_home_center_content_bg);
                break;

            case GAME_4_POS:
                mGameLocalDir = "game4";
                mMainActivityBinding.arrowGame4.setVisibility(View.VISIBLE);
                mMainActivityBinding.bgGame4Icon.setAlpha(1f);
                mMainActivityBinding.tvGame4Name.setAlpha(1.0f);
                //game4 home text
                mMainActivityBinding.homeGameTitle.setText(R.string.game_4_name);
                mMainActivityBinding.homeGameDescription.setText(R.string.home_game4_description);
                mMainActivityBinding.homeGameHorizontalBanner.setImageResource(R.drawable.game4_banner_horizontal_icon);
                mMainActivityBinding.homeGameVerticalBanner.setImageResource(R.drawable.game4_banner_vertical_icon);
                mMainActivityBinding.mainLayout.setBackgroundColor(getResources().getColor(R.color.game4_app_base_background));
                mMainActivityBinding.bannerShadeLayout.setBackgroundResource(R.drawable.game4_home_game_banner_shade_bg);
                mMainActivityBinding.homeGameContentBgImg.setBackgroundResource(R.drawable.game4_home_center_content_bg);
                break;


            // Covers GAME_MAIN_POS and any unknown position. While the guide is visible, its own
            // highlighting of the main game is kept and mGameLocalDir is left as it was.
            default:
                if (!showSwitchGameGuide) {
                    mGameLocalDir = "game";
                    mMainActivityBinding.arrowMainGame.setVisibility(View.VISIBLE);
                    mMainActivityBinding.bgMainGameIcon.setAlpha(1f);
                    mMainActivityBinding.tvMainGameName.setAlpha(1.0f);
                    //fruitbubble home text
                    mMainActivityBinding.homeGameTitle.setText(R.string.game_1_name);
                    mMainActivityBinding.homeGameDescription.setText(R.string.home_game_description);
                    mMainActivityBinding.homeGameHorizontalBanner.setImageResource(R.drawable.banner_horizontal_icon);
                    mMainActivityBinding.homeGameVerticalBanner.setImageResource(R.drawable.banner_vertical_icon);
                    mMainActivityBinding.mainLayout.setBackgroundColor(getResources().getColor(R.color.app_base_background));
                    mMainActivityBinding.bannerShadeLayout.setBackgroundResource(R.drawable.home_game_banner_shade_bg);
                    mMainActivityBinding.homeGameContentBgImg.setBackgroundResource(R.drawable.home_center_content_bg);
                }
                break;
        }
        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
        eventBuilder.setEventName("game_select_" + currentGame);
        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
        StatsManager.getInstance().sendEvent(eventBuilder.build());
        // Stored on every call, including the initial one from initListener.
        PreferenceHelper.putInt("last_select_game_pos", currentGame);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A WebView is constructed from the tracked context, and any Throwable is printed rather
        // than thrown, so a failing WebView setup does not stop onCreate.
        try {
            new WebView(ActivityTracker.getContext());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The GAID lookup starts on every creation of this activity.
        obtainGaid();
    }


    @Override
    public void start() {
        FirebaseAnalytics.getInstance(this).setUserProperty("Channel", DeviceInfo.getChannel(this));
        DispatchFlagWorker.start(this, 8192);
        // Overwritten each time start runs.
        AppSession.appStartTime = System.currentTimeMillis();
        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
        eventBuilder.setEventName("app_start");
        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
        StatsManager.getInstance().sendEvent(eventBuilder.build());
        SyncUtil.enablePeriodicSync();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A link delivered to the running activity goes through the same handling as the launch
        // intent in initView.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Intents without data are ignored, so a plain launcher start opens nothing. With data, a
     * "package_name" equal to this app's package plays the current game and logs
     * "push_self_click". Any other data is resolved by getUrlFromIntent and opened by loadUrl,
     * with a null Boolean treated as WebView.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || intent.getData() == null) return;
        // A remote config fetch is requested on every linked intent, before getUrlFromIntent reads
        // "main_url".
        RemoteConfigManager.getInstance().fetchConfig();
        if (intent != null && intent.getData() != null) {
            boolean isSelf = TextUtils.equals(intent.getData().getQueryParameter("package_name"), DeviceInfo.getPackageName());
            if (isSelf) {
                gotoPlay();
                StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
                eventBuilder.setEventName("push_self_click");
                eventBuilder.addString("packageName", "com.example.fruitbubble");
                eventBuilder.addString("versionName", "V1.1.25.GP");
                eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
                StatsManager.getInstance().sendEvent(eventBuilder.build());
            } else {
                Pair<String, Boolean> urlPair = getUrlFromIntent(intent);
                Boolean isCustomTab = urlPair.second;
                loadUrl(urlPair.first, isCustomTab == null ? false : isCustomTab);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the RESULT_LAUNCH_ACTIVITY result from WebViewActivity shows the main interstitial;
        // other results and request codes are ignored.
        if (resultCode == WebViewActivity.RESULT_LAUNCH_ACTIVITY) {
            MainInterstitialAdManager.getInstance().showAd(MainActivity.this);
        }
    }

    /**
     * An open dialog is dismissed before a new one is made, so at most one share dialog shows at a
     * time. The shared link is mGameUrl, never the local file URL that gotoPlay may build.
     */
    private void shareUrlBySystem() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        mShareDialog = new ShareDialog(this, mGameUrl);
        mShareDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subtype is reported only for connected non-Wi-Fi networks.
        if (NetworkUtils.isConnected() && !NetworkUtils.isWifi()) {
            StatsManager.EventBean.EventBeanBuilder subtypeBuilder = new StatsManager.EventBean.EventBeanBuilder();
            subtypeBuilder.setEventName("net_work_subtype");
            subtypeBuilder.addInt("network_subtype", NetworkUtils.getNetworkSubtype());
            subtypeBuilder.addString("network_type", NetworkUtils.getNetworkType());
            StatsManager.getInstance().sendEvent(subtypeBuilder.build());
        }
        StatsManager.EventBean.EventBeanBuilder eventBuilder = new StatsManager.EventBean.EventBeanBuilder();
        eventBuilder.setEventName("home_impvalid");
        eventBuilder.addString("game_name", getResources().getString(R.string.app_name));
        eventBuilder.addString("androidId", DeviceInfo.getAndroidId());
        eventBuilder.addString("network_type", NetworkUtils.getNetworkType());
        StatsManager.getInstance().sendEvent(eventBuilder.build());
        // Native and banner ads are requested on every resume, so returning from a game refreshes
        // both.
        NativeAdManager.getInstance().requestAd();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        UserStatsReporter.reportConsecutiveLogin();
    }

    @Override
    public void onBackPressed() {
        // A second press within WAIT_TIME exits. For example, a press at t=0 shows the toast; a
        // press at t=1500 ms gives 1500 < 2000, so all activities finish and DispatchFlagWorker
        // starts with 16384. A press at t=2500 instead shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - lastBackPressTime < WAIT_TIME) {
            ActivityStack.getInstance().finishAll();
            DispatchFlagWorker.start(this, 16384);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.show(this, R.string.press_again_exit);
        }
    }

    /**
     * The interstitial shows only while the guide overlay is visible and DeviceInfo.isGooglePlay()
     * is false. Callers set "has_selected_game" first, so once the guide is dismissed the field
     * stays false and this does nothing.
     */
    private void showGuideInsertAd() {
        if (showSwitchGameGuide && !DeviceInfo.isGooglePlay()) {
            MainInterstitialAdManager.getInstance().showAd(MainActivity.this);
        }
    }

    /**
     * Shows the first-run overlay and returns true while "has_selected_game" is unset; otherwise
     * hides it and returns false. The close button sets the flag, may show the interstitial, then
     * calls this method again to hide the overlay and update showSwitchGameGuide.
     */
    private boolean showSwitchGameGuideIfNeeded() {
        boolean show = false;
        if (!PreferenceHelper.getBoolean("has_selected_game", false)) {
            show = true;
            mMainActivityBinding.bgGuideTop.setVisibility(View.VISIBLE);
            mMainActivityBinding.bgGuideBottom.setVisibility(View.VISIBLE);
            mMainActivityBinding.ivGuideFinger.setVisibility(View.VISIBLE);
            mMainActivityBinding.tvGuideDesc.setVisibility(View.VISIBLE);
            mMainActivityBinding.ivGuideClose.setVisibility(View.VISIBLE);
            mMainActivityBinding.ivGuideClose.setOnClickListener(v -> {
                PreferenceHelper.putBoolean("has_selected_game", true);
                showGuideInsertAd();
                showSwitchGameGuide = showSwitchGameGuideIfNeeded();
            });

            // The guide highlights the main game and dims the others to 0.6, overriding the reset
            // done in selectGame.
            mMainActivityBinding.mainGameIcon.setAlpha(1f);
            mMainActivityBinding.tvMainGameName.setAlpha(1f);
            mMainActivityBinding.bgMainGameIcon.setAlpha(1f);
            mMainActivityBinding.arrowMainGame.setVisibility(View.VISIBLE);

            mMainActivityBinding.game2Icon.setAlpha(0.6f);
            mMainActivityBinding.tvGame2Name.setAlpha(0.6f);
            mMainActivityBinding.bgGame2Icon.setAlpha(0f);

            mMainActivityBinding.game3Icon.setAlpha(0.6f);
            mMainActivityBinding.tvGame3Name.setAlpha(0.6f);
            mMainActivityBinding.bgGame3Icon.setAlpha(0f);

            mMainActivityBinding.game4Icon.setAlpha(0.6f);
            mMainActivityBinding.tvGame4Name.setAlpha(0.6f);
            mMainActivityBinding.bgGame4Icon.setAlpha(0f);
        } else {
            mMainActivityBinding.bgGuideTop.setVisibility(View.GONE);
            mMainActivityBinding.bgGuideBottom.setVisibility(View.GONE);
            mMainActivityBinding.ivGuideFinger.setVisibility(View.GONE);
            mMainActivityBinding.tvGuideDesc.setVisibility(View.GONE);
            mMainActivityBinding.ivGuideClose.setVisibility(View.GONE);
        }
        return show;
    }

    /**
     * Maps pos to the game name sent to getGameLink and to its local directory; pos 1 and any
     * unknown value use the default pair. Results for every position are cached in gameUrlMap and
     * may start a zip download, but only the currently selected position updates the shared
     * privacy, terms, game-center and play URLs.
     */
    public void checkGameVersion(final int pos) {
        String gameName = "fruitbubble";
        String gameLocalDir = "game";
        switch (pos) {
            case GAME_2_POS:
                gameName = "pandachef";
                gameLocalDir = "game2";
                break;
            case GAME_3_POS:
                gameName = "jewels";
                gameLocalDir = "game3";
                break;
            case GAME_4_POS:
                gameName = "3dminigolf";
                gameLocalDir = "game4";
                break;


            default:
                break;
        }
        // Copied into an effectively final local because the anonymous consumer below captures it.
        String finalGameLocalDir = gameLocalDir;
        mViewModel.getGameLink(gameName)
                .subscribeOn(SchedulerProvider.io())
                .subscribe(new Consumer<HtmlLinkBean>() {
                    @Override
                    public void accept(HtmlLinkBean htmlLinkBean) throws Exception {
                        // A null bean is skipped entirely, leaving every URL and cache untouched.
                        if (htmlLinkBean == null) return;
                        // Compared against currentGame when the result arrives, not when the
                        // request was made, so switching tabs in between changes which game's
                        // links are applied.
                        if (pos == currentGame) {
                            if (!TextUtils.isEmpty(htmlLinkBean.policyLink)) {
                                ApiConstants.privacyUrl = htmlLinkBean.policyLink;
                            }
                            if (!TextUtils.isEmpty(htmlLinkBean.agreementLink)) {
                                ApiConstants.termsUrl = htmlLinkBean.agreementLink;
                            }
                            if (!TextUtils.isEmpty(htmlLinkBean.gameCenterLink)) {
                                mGameCenterUrl = htmlLinkBean.gameCenterLink;
                                AppLogger.log(FileUtils.TAG, "checkGameVersion.mGameCenterUrl:" + mGameCenterUrl);
                            }
                            if (!TextUtils.isEmpty(htmlLinkBean.playLink)) {
                                mGameUrl = htmlLinkBean.playLink;
                            }
                        }
                        // Cached for later selectGame calls; an empty playLink leaves any earlier
                        // entry in place.
                        if (!TextUtils.isEmpty(htmlLinkBean.playLink)) {
                            gameUrlMap.put(pos, htmlLinkBean.playLink);
                        }
                        // FileUtils.needDownload decides for each directory whether the zip must
                        // be fetched. The md5 is passed along with it, and the outcome is only
                        // logged while errors are discarded.
                        if (!TextUtils.isEmpty(htmlLinkBean.zip) && FileUtils.needDownload(htmlLinkBean.zip, finalGameLocalDir)) {
                            FileUtils.downloadGame(htmlLinkBean.zip, htmlLinkBean.md5, finalGameLocalDir)
                                    .subscribeOn(SchedulerProvider.io()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) throws Exception {
                                    AppLogger.log(FileUtils.TAG, "UnzipGamesUtils.downloadGame:" + success);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Fetch errors are swallowed, leaving the defaults and any cached values
                    // unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }
}
