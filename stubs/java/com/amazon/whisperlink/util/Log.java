/* Stand-in for WhisperLink's Log: hands its lines on to android.util.Log. */
package com.amazon.whisperlink.util;

/**
 * Passes each call to android.util.Log; metric drops its source and logs at info under the tag
 * Metric.
 */
public class Log {
    public interface LogHandler {
        enum Metrics { COUNTER }

        enum PerfIndicator { START, END }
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

    public static void error(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        android.util.Log.e(tag, message, e);
    }

    public static void exception(String tag, String message, Throwable e) {
        android.util.Log.e(tag, message, e);
    }

    public static void metric(String source, String name, LogHandler.Metrics type, double value) {
        android.util.Log.i("Metric", name + " " + type + " " + value);
    }

    public static void perf(String tag, String name, String note, LogHandler.PerfIndicator indicator) {
        android.util.Log.d(tag, name + " " + indicator + " " + note);
    }
}
