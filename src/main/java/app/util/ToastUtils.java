/*
 * Shows short toasts from a string resource or text. The text-only form uses the application
 * context from ActivityTracker, so it works without an activity but needs init first.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import app.base.context.ActivityTracker;

public class ToastUtils {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        show(ActivityTracker.getContext(), text);
    }
}
