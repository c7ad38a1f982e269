/*
 * Covers the home screen. On a first run with no game chosen, the guide and a banner AdView show.
 * Tapping the third game hides the guide, shows that game's title, description, banners and
 * background, saves position 3 and logs events; opening again restores it. The second test checks
 * that back pressed twice finishes MainActivity and the SettingActivity it opened. open() builds
 * the activity with the explicit intent and idles the looper before any assertion.
 */
package com.velvemex.autobots.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.velvemex.autobots.module.main.setting.SettingActivity;
import com.velvemex.fruitbubble.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.preferences.PreferenceHelper;
import testsupport.AppTestCase;

/** Home screen, game choice and exit. */
public class MainActivityHomeTest extends AppTestCase {

  /** MainActivity as the splash opens it. */
  private static MainActivity open() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class))
        .setup().get();
    // Runs main-looper work posted during setup so the views are in their final state.
    idle();
    return main;
  }

  private static int visibility(MainActivity main, int id) {
    return main.findViewById(id).getVisibility();
  }

  @Test
  public void firstRunGuideThenChosenGameIsShownAndRemembered() {
    MainActivity main = open();
    assertEquals(View.VISIBLE, visibility(main, R.id.bg_guide_top));
    assertEquals(View.VISIBLE, visibility(main, R.id.iv_guide_finger));
    // The banner container's first child must be an AdView.
    assertTrue(((ViewGroup) main.findViewById(R.id.ad_banner_layout)).getChildAt(0) instanceof AdView);

    main.findViewById(R.id.bg_game3_icon).performClick();
    assertGame3Shown(main);
    // The third game is saved as position 3.
    assertEquals(3, PreferenceHelper.getInt("last_select_game_pos", 0));
    assertTrue(hasEvent("app_start"));
    assertTrue(hasEvent("home_impvalid"));
    assertTrue(hasEvent("game_select_3"));

    // Opened again, the home screen comes back on the chosen game.
    assertGame3Shown(open());
  }

  private static void assertGame3Shown(MainActivity main) {
    assertEquals(View.GONE, visibility(main, R.id.bg_guide_top));
    assertEquals(View.GONE, visibility(main, R.id.iv_guide_finger));
    assertEquals(main.getString(R.string.game_3_name),
        ((TextView) main.findViewById(R.id.home_game_title)).getText().toString());
    assertEquals(main.getString(R.string.home_game3_description),
        ((TextView) main.findViewById(R.id.home_game_description)).getText().toString());
    // getCreatedFromResId checks which drawable resource each banner was built from.
    assertEquals(R.drawable.game3_banner_horizontal_icon, shadowOf(
        ((ImageView) main.findViewById(R.id.home_game_horizontal_banner)).getDrawable()).getCreatedFromResId());
    assertEquals(R.drawable.game3_banner_vertical_icon, shadowOf(
        ((ImageView) main.findViewById(R.id.home_game_vertical_banner)).getDrawable()).getCreatedFromResId());
    // The content view's first child is the layout root; its background must be a ColorDrawable,
    // or the cast fails.
    View root = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(main.getColor(R.color.game3_app_base_background), ((ColorDrawable) root.getBackground()).getColor());
  }

  @Test
  public void backTwiceWithinTwoSecondsFinishesEveryActivity() {
    // A game is already chosen, so no guide shows.
    PreferenceHelper.putBoolean("has_selected_game", true);
    MainActivity main = open();
    main.findViewById(R.id.home_setting).performClick();
    // Builds the settings screen from the intent the settings button started, so there is a live
    // second activity for the exit to finish.
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
        shadowOf(app()).getNextStartedActivity()).setup().get();

    // The first back only shows the toast.
    main.onBackPressed();
    assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
    assertFalse(main.isFinishing());
    // The second back finishes both activities.
    main.onBackPressed();
    assertTrue(main.isFinishing());
    assertTrue(settings.isFinishing());
  }
}
