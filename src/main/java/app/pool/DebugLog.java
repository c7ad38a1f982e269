/*
 * Each method ignores its arguments and returns at once, so trace calls leave no output and hold
 * no state.
 */
package app.pool;

// Tracing hooks that do nothing.
public final class DebugLog {

    public static void log(String message) {
    }

    public static void logValue(String message, Object value) {
    }

    public static void logValues(String message, Object value1, Object value2, Object value3) {
    }

    public static void clear() {
    }
}
