package com.velvemex.autobots.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.browser.customtabs.CustomTabsService;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import app.dialog.NetworkPermissionDialog;
import backend.BackendServer;
import base.net.BaseHttpConfig;
import app.preferences.PreferenceHelper;
import testsupport.AppTestCase;

import com.velvemex.fruitbubble.R;

public class MainActivityPlayTest extends AppTestCase {

  private static final String UTM = "utm_source=com.example.fruitbubble";

  @Before
  public void selectedBefore() {
    // Every test starts with a game chosen, so the guide does not cover the home screen.
    PreferenceHelper.putBoolean("has_selected_game", true);
  }

  /** Play opens the game with utm_source; offline the dialog shows instead, at most once a day. */
  @Test
  public void playOpensGameAndOfflineAsksOncePerDay() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Play opens the unpacked local file, so the test waits for game/index.html.
    File index = GameDownloadTest.waitForGame("game");
    View play = main.findViewById(R.id.home_game_play);
    // No active network from here on.
    shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

    play.performClick();
    Dialog asked = ShadowDialog.getLatestDialog();
    // The dialog shows and no game starts.
    assertTrue(asked instanceof NetworkPermissionDialog && asked.isShowing());
    assertNull(shadowOf(app()).getNextStartedActivity());
    asked.dismiss();

    // A second tap after dismissing brings no new dialog, and the game starts.
    tapLater(play);
    assertSame(asked, ShadowDialog.getLatestDialog());
    Intent game = started(1);
    assertEquals("file://" + index.getAbsolutePath() + "?" + UTM, game.getStringExtra("web_html_url"));

    // A day later it asks again.
    PreferenceHelper.putLong("lastPlayGameNetworkPermissionTime", System.currentTimeMillis() - 25 * 3600_000L);
    tapLater(play);
    assertNotSame(asked, ShadowDialog.getLatestDialog());
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  /** The game center opens in a Custom Tab, or in WebViewActivity when no browser offers one. */
  @Test
  public void gameCenterOpensCustomTabElseWebView() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    View card = main.findViewById(R.id.home_game_center_layout);
    String url = "https://gamecenter.example/?" + UTM;
    // With no browser resolving, the card opens WebViewActivity with type 3.
    card.performClick();
    assertEquals(url, started(3).getStringExtra("web_html_url"));

    installBrowser();
    // tapLater, so the guard does not drop this second click.
    tapLater(card);
    assertCustomTab(url);
  }

  /**
   * Our package_name plays (the default game before any game link is fetched); a web url
   * opens a WebView (web=true) or a Custom Tab, any other falls back to the main game; source=push
   * counts app_click.
   */
  @Test
  public void deepLinksPlayOrOpenUrl() throws Exception {
    // A server started and stopped at once leaves an address where nothing answers, so backend
    // requests made while the activity is set up fail.
    BackendServer closed = BackendServer.start(0);
    closed.stop();
    System.setProperty(BaseHttpConfig.BACKEND_ADDRESS, closed.getAddress());
    ActivityController<MainActivity> main =
        Robolectric.buildActivity(MainActivity.class, link("package_name=com.example.fruitbubble")).setup();
    // Restores the test backend for what follows.
    System.setProperty(BaseHttpConfig.BACKEND_ADDRESS, backend.getAddress());
    String mainGame = "https://games.example/fish/FruitBubble.html?web=true";
    // The main game url already has a query, so utm_source is added with "&".
    assertEquals(mainGame + "&" + UTM, started(1).getStringExtra("web_html_url"));
    assertTrue(hasEvent("push_self_click"));

    // The url parameter arrives percent-encoded and is opened decoded; source=push logs app_click
    // with JobId.
    main.newIntent(link("url=https%3A%2F%2Fpage.example%2Fa&web=true&source=push&JobId=7"));
    assertEquals("https://page.example/a", started(3).getStringExtra("web_html_url"));
    assertTrue(events().stream().anyMatch(e -> e.startsWith("app_click ") && e.contains("JobId=7")));
    // A file url is not opened, even with web=true; the main game opens instead, here with no
    // utm_source added.
    main.newIntent(link("url=file%3A%2F%2F%2Fdata%2Fpage.html&web=true"));
    assertEquals(mainGame, started(3).getStringExtra("web_html_url"));

    installBrowser();
    // Without web=true, and with a browser installed, a Custom Tab opens.
    main.newIntent(link("url=https%3A%2F%2Fpage.example%2Fb"));
    assertCustomTab("https://page.example/b");
  }

  private static Intent link(String query) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse("fruitbubble://main?" + query))
        .setClass(app(), MainActivity.class);
  }

  /** Taps after the tap guard's 500 ms. */
  private static void tapLater(View view) {
    // One idle second passes the 500 ms guard.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    view.performClick();
  }

  /** The WebViewActivity started next, checking its open type. */
  private static Intent started(int type) {
    Intent intent = shadowOf(app()).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
    // getIntExtra defaults to 0, so a missing open_type fails the check.
    assertEquals(type, intent.getIntExtra("open_type", 0));
    return intent;
  }

  private static void assertCustomTab(String url) {
    Intent intent = shadowOf(app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    // The intent is aimed at the fake browser's package.
    assertEquals("browser.example", intent.getPackage());
    assertEquals(url, intent.getDataString());
  }

  /** A browser that offers Custom Tabs. */
  private static void installBrowser() {
    ShadowPackageManager packages = shadowOf(app().getPackageManager());
    // A browser activity for http view intents, plus a Custom Tabs service in the same package;
    // both are registered so that package offers Custom Tabs.
    ResolveInfo activity = new ResolveInfo();
    activity.activityInfo = new ActivityInfo();
    activity.activityInfo.packageName = "browser.example";
    activity.activityInfo.name = "browser.example.Browser";
    packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), activity);
    ResolveInfo service = new ResolveInfo();
    service.serviceInfo = new ServiceInfo();
    service.serviceInfo.packageName = "browser.example";
    service.serviceInfo.name = "browser.example.Tabs";
    packages.addResolveInfoForIntent(
        new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("browser.example"), service);
  }
}
