/*
 * Opens PopActivity with a message built in the test and checks its title, its banner and what its
 * play and close buttons do. open() writes a real PNG to the cache folder so the banner has a file
 * to decode. The test then idles the main looper until the image is set. Play is checked by the
 * start intent it records, and by the lack of one when no activity takes the link.
 */
package com.velvemex.autobots.module.push.show.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.velvemex.autobots.module.push.pull.Message;
import com.velvemex.fruitbubble.R;
import testsupport.AppTestCase;

/** The pop-up a pulled message opens. */
public class PopActivityTest extends AppTestCase {

  private static PopActivity open(String link) throws Exception {
    File banner = new File(app().getCacheDir(), "banner.png");
    try (FileOutputStream out = new FileOutputStream(banner)) {
      // A small 8 by 4 bitmap is enough to make a valid file; PNG is lossless, so the quality
      // argument of 100 is ignored.
      Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Message message = new Message();
    message.title = "Panda Chef";
    message.bigImage = banner.getAbsolutePath();
    message.deeplink = link;
    // generateIntent builds the launch intent from the message, so the extras are the ones the app
    // itself would send.
    return Robolectric.buildActivity(PopActivity.class, PopActivity.generateIntent(app(), message)).setup().get();
  }

  @Test
  public void showsMessageAndPlaysLinkOnlyWhenHandled() throws Exception {
    PopActivity pop = open("fruitbubble://main?source=push");
    assertEquals("Panda Chef", ((TextView) pop.findViewById(R.id.pop_title)).getText().toString());
    ImageView banner = pop.findViewById(R.id.pop_banner);
    // Up to 50 rounds of 100 ms sleep and idle, about 5 s, until the banner's drawable is set.
    for (int i = 0; i < 50 && banner.getDrawable() == null; i++) {
      Thread.sleep(100);
      idle();
    }
    assertTrue(banner.isShown() && banner.getDrawable() != null);

    // MainActivity handles the app's own scheme.
    pop.findViewById(R.id.pop_play).performClick();
    Intent play = shadowOf(app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, play.getAction());
    assertEquals("fruitbubble://main?source=push", play.getDataString());
    pop.findViewById(R.id.pop_close).performClick();
    assertTrue(pop.isFinishing());

    // Nothing handles this link: play does nothing.
    open("nohandler://x").findViewById(R.id.pop_play).performClick();
    // null means the click recorded no start at all.
    assertNull(shadowOf(app()).getNextStartedActivity());
  }
}
