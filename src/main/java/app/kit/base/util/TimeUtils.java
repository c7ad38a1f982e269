/*
 * Wall-clock time helpers. The device clock can be changed, so elapsedSince may jump or turn
 * negative.
 */
package app.kit.base.util;

public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds from start, a value of now(), until now.
     */
    public static long elapsedSince(long start) {
        return now() - start;
    }
}
