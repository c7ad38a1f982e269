/*
 * Thin wrappers over android.util.Log: log writes at debug level and info at info level.
 */
package app.base.log;

import android.util.Log;

public class AppLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
