/*
 * Drives the home screen's share icon and the ShareDialog it opens. It covers copying the game's
 * play link, sending it to an installed app, a toast for an app that is not installed, and cancel.
 * Each tap first advances the main looper by a second. RxJava's io scheduler is replaced for the
 * test and restored afterwards.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.velvemex.autobots.module.main.MainActivity;
import com.velvemex.fruitbubble.R;

import testsupport.AppTestCase;

public class ShareDialogTest extends AppTestCase {

  private View shareIcon;

  @After
  public void resetRx() {
    // Undoes the io scheduler handler so later tests get the real io pool.
    RxJavaPlugins.reset();
  }

  /** Taps the share icon (past the tap guard) and taps the given item of the dialog that opens. */
  private Dialog tap(int item) {
    // A second of simulated time passes first, so the icon's guard against rapid taps lets the
    // click through.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    shareIcon.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
    dialog.findViewById(item).performClick();
    // Every item, cancel included, dismisses the dialog.
    assertFalse(dialog.isShowing());
    return dialog;
  }

  @Test
  public void shareIconOffersCopyLinkAndInstalledApps() {
    // The game info is fetched in line, so the game's play link is known when the screen shows.
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The guide overlay is closed first, and the test confirms it is gone before using the icon.
    main.findViewById(R.id.iv_guide_close).performClick();
    assertEquals(View.GONE, main.findViewById(R.id.iv_guide_close).getVisibility());
    shareIcon = main.findViewById(R.id.home_game_share_img);
    String link = "https://games.example/fruitbubble/index.html";

    tap(R.id.share_link_layout);
    ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Link copied to clipboard", ShadowToast.getTextOfLatestToast());

    PackageInfo whatsapp = new PackageInfo();
    whatsapp.packageName = "com.whatsapp";
    // Registering the package makes that app count as installed for its share item.
    shadowOf(app().getPackageManager()).installPackage(whatsapp);
    // getNextStartedActivity consumes one entry per call, so looping until null empties the queue.
    while (shadowOf(app()).getNextStartedActivity() != null) {
      // Drops what the start of the home screen opened.
    }
    tap(R.id.share_whatsapp_layout);
    Intent sent = shadowOf(app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals("com.whatsapp", sent.getPackage());
    assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT));

    tap(R.id.share_twitter_layout);
    assertEquals("Twitter is not installed", ShadowToast.getTextOfLatestToast());
    tap(R.id.share_dialog_cancel);
    // Cancel starts nothing, so the started-activity queue stays empty.
    assertEquals(null, shadowOf(app()).getNextStartedActivity());
  }
}
