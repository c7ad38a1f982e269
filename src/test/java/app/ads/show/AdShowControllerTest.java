/*
 * Exercises AdShowController through the page's JavaScript bridge: an ad request made offline
 * shows the network-permission dialog, and each test follows one of its buttons. Accepting opens
 * wireless settings and leaves an answer pending. The next resume sends that answer to the page's
 * callback as viewed or not viewed, depending on the network at that moment. Later and cancel
 * close the dialog with nothing pending. Events whose names start with reward_network_dialog_
 * record each step.
 */
package app.ads.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.velvemex.autobots.module.main.WebViewActivity;
import com.velvemex.autobots.webview.AndroidInterface;
import com.velvemex.fruitbubble.R;

import testsupport.GamePageTestCase;

/** The network-permission dialog of an ad request and the answer pending until the next resume. */
public class AdShowControllerTest extends GamePageTestCase {

  /** Offline: the ad is asked for, the user turns the network on in settings and comes back. */
  private Dialog acceptDialog(ActivityController<WebViewActivity> page, String callback) {
    online(false);
    bridge(page.get()).adShow(0, 3, callback);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(app().getString(R.string.network_permission_game_alert),
        ((TextView) dialog.findViewById(R.id.tv_net_permission)).getText().toString());
    dialog.findViewById(R.id.btn_accept).performClick();
    assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(page.get()).getNextStartedActivity().getAction());
    assertTrue(AdShowController.getInstance().isPending());
    // Pausing and stopping the page mirrors leaving it for the settings screen, so the caller's
    // restart and resume play out the return.
    page.pause().stop();
    return dialog;
  }

  @Test
  public void acceptOpensSettingsAndResumeStillOfflineAnswersNotViewed() {
    ActivityController<WebViewActivity> page = openGamePage(3);
    // Accepting also dismisses the dialog.
    assertFalse(acceptDialog(page, "a").isShowing());
    page.restart().resume();
    // Still offline on return, callback a gets a not-viewed answer and the pending state clears.
    assertAnswer(page.get(), "a", false);
    assertFalse(AdShowController.getInstance().isPending());
    assertTrue(hasEvent("reward_network_dialog_show") && hasEvent("reward_network_dialog_accept")
        && hasEvent("reward_network_dialog_close"));
  }

  @Test
  public void pendingAnswerBackOnlineIsViewedAndGivenOnce() {
    ActivityController<WebViewActivity> page = openGamePage(3);
    acceptDialog(page, "a");
    online(true);
    page.restart().resume();
    assertAnswer(page.get(), "a", true);
    // A second resume must not answer again: the count of open events, matched by name plus a
    // space, stays at one.
    page.pause().resume();
    long opened = events().stream().filter(e -> e.startsWith("reward_network_dialog_open ")).count();
    assertEquals(1, opened);
  }

  @Test
  public void laterAndCancelCloseTheDialogWithNothingPending() {
    ActivityController<WebViewActivity> page = openGamePage(3);
    AndroidInterface js = bridge(page.get());
    online(false);
    js.adShow(0, 3, "a");
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_later).performClick();
    js.adShow(0, 3, "b");
    ShadowDialog.getLatestDialog().cancel();
    page.pause().resume();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertFalse(AdShowController.getInstance().isPending());
    // No answer ever reached the page's JavaScript.
    assertNull(lastJs(page.get()));
    assertTrue(hasEvent("reward_network_dialog_later") && hasEvent("reward_network_dialog_cancel"));
  }
}
