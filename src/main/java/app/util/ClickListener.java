/*
 * Subclasses implement onViewClick, and onClick forwards only taps spaced by MIN_CLICK_INTERVAL on
 * the elapsed realtime clock, which ignores wall-clock changes.
 */
package app.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a tap on only when the previous accepted tap on this listener is at least
 * MIN_CLICK_INTERVAL ago, so a double tap acts once.
 */
public abstract class ClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500L;
    /**
     * Starting at minus the interval lets the first tap through: with now at 0, 0 minus -500 is
     * 500, which meets the limit.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
