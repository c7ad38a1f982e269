/*
 * Queues analytics events and logs them to Firebase Analytics on a dedicated background thread.
 * Callers build an EventBean with EventBeanBuilder, which gathers parameters in a Bundle, splits
 * long strings and adds the device's Android id. They then pass the bean to sendEvent on the
 * singleton. sendEvent posts it as a message with what 3 to EventHandler, whose looper runs on the
 * class's HandlerThread. The handler forwards the bean to FirebaseAnalytics using the context from
 * ActivityTracker, so the caller only enqueues the event.
 */
package app.stats;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import app.info.device.DeviceInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.base.context.ActivityTracker;

/**
 * Log all event
 */
@Deprecated
public class StatsManager {

    public static volatile StatsManager instance;

    public EventHandler handler;
    public final HandlerThread thread = new HandlerThread("StatsManagerHandlerThread");

    public StatsManager() {
        // The thread must be started before getLooper is called, because HandlerThread returns a
        // null looper for a thread that is not alive.
        thread.start();
        handler = new EventHandler(thread.getLooper());
    }

    public static StatsManager getInstance() {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager();
                }
            }
        }
        return instance;
    }

    public void sendEvent(@NonNull EventBean bean) {
        // handleMessage acts only on what 3 and ignores every other value.
        Message message = handler.obtainMessage(3);
        message.obj = bean;
        handler.sendMessage(message);
    }

    public static class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    if (msg.obj instanceof EventBean) {
                        // Any exception from the logging call is caught and dropped, so it cannot
                        // end the handler thread's looper and stop later events.
                        try {
                            dispatchEvent((EventBean) msg.obj);
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }

        public final void dispatchEvent(EventBean event) {
            // Events with a null or empty name are skipped without logging.
            if (event != null && !TextUtils.isEmpty(event.event)) {
                FirebaseAnalytics.getInstance(ActivityTracker.getContext())
                        .logEvent(event.event, event.args);
            }
        }
    }

    public static class EventBean {
        public final String event;
        public Bundle args;

        public EventBean(String event) {
            this.event = event;
        }

        @Override
        public String toString() {
            return "EventBean{" +
                    "event='" + event + '\'' +
                    ", args=" + args +
                    '}';
        }

        public static class EventBeanBuilder {
            public String eventName;
            public final Bundle args = new Bundle();

            public EventBeanBuilder setEventName(String eventName) {
                this.eventName = eventName;
                return this;
            }

            public EventBeanBuilder addInt(String key, int value) {
                args.putInt(key, value);
                return this;
            }

            public EventBeanBuilder addLong(String key, Long value) {
                args.putLong(key, value);
                return this;
            }

            public EventBeanBuilder addString(String key, String value) {
                // Values longer than 90 characters are split across several keys. Null or empty
                // values add no key at all.
                putSplitString(90, args, key, value);
                return this;
            }

            public EventBeanBuilder addBoolean(String key, boolean value) {
                args.putBoolean(key, value);
                return this;
            }

            public EventBean build() {
                EventBean eventBean = new EventBean(eventName);
                // dpid is written at build time and overwrites any dpid added earlier through
                // addString.
                args.putString("dpid", DeviceInfo.getAndroidId());
                eventBean.args = args;
                return eventBean;
            }

            // Splits long values into chunks of maxOneStrLen stored under key, key1, key2, ...
            public final void putSplitString(@Size(min = 1) int maxOneStrLen, @NonNull Bundle saveBag, @NonNull String key, String value) {
                // Example with maxOneStrLen 90: a 200-character value gives 200 / 90 = 2 full
                // chunks, stored under key (characters 0 to 90) and key1 (90 to 180). The
                // remainder of 200 % 90 = 20 characters goes under key2 (180 to 200). A
                // 180-character value gives key and key1 only, and a 90-character value is stored
                // whole under key.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                if (value.length() <= maxOneStrLen) {
                    saveBag.putString(key, value);
                } else {
                    int index = 0;
                    while (index < value.length() / maxOneStrLen) {
                        String realKey = key + (index > 0 ? String.valueOf(index) : "");
                        saveBag.putString(realKey, value.substring(maxOneStrLen * index, maxOneStrLen * (index + 1)));
                        ++index;
                    }
                    int remainLen = value.length() % maxOneStrLen;
                    if (index > 0 && remainLen > 0) {
                        String realKey = key + index;
                        saveBag.putString(realKey, value.substring(maxOneStrLen * index, maxOneStrLen * index + remainLen));
                    }
                }
            }

        }
    }
}
