/*
 * Hands push intents straight to GameFirebaseMessagingService under Robolectric, as the messaging
 * host would, and checks what the service posts or reports. deliver() builds, creates and starts a
 * new service for each intent, so between deliveries only shared preferences and the posted
 * notifications carry over. The notification test reads the shadow NotificationManager. The token
 * test polls the local BackendServer and the analytics events that were logged.
 */
package com.velvemex.autobots.module.push.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.velvemex.fruitbubble.R;
import testsupport.AppTestCase;

/** Push messages and new tokens handed to the service by the host. */
public class GameFirebaseMessagingServiceTest extends AppTestCase {

  private static final String URL = "https://games.example/fruitbubble/index.html";

  private static void deliver(Intent intent) {
    // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand.
    Robolectric.buildService(GameFirebaseMessagingService.class, intent).create().startCommand(0, 1);
  }

  private static Intent message(String url) {
    // Title and body sit under the gcm.notification keys the messaging library reads; url is a
    // data extra of its own.
    return new Intent("com.google.firebase.MESSAGING_EVENT")
        .putExtra("gcm.notification.title", "New levels")
        .putExtra("gcm.notification.body", "Play now")
        .putExtra("url", url);
  }

  @Test
  public void messageWithUrlPostsCustomNotificationWhileEnabled() {
    NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    deliver(message(URL));
    // The notification id is the url's hashCode, so a second message with this url would replace
    // this notification rather than add one.
    Notification notification = shadowOf(manager).getNotification(URL.hashCode());
    assertEquals("New levels", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(R.layout.notification_static_custom_view, notification.contentView.getLayoutId());
    assertEquals(URL, shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("url"));
    // Tapping the notification must hand the url back through an immutable PendingIntent.
    assertTrue(shadowOf(notification.contentIntent).isImmutable());

    // No url, or notifications switched off in the settings (stored 1): nothing posted.
    String other = "https://games.example/other.html";
    // A different url gives a different id, so if this message were posted it would show as a
    // second "New levels" notification.
    deliver(message(null));
    app().getSharedPreferences("game_sharedPreferences_file", Context.MODE_PRIVATE).edit()
        .putInt("notification_local_status", 1).commit();
    deliver(message(other));
    int shown = 0;
    // Counting by title over all posted notifications catches a post under any id; a count of
    // exactly 1 means only the first delivery posted.
    for (Notification posted : shadowOf(manager).getAllNotifications()) {
      shown += "New levels".equals(posted.extras.getString(Notification.EXTRA_TITLE)) ? 1 : 0;
    }
    assertEquals(1, shown);
  }

  @Test
  public void newTokenIsReportedToBackendAndLogged() throws Exception {
    deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-42"));
    // Up to 50 waits of 100 ms, about 5 s, with no looper idle, because the report reaches the
    // backend from another thread.
    for (int i = 0; i < 50 && !backend.getReportedTokens().contains("token-42"); i++) {
      Thread.sleep(100);
    }
    assertTrue(backend.getReportedTokens().contains("token-42"));
    // The event list is the failure message, so a failed check prints every event that was logged.
    assertTrue(events().toString(), events().toString().contains("firebaseToken=token-42"));
  }
}
