/*
 * Tests WebViewActivity, the game page, using GamePageTestCase helpers to open pages, reach the
 * bridge, close ads and read the page's answers. The first test checks the load, banner and page
 * events, then back walking web history before closing with RESULT_LAUNCH_ACTIVITY, which makes
 * MainActivity show its interstitial. Other tests cover the main-frame error view and its refresh,
 * and the AndroidInterface bridge answers for app info, ad ids, network type, store links and
 * finish. The last two tests check adShow online by ad type and its fallbacks, and offline when
 * the network dialog shows.
 */
package com.velvemex.autobots.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.ads.AdView;
import com.velvemex.autobots.webview.AndroidInterface;
import com.velvemex.fruitbubble.R;

import app.ads.interstitial.InterstitialAdManager;
import app.ads.interstitial.MainInterstitialAdManager;
import app.ads.reward.RewardAdManager;
import testsupport.GamePageTestCase;

public class WebViewActivityTest extends GamePageTestCase {

  /**
   * The page url already has utm_source.
   */
  private static final String URL = "https://games.example/g.html?utm_source=com.example.fruitbubble";

  @Test
  public void gamePageLoadsThenBackWalksHistoryAndReturnsToMainInterstitial() {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    // Loaded now so MainActivity has an interstitial to show when the page returns.
    MainInterstitialAdManager.getInstance().loadAd();
    ActivityController<WebViewActivity> page = openGamePage(main.get(), URL, 1, 2);
    WebView web = webView(page.get());
    // The page loads exactly the url it was given.
    assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    View inContainer = web; // climbs to the page's container (NPE if not in it)
    while (inContainer.getId() != R.id.webview_container) {
      inContainer = (View) inContainer.getParent();
    }
    ViewGroup banner = page.get().findViewById(R.id.ad_banner_layout);
    // The banner must be shown and hold an AdView.
    assertTrue(banner.isShown() && banner.getChildAt(0) instanceof AdView);
    // The host's callbacks for the loaded page.
    web.getWebViewClient().onPageStarted(web, URL, null);
    web.getWebViewClient().onPageFinished(web, URL);
    assertTrue(hasEvent("web_create") && hasEvent("play_click_valid") && hasEvent("web_page_started")
        && hasEvent("web_page_finished"));

    // Back goes back in the page first, then closes it; the home screen then shows its interstitial.
    shadowOf(web).pushEntryToHistory(URL);
    // Two history entries, so the first back can go back in the page.
    shadowOf(web).pushEntryToHistory(URL + "#level2");
    View back = page.get().findViewById(R.id.navigation_bar_left_image);
    back.performClick();
    // One goBack, and the page stays open.
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    assertFalse(page.get().isFinishing());
    // Idles past the tap guard so the second tap is not dropped.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    back.performClick();
    assertTrue(page.get().isFinishing());
    // Closing sets RESULT_LAUNCH_ACTIVITY for the caller.
    assertEquals(WebViewActivity.RESULT_LAUNCH_ACTIVITY, shadowOf(page.get()).getResultCode());
    // Pausing the page logs game_play_time_2.
    page.pause();
    assertTrue(hasEvent("game_play_time_2"));

    // Hands the page's result to MainActivity as if it returned; the activity shows its
    // interstitial, which closeAd then closes.
    shadowOf(main.get()).receiveResult(page.get().getIntent(), WebViewActivity.RESULT_LAUNCH_ACTIVITY, null);
    closeAd(main.get());
    assertTrue(hasEvent("ad_main_insert_show"));
  }

