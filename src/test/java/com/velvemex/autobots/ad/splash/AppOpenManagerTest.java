/*
 * Checks which hot-start ad shows each time the process returns to the foreground. The test builds
 * MainActivity, loads an app-open ad and the main interstitial, then goes offline so that nothing
 * used can load again. It then brings the process back three times: first the app-open ad shows,
 * then the main interstitial stands in, and finally nothing starts. Each step is checked through
 * the started AdActivity's ad unit and the logged events. The helper backToForeground reads the
 * main field, so the test must build the activity before calling it.
 */
package com.velvemex.autobots.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.velvemex.autobots.application.GameApplication;
import com.velvemex.autobots.module.main.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.ads.interstitial.MainInterstitialAdManager;
import testsupport.AppTestCase;

/** The hot-start ad when the process comes back to the foreground. */
public class AppOpenManagerTest extends AppTestCase {

  /**
   * Cast to the registry so the test can post ON_STOP and ON_START itself instead of waiting for
   * the owner's activity counts.
   */
  private final LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
  private ActivityController<MainActivity> main;

  @Before
  public void setUp() {
    // Drops the singleton so getInstance below builds a fresh manager, not one already loaded or
    // used by an earlier test.
    MainInterstitialAdManager.instance = null;
  }

  /**
   * Home screen to background and back; answers the screen started then. The owner's activity
   * counts carry over from earlier tests, so its stop and start are also handed to it directly
   * (no-ops when it dispatched them itself).
   */
  private Intent backToForeground() {
    events();
    // Starts each round with an empty shadow log, so the log checks after a return see only what
    // that return wrote.
    ShadowLog.clear();
    main.pause().stop();
    // Lets main-looper work posted by the stop run for a second before the process is marked
    // stopped.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // ON_STOP must come before the restart, or the ON_START below would not be a return from the
    // background.
    process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    main.restart().resume();
    process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    idle();
    // Null when nothing was started; the last round relies on this.
    return shadowOf(app()).getNextStartedActivity();
  }

  /**
   * Asserts the intent opens AdActivity and returns its ad_unit_id extra.
   */
  private static String adUnit(Intent adScreen) {
    assertEquals(AdActivity.class.getName(), adScreen.getComponent().getClassName());
    // Runs the ad screen through to destroy, so the ad counts as closed before the next round.
    Robolectric.buildActivity(AdActivity.class, adScreen).setup().pause().stop().destroy();
    return adScreen.getStringExtra("ad_unit_id");
  }

  @Test
  public void showsAppOpenAdElseMainInterstitialElseNothing() {
    // Stored in the field because backToForeground pauses and restarts this controller.
    main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
    idle();
    // The ads an earlier foreground and the splash leave loaded.
    GameApplication.getAppOpenManager().fetchAd(false);
    MainInterstitialAdManager.getInstance().loadAd();
    idle();
    // Offline from here on, so the ads requested after each show do not load.
    shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

    // First return: the app-open ad is used, and its reload fails offline.
    assertTrue(adUnit(backToForeground()).startsWith("ca-app-pub-"));
    assertTrue(hasEvent("ad_location_hot_splash"));
    assertTrue(hasEvent("ad_hot_splash_admob_show"));

    // Second return: no app-open ad is left, so the main interstitial is shown.
    assertTrue(adUnit(backToForeground()).contains("MAIN_INTERSTITIAL"));
    assertTrue(hasEvent("ad_hot_splash_admob_show_failed"));
    assertTrue(hasEvent("ad_hot_splash_insert_show"));

    // Third return: both ads are used up, so no screen starts.
    assertNull(backToForeground());
    assertTrue(hasEvent("ad_hot_splash_insert_show_failed"));
  }
}
