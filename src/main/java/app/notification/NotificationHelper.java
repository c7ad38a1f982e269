/*
 * Supplies the channel id for push notifications, creating a high-importance channel named after
 * the app on Android O and later.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.velvemex.fruitbubble.R;

/**
 * The one channel that push notifications are posted to.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "game_push";

    /**
     * From Android O on a notification needs a channel, so it is created here (creating it again
     * is a no-op). Returns its id.
     */
    public static String getChannelId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists only refreshes its name. The importance stays
            // as the user left it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // Below O no channel is created, but the id is still returned.
        return CHANNEL_ID;
    }
}