  @Test
  public void mainFrameErrorShowsErrorViewWhoseRefreshReloads() {
    WebView web = webView(openGamePage(1).get());
    // A main-frame GET request, so the error counts as a failure of the page itself.
    WebResourceRequest request = new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(URL); }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return false; }
      public String getMethod() { return "GET"; }
      public Map<String, String> getRequestHeaders() { return null; }
    };
    WebResourceError error = new WebResourceError() {
      // Host lookup failure, as when the name does not resolve.
      public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
      public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    };
    web.getWebViewClient().onReceivedError(web, request, error);
    // Found through the root view, since the error view is not inside the WebView.
    View refresh = web.getRootView().findViewById(R.id.error_blank_refresh_button);
    assertTrue(refresh.isShown());
    assertTrue(hasEvent("web_page_error"));
    refresh.performClick();
    // Refresh reloads once; a finished load then hides the error view.
    assertEquals(1, shadowOf(web).getReloadInvocations());
    web.getWebViewClient().onPageStarted(web, URL, null);
    web.getWebViewClient().onPageFinished(web, URL);
    assertFalse(refresh.isShown());
  }

  @Test
  public void bridgeAnswersThePageScripts() throws Exception {
    WebViewActivity page = openGamePage(3).get();
    AndroidInterface js = bridge(page);
    // getAppinfo answers JSON with code 1000 and an appInfo object.
    JSONObject info = new JSONObject(js.getAppinfo(0));
    assertEquals(1000, info.getInt("code"));
    assertEquals("0123456789abcdef", info.getJSONObject("appInfo").getString("dpid"));
    assertEquals("V1.1.25", info.getJSONObject("appInfo").getString("clientVersionName"));
    assertEquals("{\"level\":1}", js.getGameInfo(0, ""));
    // Ad ids are chosen by game key; an unknown key gives an empty string.
    assertEquals("REWARD_AD_UNIT_ID_JEWELS", js.getRewardAdId(0, "jewels"));
    assertEquals("INTERSTITIAL_AD_UNIT_ID_PANDACHEF", js.getInsertAdId(0, "pandachef"));
    assertEquals("", js.getInsertAdId(0, "other"));
    // "mobile" while online, "none" once offline.
    assertEquals("mobile", js.getNetWorkType());
    online(false);
    assertEquals("none", js.getNetWorkType());

    // With only a browser the store's web page opens in it.
    Intent web = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=com.example.other"));
    // Only a browser resolves the https store link, so that intent is started.
    installActivityFor(web, "com.example.browser");
    js.jumpToGooglePlayStore(0, "com.example.other");
    // filterEquals compares action, data, type, package, component and categories, not extras.
    assertTrue(web.filterEquals(shadowOf(page).getNextStartedActivity()));
    // With a store app the market link goes to it.
    Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.other"))
        .setPackage("com.android.vending");
    // Once a store app resolves the market link, that intent is started instead.
    installActivityFor(store, "com.android.vending");
    js.jumpToGooglePlayStore(0, "com.example.other");
    assertTrue(store.filterEquals(shadowOf(page).getNextStartedActivity()));
    js.finish(0);
    assertTrue(page.isFinishing());
  }

  @Test
  public void adShowOnlineAnswersWhetherAnAdWasViewed() {
    WebViewActivity page = openGamePage(3).get();
    AndroidInterface js = bridge(page);
    // Reward asked for with neither ad loaded: false; both then load.
    js.adShow(0, 3, "a");
    assertAnswer(page, "a", false);
    // Reward watched to the end.
    js.adShow(0, 3, "b");
    closeAd(page);
    assertAnswer(page, "b", true);
    assertTrue(hasEvent("game_ad_reward_success"));
    // No reward ad: the interstitial stands in.
    RewardAdManager.instance = null;
    js.adShow(0, 3, "c");
    closeAd(page);
    assertAnswer(page, "c", true);
    assertTrue(hasEvent("game_ad_reward_use_insert_success"));
    // Interstitial shown, then asked for with none loaded.
    js.adShow(0, 2, "d");
    closeAd(page);
    assertAnswer(page, "d", true);
    InterstitialAdManager.instance = null;
    js.adShow(0, 1, "e");
    assertAnswer(page, "e", false);
    assertTrue(hasEvent("game_ad_show_success") && hasEvent("game_ad_show_failed"));
    // An unknown type is only located.
    int before = events().size();
    js.adShow(0, 9, "f");
    // The answer is still "e", so type 9 got no answer.
    assertAnswer(page, "e", false);
    List<String> after = events();
    assertTrue(after.subList(before, after.size()).stream().anyMatch(e -> e.startsWith("game_ad_locate ")));
  }

  @Test
  public void adShowOfflineAsksForTheNetworkExceptForType1() {
    WebViewActivity page = openGamePage(3).get();
    AndroidInterface js = bridge(page);
    online(false);
    // Type 1 offline is answered false at once, with no dialog.
    js.adShow(0, 1, "a");
    assertAnswer(page, "a", false);
    assertNull(ShadowDialog.getLatestDialog());
    // Interstitial: the dialog, the page not answered; within 3 minutes no dialog, the ad is tried.
    js.adShow(0, 2, "b");
    Dialog first = ShadowDialog.getLatestDialog();
    assertTrue(first.isShowing());
    assertAnswer(page, "a", false);
    first.dismiss();
    // A second interstitial request within 3 minutes shows no dialog and answers false.
    js.adShow(0, 2, "c");
    assertSame(first, ShadowDialog.getLatestDialog());
    assertAnswer(page, "c", false);
    // Reward: the dialog every time.
    js.adShow(0, 3, "d");
    assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    assertAnswer(page, "c", false);
  }

  /** Installs an activity of the given package that takes the intent. */
  private static void installActivityFor(Intent intent, String packageName) {
    // Registers a resolve entry whose activity is named packageName + ".Main".
    ResolveInfo activity = new ResolveInfo();
    activity.activityInfo = new ActivityInfo();
    activity.activityInfo.packageName = packageName;
    activity.activityInfo.name = packageName + ".Main";
    shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, activity);
  }
}
