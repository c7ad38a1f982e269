/*
 * Tests PushPullWorker, which pulls pushes and shows them as a notification or a pop-up, along
 * with the rules deciding whether a run pulls. A pull happens only in the background, and only
 * when the interval has passed since last_pull_time or that stored time lies ahead of the clock.
 * Times are System.nanoTime values, so HOUR is an hour in nanoseconds, and each allowed pull
 * stores the current time.
 */
package app.push.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.preferences.PreferenceHelper;
import com.scooper.alive.work.core.DispatchFlagWorker;
import com.velvemex.autobots.application.GameApplication;
import com.velvemex.autobots.module.push.show.pop.PopActivity;
import testsupport.AppTestCase;

/** Push pull and the worker's rules: background only, pull interval. */
public class PushPullWorkerTest extends AppTestCase {

  private static final long HOUR = TimeUnit.HOURS.toNanos(1);

  @Before
  public void setUpWork() {
    // A WorkManager of this test's app that runs work on the calling thread (main looper).
    Executor direct = Runnable::run;
    // Direct executors make enqueued work run synchronously on whichever thread enqueues it, so
    // results are ready when the dispatch call returns or after idle.
    Configuration config = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
    WorkManagerImpl.setDelegate(new WorkManagerImpl(app(), config, new WorkManagerTaskExecutor(direct), true));
    // Pulls are skipped in the foreground, so each test starts in the background.
    GameApplication.isForeground = false;
  }

  @After
  public void tearDownWork() {
    // Clearing the delegate keeps this WorkManager from leaking into later tests.
    WorkManagerImpl.setDelegate(null);
  }

  @Test
  public void pullShowsNotificationAndPopUp() {
    // Two hours since the last pull makes the pull due.
    PreferenceHelper.putLong("last_pull_time", System.nanoTime() - 2 * HOUR);
    // The flag 0x10 reaches the worker and shows as flag=16 in the logged result.
    DispatchFlagWorker.start(app(), 0x10);
    idle();

    // show_type 0: notification; show_type 1: pop-up.
    NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = shadowOf(manager).getNotification(3022021);
    assertEquals("Fruit Bubble", notification.extras.getString(Notification.EXTRA_TITLE));
    assertTrue(shadowOf(notification.contentIntent).isImmutable());
    Intent pop = shadowOf(app()).getNextStartedActivity();
    assertEquals(PopActivity.class.getName(), pop.getComponent().getClassName());
    assertTrue(pop.getStringExtra(PopActivity.EXTRA_KEY).contains("Panda Chef"));
    String log = events().toString();
    assertTrue(log, log.contains("JobId=7,9,") && log.contains("app_show {dpid=0123456789abcdef, JobId=7}")
        && log.contains("result=true, worker=PushWorker, flag=16"));
  }

  @Test
  public void pullIntervalDueNotDueAndClockReset() {
    PushPullWorker worker = new PushPullWorker();
    long before = System.nanoTime();
    PreferenceHelper.putLong("last_pull_time", before - 2 * HOUR);
    // Due, but the app is in the foreground: no pull, the interval is not used up.
    GameApplication.isForeground = true;
    // execute answers an Observable whose first item says whether a pull happened, and
    // blockingFirst waits for it.
    assertFalse(worker.execute().blockingFirst());
    assertEquals(before - 2 * HOUR, PreferenceHelper.getLong("last_pull_time", 0));
    GameApplication.isForeground = false;
    assertTrue(worker.execute().blockingFirst());
    // A pull stores the current time, so the stored value is at least the time read before.
    assertTrue(PreferenceHelper.getLong("last_pull_time", 0) >= before);

    // Within the hour from remote config "push": no pull, time kept.
    PreferenceHelper.putLong("last_pull_time", before - HOUR / 2);
    assertFalse(worker.execute().blockingFirst());
    assertEquals(before - HOUR / 2, PreferenceHelper.getLong("last_pull_time", 0));

    // A stored time ahead of the clock (clock reset): pull, interval restarted now.
    PreferenceHelper.putLong("last_pull_time", before + HOUR);
    assertTrue(worker.execute().blockingFirst());
    assertTrue(PreferenceHelper.getLong("last_pull_time", 0) <= System.nanoTime());
    // Right after a pull the interval starts over, so an immediate second run does not pull.
    assertFalse(worker.execute().blockingFirst());
  }
}
