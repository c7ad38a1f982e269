/*
 * Turns incoming Firebase data messages into a custom notification that opens MainActivity with
 * the message's url. A message is shown only when it has data, the user's switch in
 * SettingActivity's preference is 0, a notification payload exists and the url is non-empty. The
 * notification is posted at once with text only, and Glide later fills in the image and reposts it
 * under the same id. Every received message, shown or not, then starts DispatchFlagWorker. New
 * tokens are reported to the server and logged as a stats event.
 */
package com.velvemex.autobots.module.push.firebase;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.base.lib.storage.sp.SpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import app.info.device.DeviceInfo;
import app.push.PushNotifier;
import app.stats.StatsManager;
import app.stats.StatsManager.EventBean;
import app.util.NetworkUtils;
import app.notification.NotificationHelper;
import com.google.firebase.messaging.RemoteMessage;

import com.velvemex.autobots.module.main.MainActivity;
import com.velvemex.fruitbubble.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.scooper.alive.work.core.DispatchFlagWorker;

import java.util.Map;

public class GameFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage pushMessageReceived) {
        int notifySwitch = SpUtils.getInt("game_sharedPreferences_file", "notification_local_status", 0);
        // Both conditions are needed: a data-only message with no entries, or the switch set to 1,
        // skips display.
        if (pushMessageReceived.getData().size() > 0 && notifySwitch == 0) {
            final Map<String, String> data = pushMessageReceived.getData();
            final String url = data.get("url");
            final RemoteMessage.Notification notification = pushMessageReceived.getNotification();
            // Without a url there is nothing to open, so messages lacking one are dropped even if
            // they have text.
            if (notification != null && !TextUtils.isEmpty(url)) {

                Intent intent = new Intent(GameFirebaseMessagingService.this, MainActivity.class);
                // MainActivity receives the link under the extra key "url".
                intent.putExtra("url", url);

                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_static_custom_view);
                remoteViews.setTextViewText(R.id.notification_static_title, notification.getTitle());
                remoteViews.setTextViewText(R.id.notification_static_content, notification.getBody());

                final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                        NotificationHelper.getChannelId(getApplicationContext()))
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setSmallIcon(R.drawable.ic_notification)
                        .setCustomContentView(remoteViews)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setGroupSummary(false)
                        .setContentIntent(PendingIntent.getActivity(getApplicationContext(), intent.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE))
                        .setOnlyAlertOnce(true);

                // This object is handed to Glide's target, which reposts it once the image
                // arrives.
                final Notification notify = builder.build();

                final String imgUrl = data.get("img_url");
                // Loading runs asynchronously. The target writes the bitmap into
                // notification_static_image in remoteViews and reposts with id url.hashCode(),
                // replacing the text-only version.
                Glide.with(getApplicationContext()).asBitmap()
                        .load(imgUrl)
                        .into(new NotificationTarget(getApplicationContext(), R.id.notification_static_image, remoteViews, notify, url.hashCode()));

                // Keying the id on url.hashCode() means a second push with the same url replaces
                // the first instead of stacking. setOnlyAlertOnce keeps the image repost from
                // sounding again.
                NotificationManagerCompat.from(getApplicationContext()).notify(url.hashCode(), builder.build());
            }
        }
        // Runs for every message, including filtered ones.
        DispatchFlagWorker.start(this, 0x10);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // The report runs on an RxJava io thread. Its result and any error are ignored here.
        PushNotifier.reportPush(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();

        StatsManager statsManager = StatsManager.getInstance();
        EventBean.EventBeanBuilder builder = new EventBean.EventBeanBuilder();
        builder.setEventName("onNewToken");
        // An empty token is logged as "N/A" so the field is never blank.
        builder.addString("firebaseToken", TextUtils.isEmpty(token) ? "N/A" : token);
        builder.addString("androidId", DeviceInfo.getAndroidId());
        builder.addString("network_type", NetworkUtils.getNetworkType());

        statsManager.sendEvent(builder.build());
    }
}
