/*
 * Drives the settings and about screens from the home screen under Robolectric and checks what
 * each click starts or stores. Each click is followed by next(), which takes the start intent the
 * click recorded on the application, so the asserts read the intent of that click. The settings
 * test checks the notification switch against the private preferences file and rebuilds the screen
 * to see the stored value come back. The about test waits in real time and main-looper idles for
 * the home screen's backend fetches before it builds AboutActivity.
 */
package com.velvemex.autobots.module.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.net.ApiConstants;
import com.velvemex.autobots.module.main.MainActivity;
import com.velvemex.autobots.module.main.WebViewActivity;
import com.velvemex.fruitbubble.R;
import testsupport.AppTestCase;

/** Settings and about, reached from the home screen. */
public class SettingsTest extends AppTestCase {

  /** The home screen with the first-run guide closed, as after the user's first tap. */
  private static Activity home() {
    // setup() takes the activity through create, start, resume and visible, so its views exist and
    // respond to performClick.
    Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.iv_guide_close).performClick();
    return main;
  }

  private static Intent next() {
    // Takes one recorded start off the application's shadow and returns null when none is left, so
    // a click that started nothing makes a caller's getComponent() throw NullPointerException.
    return shadowOf(app()).getNextStartedActivity();
  }

  @Test
  public void settingsSwitchRateAboutClose() {
    home().findViewById(R.id.home_setting).performClick();
    Intent intent = next();
    assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
    // Built from the intent the home click sent, so the screen gets the same extras it would on a
    // device.
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    // The switch writes to this private preferences file, which the test reads directly to see
    // what was stored.
    SharedPreferences prefs = app().getSharedPreferences("game_sharedPreferences_file", Context.MODE_PRIVATE);
    CompoundButton notify = settings.findViewById(R.id.setting_switch_instant_view);
    // With no value stored yet, the switch starts on.
    assertTrue(notify.isChecked());
    // The -1 default in the reads below tells a missing key apart from both stored values.
    notify.performClick();
    // Stored inverted: off is 1, on is 0.
    assertEquals(1, prefs.getInt("notification_local_status", -1));

    settings.findViewById(R.id.setting_rate_us_rl).performClick();
    Intent rate = next();
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    // The expected link is built from getPackageName, so it follows whatever package id the build
    // uses.
    assertEquals("market://details?id=" + app().getPackageName(), rate.getDataString());
    settings.findViewById(R.id.setting_about_us_rl).performClick();
    assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());

    // Shown again from what was stored when the screen comes back.
    SettingActivity again = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    // A fresh activity reads the stored 1, so the switch now starts off, and clicking it stores 0
    // again.
    notify = again.findViewById(R.id.setting_switch_instant_view);
    assertFalse(notify.isChecked());
    notify.performClick();
    assertEquals(0, prefs.getInt("notification_local_status", -1));
    again.findViewById(R.id.setting_close).performClick();
    // Close only finishes the activity; isFinishing is already true without driving the lifecycle
    // further.
    assertTrue(again.isFinishing());
  }

  @Test
  public void aboutShowsVersionOpensBackendLinksAndToastsZipVersion() throws Exception {
    // Emptied first, so fetched() sees a non-empty termsUrl only after the backend's game info has
    // set it.
    ApiConstants.privacyUrl = "";
    ApiConstants.termsUrl = "";
    // Built only to start the fetches; the activity is not used again.
    home();
    // The home screen fetches the game info (links) and the four game zips from the backend.
    for (int i = 0; i < 100 && !fetched(); i++) {
      // Up to 100 rounds of 100 ms, about 10 s: the sleep gives the network threads real time to
      // work, and idle() runs the callbacks they posted to the main looper.
      Thread.sleep(100);
      idle();
    }
    Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    assertEquals("V1.1.25", ((TextView) about.findViewById(R.id.about_version_name)).getText().toString());

    about.findViewById(R.id.about_privacy_rl).performClick();
    // Both fields were emptied above, so these urls can only have come from the fetched game info.
    assertWebView(next(), "https://games.example/policy.html");
    about.findViewById(R.id.about_user_agreement_rl).performClick();
    assertWebView(next(), "https://games.example/agreement.html");

    about.findViewById(R.id.about_version_rl).performLongClick();
    // matches() needs the whole toast to fit: one or more word characters then _V1, such as
    // abc_V1.
    assertTrue(ShadowToast.getTextOfLatestToast().matches("\\w+_V1"));
    // With cur_zip_version removed the long press falls back to V0; commit() writes at once, so
    // the next press already sees the removal.
    PreferenceManager.getDefaultSharedPreferences(app()).edit().remove("cur_zip_version").commit();
    about.findViewById(R.id.about_version_rl).performLongClick();
    assertEquals("V0", ShadowToast.getTextOfLatestToast());
  }

  /** Whether the links arrived and the four zips were unpacked (zip version stored). */
  private static boolean fetched() {
    int unpacked = 0;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FileUtils")) {
      // Counts the FileUtils lines that report a successful unpack, one per game zip.
      unpacked += item.msg.equals("UnzipGamesUtils.downloadGame:true") ? 1 : 0;
    }
    // Exactly 4, not at least 4: a fifth success line would keep the caller waiting until its 100
    // rounds run out.
    return unpacked == 4 && !ApiConstants.termsUrl.isEmpty();
  }

  private static void assertWebView(Intent intent, String url) {
    assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(url, intent.getStringExtra("web_html_url"));
    // The 0 default makes a missing open_type extra fail the check instead of passing.
    assertEquals(4, intent.getIntExtra("open_type", 0));
  }
}
