/*
 * Static helpers that wrap push work in Observable<Boolean> streams, each emitting true on success
 * and false instead of an error. reportPush sends a device token to the push server. show sends a
 * Message either to a popup activity or to a system notification. showNotification is gated by a
 * stored local status, logs an app_show event, builds a deep-link intent tagged with the job and
 * package, posts a custom-layout notification under one fixed id, and lets Glide fill in its two
 * images asynchronously.
 */
package app.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.NotificationTarget;

import app.notification.NotificationHelper;
import app.base.context.ActivityTracker;
import com.base.lib.storage.sp.SpUtils;

import app.net.interceptor.ApiConfig;
import app.push.api.PushApi;
import app.stats.StatsManager;
import app.stats.StatsManager.EventBean.EventBeanBuilder;

import com.velvemex.autobots.module.push.pull.Message;
import com.velvemex.autobots.module.push.show.pop.PopActivity;
import com.velvemex.fruitbubble.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PushNotifier {

    public static Observable<Boolean> reportPush(@Nullable String token) {
        // A null token becomes an empty string because RxJava's just() rejects null. An empty
        // token then short-circuits to false with no network call.
        return Observable.just(token == null ? "" : token).concatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String token) throws Exception {
                if (TextUtils.isEmpty(token)) {
                    return Observable.just(false);
                } else {
                    // Any emitted response maps to true; its content is not inspected.
                    return ApiConfig.getInstance().create(PushApi.class).reportPush(token).concatMap(new Function<Object, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Object o) throws Exception {
                            return Observable.just(true);
                        }
                    });
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }).onErrorReturn(new Function<Throwable, Boolean>() {
            @Override
            public Boolean apply(Throwable throwable) throws Exception {
                return false;
            }
        });
    }

    public static Observable<Boolean> show(Message message) {
        // A showType of 1 opens the popup; every other value goes to the notification path.
        if (message.showType == 1) {
            return showPopup(message);
        } else {
            return showNotification(message);
        }
    }

    public static Observable<Boolean> showNotification(Message message) {
        // Shows only when the stored status is 0, which is also the default when the value is
        // unset. Any other value returns false without logging or posting anything.
        if (SpUtils.getInt("game_sharedPreferences_file", "notification_local_status", 0) == 0) {
            return Observable.just(message).doOnNext(new Consumer<Message>() {
                @Override
                public void accept(Message message) throws Exception {
                    // Logged before the notification is built, so the event counts even if a later
                    // step fails and the stream returns false.
                    StatsManager.getInstance().sendEvent(new EventBeanBuilder()
                            .setEventName("app_show")
                            .addString("JobId", message.task)
                            .build());
                }
            }).concatMap(new Function<Message, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(Message message) throws Exception {

                    final Uri.Builder builder = Uri.parse(message.deeplink)
                            .buildUpon()
                            .appendQueryParameter("source", "push")
                            .appendQueryParameter("JobId", message.task)
                            .appendQueryParameter("package_name", message.packageName);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());

                    // fixed id shared by the notification, its group and its content intent
                    int pushId = 3022021;
                    final RemoteViews customContentView = new RemoteViews(
                            ActivityTracker.getContext().getPackageName(), R.layout.notification_static_custom_view);
                    customContentView.setTextViewText(R.id.notification_static_title, message.title);
                    customContentView.setTextViewText(R.id.notification_static_content, message.content);

                    final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ActivityTracker.getContext(), NotificationHelper.getChannelId(ActivityTracker.getContext()))
                            .setContentTitle(message.title)
                            .setContentText(message.content)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setCustomContentView(customContentView)
                            .setAutoCancel(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setGroup(String.valueOf(pushId))
                            .setGroupSummary(false)
                            .setContentIntent(PendingIntent.getActivity(ActivityTracker.getContext(), pushId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE))
                            .setOnlyAlertOnce(true);
                    // The Glide targets below hold this Notification object. When a bitmap
                    // arrives, NotificationTarget sets it on the shared RemoteViews and re-posts
                    // this object under pushId.
                    final Notification notification = notificationBuilder.build();

                    RequestBuilder<Bitmap> smallImageRequest = Glide.with(ActivityTracker.getContext()).asBitmap();
                    smallImageRequest.load(message.smallImage);
                    smallImageRequest.into(new NotificationTarget(ActivityTracker.getContext(), R.id.notification_static_image, customContentView, notification, pushId));

                    RequestBuilder<Bitmap> bigImageRequest = Glide.with(ActivityTracker.getContext()).asBitmap();
                    bigImageRequest.load(message.bigImage);
                    bigImageRequest.into(new NotificationTarget(ActivityTracker.getContext(), R.id.notification_static_banner_bg, customContentView, notification, pushId));
                    final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(ActivityTracker.getContext());
                    // Posts a separate build immediately, so the text appears before either image
                    // finishes loading; each later image load re-posts under the same id.
                    notificationManager.notify(pushId, notificationBuilder.build());

                    // True means the notification was posted, not that its images loaded.
                    return Observable.just(true);
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }).onErrorReturn(new Function<Throwable, Boolean>() {
                @Override
                public Boolean apply(Throwable throwable) throws Exception {
                    return false;
                }
            });
        } else {
            return Observable.just(false);
        }
    }

    public static Observable<Boolean> showPopup(Message message) {
        return Observable.just(message).concatMap(new Function<Message, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(Message message) throws Exception {
                // Emits true once startActivity returns; an exception from building or starting
                // the intent becomes false below.
                final Intent intent = PopActivity.generateIntent(ActivityTracker.getContext(), message);
                ActivityTracker.getContext().startActivity(intent);
                return Observable.just(true);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }).onErrorReturn(new Function<Throwable, Boolean>() {
            @Override
            public Boolean apply(Throwable throwable) throws Exception {
                return false;
            }
        });
    }

}
