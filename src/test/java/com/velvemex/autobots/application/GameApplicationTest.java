/*
 * Checks what GameApplication.onCreate sets up in each kind of process. In the main process it
 * stores the messaging token and reports it once, fetches remote config, and configures analytics,
 * which is checked through INFO logs. Running onCreate again builds the two open-ad managers anew
 * without a second token event. Under a process name ending in ":alive" it registers an
 * AliveConfig and enqueues periodic work instead. One test swaps the io scheduler, so
 * RxJavaPlugins is reset after every test.
 */
package com.velvemex.autobots.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import app.preferences.PreferenceHelper;
import app.push.worker.PushPullWorker;
import lib.base.alive.core.AliveConfig;
import lib.base.alive.core.AppComponents;
import testsupport.AppTestCase;

/** What the main process sets up when the host creates GameApplication. */
public class GameApplicationTest extends AppTestCase {

  @After
  public void resetRx() {
    // Restores default Rx schedulers so the trampoline io scheduler does not leak into other
    // tests.
    RxJavaPlugins.reset();
  }

  @Test
  public void startSetsUpServicesAndReportsEachNewTokenOnce() throws Exception {
    // The token is read on an io thread and answered on the main looper.
    for (int i = 0; i < 100 && PreferenceHelper.getString("token", "").isEmpty(); i++) {
      Thread.sleep(50);
      idle();
    }
    String token = FirebaseMessaging.getInstance().getToken().getResult();
    assertEquals(token, PreferenceHelper.getString("token", ""));
    // Exactly one onNewToken event carries this token.
    assertEquals(1, tokenEvents(token));
    assertTrue(logged("FirebaseRemoteConfig", "fetchAndActivate"));
    assertTrue(logged("AnalyticsAgent", "configure"));
    assertTrue(logged("AnalyticsAgent", "init " + app().getPackageName()));
    assertTrue(logged("AnalyticsAgent", "setProperty channel=GP"));

    // Started again with the same token: managers built anew, no second event.
    dropProcessObservers();
    // Nulled so the assertNotNull checks below prove that onCreate built them again.
    GameApplication.appOpenManager = null;
    GameApplication.appColdOpenManager = null;
    // The io work now runs in place during onCreate; the idle() after it runs the main-looper
    // answer.
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    app().onCreate();
    idle();
    assertNotNull(GameApplication.getAppOpenManager());
    assertNotNull(GameApplication.getAppColdOpenManager());
    // The token is unchanged, so the count stays 1.
    assertEquals(1, tokenEvents(token));
  }

  @Test
  public void otherProcessRegistersTheAliveConfigInstead() throws Exception {
    dropProcessObservers();
    GameApplication.appOpenManager = null;
    // Any process name other than the package name takes the other-process path in onCreate.
    ShadowApplication.setProcessName(app().getPackageName() + ":alive");
    app().onCreate();
    idle();
    // Registered: the same config each time (the Application's provider builds a new one).
    AliveConfig config = AppComponents.getInstance().getConfig(app());
    // The same instance twice shows that getConfig returns the registered config.
    assertSame(config, AppComponents.getInstance().getConfig(app()));
    assertEquals(PushPullWorker.class, config.workerClass);
    assertFalse(config.autoRun);
    // get() blocks on the future; a non-empty list means the unique periodic work was enqueued.
    assertFalse(WorkManager.getInstance(app()).getWorkInfosForUniqueWork("alive_periodic_work").get().isEmpty());
    // Nulled above and not rebuilt, so this path creates no app-open manager.
    assertNull(GameApplication.getAppOpenManager());
  }

  private static int tokenEvents(String token) {
    int count = 0;
    for (String event : events()) {
      // Counts events that start with "onNewToken " and contain "firebaseToken=" plus the token.
      // For token abc, an event "onNewToken firebaseToken=abc" counts 1.
      if (event.startsWith("onNewToken ") && event.contains("firebaseToken=" + token)) {
        count++;
      }
    }
    return count;
  }

  private static boolean logged(String tag, String start) {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      // Only INFO items count; the first whose message starts with the prefix returns true.
      if (item.type == Log.INFO && item.msg.startsWith(start)) {
        return true;
      }
    }
    return false;
  }
}
