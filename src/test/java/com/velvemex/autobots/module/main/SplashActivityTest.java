/*
 * Tests the launcher splash. The splash's Rx timers run on a TestScheduler, so time only moves
 * when advance() is called, and io work runs in place. Progress goes from 10 to 60 to 100 over 5.5
 * s while the three ads preload, and MainActivity opens at exactly 6 s. Closing the splash early
 * opens nothing. With has_insert_new_user_fetch set, a cold-open ad shows at 6 s and MainActivity
 * waits until the ad screen closes. The ad singletons are cleared before each test so each test
 * sees its own preloads.
 */
package com.velvemex.autobots.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdActivity;
import com.velvemex.fruitbubble.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ads.interstitial.InterstitialAdManager;
import app.ads.interstitial.MainInterstitialAdManager;
import app.ads.reward.RewardAdManager;
import app.preferences.PreferenceHelper;
import testsupport.AppTestCase;

/** The launcher's splash, its progress, ad preloads and the way on to MainActivity. */
public class SplashActivityTest extends AppTestCase {

  /** The splash's Rx timers run on the computation scheduler: this clock drives them. */
  private final TestScheduler clock = new TestScheduler();

  @Before
  public void setUp() {
    // io work runs on the calling thread, so loads complete inside advance().
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    // Cleared so the not-null checks see ads loaded by this splash.
    MainInterstitialAdManager.instance = null;
    InterstitialAdManager.instance = null;
    RewardAdManager.instance = null;
  }

  @After
  public void tearDown() {
    // Restores the default Rx schedulers for later tests.
    RxJavaPlugins.reset();
  }

  private ActivityController<SplashActivity> launch() {
    // Confirms that the manifest's launcher entry is SplashActivity.
    Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    idle();
    return splash;
  }

  private void advance(long millis) {
    clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
    // Timer callbacks may post to the main looper, so it is idled after each advance.
    idle();
  }

  private static String nextStarted() {
    Intent next = shadowOf(app()).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  @Test
  public void progressFillsAdsPreloadAndMainOpensAtSixSeconds() {
    SplashActivity splash = launch().get();
    ProgressBar bar = splash.findViewById(R.id.splash_progress_bar);
    // Runs only the tasks due at time 0: progress 10.
    advance(0);
    assertEquals(10, bar.getProgress());
    // At 2750 ms progress is 60; at 5500 ms it is 100 and the bar is gone.
    advance(2750);
    assertEquals(60, bar.getProgress());
    advance(2750);
    assertEquals(100, bar.getProgress());
    assertEquals(View.GONE, bar.getVisibility());
    assertNotNull(MainInterstitialAdManager.getInstance().interstitialAd);
    assertNotNull(InterstitialAdManager.getInstance().interstitialAd);
    assertNotNull(RewardAdManager.getInstance().rewardedAd);

    // 5500 + 499 = 5999 ms, so nothing has started yet; 1 ms more reaches 6000 ms and MainActivity
    // starts.
    advance(499);
    assertNull(nextStarted());
    advance(1);
    assertEquals(MainActivity.class.getName(), nextStarted());
    assertTrue(splash.isFinishing());
    assertTrue(hasEvent("splash_start"));
  }

  @Test
  public void splashClosedBeforeSixSecondsOpensNothing() {
    ActivityController<SplashActivity> splash = launch();
    advance(3000);
    // Destroyed at 3000 ms; advancing to 6000 ms then starts nothing.
    splash.pause().stop().destroy();
    advance(3000);
    assertNull(nextStarted());
  }

  @Test
  public void loadedColdOpenAdShowsAndMainOpensWhenItCloses() {
    // On a later start the splash fetches the cold-open ad itself.
    PreferenceHelper.putBoolean("has_insert_new_user_fetch", true);
    ActivityController<SplashActivity> splash = launch();
    // At 6000 ms the ad screen starts instead of MainActivity.
    advance(6000);
    Intent ad = shadowOf(app()).getNextStartedActivity();
    assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
    // Nothing else is started, and the splash stays open under the ad.
    assertNull(nextStarted());
    assertFalse(splash.get().isFinishing());
    assertTrue(hasEvent("ad_cold_splash_admob_show"));

    // Running the ad screen to destroy closes the ad, which sends the splash on to MainActivity
    // and finishes it.
    Robolectric.buildActivity(AdActivity.class, ad).setup().pause().stop().destroy();
    assertEquals(MainActivity.class.getName(), nextStarted());
    assertTrue(splash.get().isFinishing());
  }
}
