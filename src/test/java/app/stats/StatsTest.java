/*
 * Tests StatsManager events and UserStatsReporter milestones, reading logged events through named,
 * which matches an event name followed by a space. It covers delivery on the stats thread from the
 * home screen, and how the event builder splits long strings and sets dpid. It also covers
 * once-only milestones for ad impressions and first opens, and the consecutive-login counter kept
 * in last_login_time and consecutive_login_days.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;

import app.info.device.DeviceInfo;
import app.preferences.PreferenceHelper;
import app.stats.StatsManager.EventBean.EventBeanBuilder;
import com.velvemex.autobots.module.main.MainActivity;
import testsupport.AppTestCase;

/** Stats events, their arguments, and the milestones of UserStatsReporter. */
public class StatsTest extends AppTestCase {

  /**
   * In milliseconds, matching the System.currentTimeMillis values used for login times.
   */
  private static final long HOUR = 60 * 60 * 1000L;

  /** The logged events of that name. */
  private static List<String> named(String name) {
    List<String> found = new ArrayList<>();
    for (String event : events()) {
      if (event.startsWith(name + " ")) {
        found.add(event);
      }
    }
    return found;
  }

  @Test
  public void homeScreenEventsAndMilestonesReachAnalyticsOnStatsThread() {
    // Yesterday was the second day in a row.
    PreferenceHelper.putLong("last_login_time", System.currentTimeMillis() - 25 * HOUR);
    PreferenceHelper.putInt("consecutive_login_days", 2);
    ShadowPausedLooper stats = (ShadowPausedLooper) shadowOf(StatsManager.getInstance().thread.getLooper());
    // Pausing the stats thread's looper queues events there; unPause sits in finally so a failed
    // check cannot leave it paused.
    stats.pause();
    ActivityController<MainActivity> main;
    try {
      main = Robolectric.buildActivity(MainActivity.class).setup();
      idle();
      // Sent, but logged only once the stats thread runs.
      for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
        assertFalse(item.msg, item.msg.startsWith("logEvent home_impvalid "));
      }
    } finally {
      stats.unPause();
    }
    assertTrue(named("home_impvalid").get(0).contains("dpid=0123456789abcdef"));
    // Each resume loads the banner: one impression each, four in all.
    for (int i = 0; i < 3; i++) {
      main.pause().resume();
      idle();
    }
    assertEquals(1, named("ad_imp_3_times").size());
    assertEquals(1, named("consecutive_login_3_days").size());
    assertEquals(3, PreferenceHelper.getInt("consecutive_login_days", 0));
  }

  @Test
  public void builderSplitsStringsIn90CharPartsAndSetsDpid() {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 20; i++) {
      text.append("abcdefghi").append(i % 10);
    }
    // Twenty chunks of ten characters, each ending in a digit, so each 90-character part differs
    // from the others.
    String s = text.toString(); // 200 characters
    Bundle args = new EventBeanBuilder().setEventName("e")
        .addString("exact", s.substring(0, 90))
        .addString("two", s.substring(0, 180))
        .addString("long", s)
        .addString("empty", "")
        .addString("dpid", "set by caller")
        .build().args;
    assertEquals(s.substring(0, 90), args.getString("exact"));
    assertFalse(args.containsKey("exact1"));
    // Parts after the first are keyed by the name plus their index. A 90-character string stays in
    // one key, 180 characters fill key and key1, and 200 fill key, key1 and a 20-character key2.
    assertEquals(s.substring(90, 180), args.getString("two1"));
    assertFalse(args.containsKey("two2"));
    assertEquals(s.substring(0, 90), args.getString("long"));
    assertEquals(s.substring(90, 180), args.getString("long1"));
    assertEquals(s.substring(180), args.getString("long2"));
    // An empty string adds no key, and the builder's own dpid replaces the caller's.
    assertFalse(args.containsKey("empty"));
    assertEquals("0123456789abcdef", args.getString("dpid"));
  }

  @Test
  public void milestonesFireOnceAtTheirCountsAndOncePerVersion() {
    int[] marks = {3, 7, 30};
    for (int i = 1; i <= 31; i++) {
      UserStatsReporter.reportAdImpressions();
      for (int mark : marks) {
        // For each count i from 1 to 31, a mark's event exists once when i has reached the mark
        // and not before, so it fires exactly at the mark and never again.
        assertEquals("after " + i, i >= mark ? 1 : 0, named("ad_imp_" + mark + "_times").size());
      }
    }
    UserStatsReporter.reportFirstAppOpen();
    UserStatsReporter.reportFirstAppOpen();
    assertEquals(1, named("first_app_open").size());
    // Stored by a newer version (downgrade): nothing; by an older one: once.
    PreferenceHelper.putInt("report_first_game_open_cur_vercode", DeviceInfo.getVersionCode() + 1);
    UserStatsReporter.reportFirstGameOpen();
    assertEquals(0, named("first_game_open").size());
    PreferenceHelper.putInt("report_first_game_open_cur_vercode", DeviceInfo.getVersionCode() - 1);
    UserStatsReporter.reportFirstGameOpen();
    // The repeat adds no second event.
    UserStatsReporter.reportFirstGameOpen();
    assertEquals(1, named("first_game_open").size());
  }

  /** Sets the last counted login that long ago, logs in, and answers the stored day count. */
  private static int loginAfter(long gap) {
    PreferenceHelper.putLong("last_login_time", System.currentTimeMillis() - gap);
    UserStatsReporter.reportConsecutiveLogin();
    return PreferenceHelper.getInt("consecutive_login_days", 0);
  }

  private static long sinceLastLogin() {
    return System.currentTimeMillis() - PreferenceHelper.getLong("last_login_time", 0);
  }

  @Test
  public void loginDaysCountGapsOf24To48HoursAndRestartAfter() {
    // Real time runs: gaps are set a second inside or outside the window.
    long second = 1000;
    // The first report sets the count to one and stores the current time.
    UserStatsReporter.reportConsecutiveLogin();
    assertEquals(1, PreferenceHelper.getInt("consecutive_login_days", 0));
    assertTrue(sinceLastLogin() < HOUR);
    // Under 24 hours: nothing changes, the last counted login stays.
    assertEquals(1, loginAfter(24 * HOUR - second));
    // The stored time was not refreshed and still lies about a day back.
    assertTrue(sinceLastLogin() >= 24 * HOUR - second);
    // 24 to 48 hours counts a day; the third day sends its event.
    assertEquals(2, loginAfter(24 * HOUR));
    assertTrue(sinceLastLogin() < HOUR);
    assertEquals(3, loginAfter(48 * HOUR - second));
    assertEquals(1, named("consecutive_login_3_days").size());
    // Over 48 hours restarts the count.
    assertEquals(1, loginAfter(48 * HOUR + second));
    assertTrue(sinceLastLogin() < HOUR);
    // After the restart, six logins 30 hours apart climb from two to seven. Day three is passed
    // again without a second 3-day event, while day seven sends its first.
    for (int day = 2; day <= 7; day++) {
      assertEquals(day, loginAfter(30 * HOUR));
    }
    assertEquals(1, named("consecutive_login_3_days").size());
    assertEquals(1, named("consecutive_login_7_days").size());
  }
}
