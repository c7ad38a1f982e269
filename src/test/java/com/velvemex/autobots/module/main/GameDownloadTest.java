/*
 * Tests the game downloads. The first test starts MainActivity with a saved selection and waits
 * for each of the four games' index.html to be unpacked with its title. It then checks that the
 * privacy and terms urls were filled in and that Play opens the local game2 page with utm_source.
 * The second test drives FileUtils directly: needDownload compares a zip url with what a game dir
 * holds, and downloadGame refuses a zip whose md5 does not match. waitForGame polls the file
 * system and is shared with MainActivityPlayTest.
 */
package com.velvemex.autobots.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.net.ApiConstants;
import app.preferences.PreferenceHelper;
import core.game.app.util.FileUtils;
import io.reactivex.schedulers.Schedulers;
import testsupport.AppTestCase;

import com.velvemex.fruitbubble.R;

public class GameDownloadTest extends AppTestCase {

  /** MainActivity fetches the four games' info, takes the links, unpacks each zip; Play opens it. */
  @Test
  public void checkGameVersionUnpacksGamesAndPlayOpensLocalIndex() throws Exception {
    // A saved selection skips the guide; position 2 is the one Play is expected to open as game2.
    PreferenceHelper.putBoolean("has_selected_game", true);
    PreferenceHelper.putInt("last_select_game_pos", 2);
    // Blanked so the asserts below prove that the activity set them from fetched data.
    ApiConstants.privacyUrl = "";
    ApiConstants.termsUrl = "";
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    String[][] games = {{"game", "Fruit Bubble"}, {"game2", "Panda Chef"}, {"game3", "Jewels"},
        {"game4", "3D Mini Golf"}};
    // Each pair is a game dir and the title its index.html must contain.
    for (String[] game : games) {
      assertTrue(read(waitForGame(game[0])).contains("<title>" + game[1] + "</title>"));
    }
    assertEquals("https://games.example/policy.html", ApiConstants.privacyUrl);
    assertEquals("https://games.example/agreement.html", ApiConstants.termsUrl);

    main.findViewById(R.id.home_game_play).performClick();
    Intent play = shadowOf(app()).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), play.getComponent().getClassName());
    assertEquals("file://" + new File(FileUtils.getGameDir("game2"), "index.html").getAbsolutePath()
        + "?utm_source=com.example.fruitbubble", play.getStringExtra("web_html_url"));
  }

  /** A zip whose md5 does not match is refused and the game in place is kept; a new zip url needs a download. */
  @Test
  public void downloadGameRefusesWrongMd5AndKeepsOldGame() throws Exception {
    String jewels = "https://cdn.games.example/zip/jewels_V1.zip";
    String panda = "https://cdn.games.example/zip/pandachef_V1.zip";
    String jewelsMd5 = "cfcda92132a634d4c913584e9978ecde";
    // No zip installed yet for game3, so a download is needed.
    assertTrue(FileUtils.needDownload(jewels, "game3"));
    // subscribeOn moves the work to io; blockingFirst waits for the first Boolean the download
    // emits.
    assertTrue(FileUtils.downloadGame(jewels, jewelsMd5, "game3").subscribeOn(Schedulers.io()).blockingFirst());
    // Once installed, the same url needs no download, but another url does.
    assertFalse(FileUtils.needDownload(jewels, "game3"));
    assertTrue(FileUtils.needDownload(panda, "game3"));

    // The panda zip with the jewels md5 fails the check, so false is emitted and game3 keeps its
    // Jewels files and recorded version.
    assertFalse(FileUtils.downloadGame(panda, jewelsMd5, "game3").subscribeOn(Schedulers.io()).blockingFirst());
    assertTrue(read(new File(FileUtils.getGameDir("game3"), "index.html")).contains("Jewels"));
    assertFalse(FileUtils.needDownload(jewels, "game3"));
    assertEquals("jewels_V1", PreferenceHelper.getString("cur_zip_version", ""));
  }

  /** Waits up to 10 s for the game's index.html to be unpacked. */
  static File waitForGame(String dir) throws InterruptedException {
    File index = new File(FileUtils.getGameDir(dir), "index.html");
    // Up to 100 × 100 ms; returns as soon as the file exists.
    for (int i = 0; i < 100 && !index.isFile(); i++) {
      Thread.sleep(100);
    }
    assertTrue(dir + " unpacked", index.isFile());
    return index;
  }

  private static String read(File file) throws Exception {
    // Reads the whole file as UTF-8.
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
  }
}
