// Stand-in for WhisperLink's Log (SDK not rebuilt): writes to android.util.Log.
package com.amazon.whisperlink.util;

public final class Log {
    private Log() {
    }

    public interface LogHandler {
        enum Metrics {
            COUNTER
        }
    }

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void warning(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void warning(String tag, String message, Throwable error) {
        android.util.Log.w(tag, message, error);
    }

    public static void error(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }

    /** Logs a metric as a line: its name, kind and value. */
    public static void metric(String eventId, String name, LogHandler.Metrics kind, double value) {
        android.util.Log.i("Metric", (eventId != null ? eventId + " " : "") + name + " " + kind + " " + value);
    }
}
