/*
 * Static wrapper over Android Log whose calls output only when logging is enabled and the set
 * level reaches the call's level. Levels compare by enum position with ERROR first, so the default
 * VERBOSE passes every call once enabled.
 */
package com.seldevik.installerapplication.util;

import android.util.Log;

public class Logger {
    /*
     * log levels enum
     */
    public enum Level {
        ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    /**
     * A call at level L outputs only if this level sits at or after L; WARN, for example, passes
     * error and warn but drops info and debug.
     */
    private static Level logLevel = Level.VERBOSE ;
    public static String TAG = "Installer:" ;
    private static String PATH = "Installer.txt";
    /**
     * Off by default, so nothing is logged until setLogEnabled(true).
     */
    private static boolean isLogEnabled = false;

    public static void debug(String msg) {
        if (isLogEnabled && logLevel.ordinal() >= Level.DEBUG.ordinal() && msg != null) {
                info(TAG, msg);
        }
    }

    /**
     * Logs only the stack trace; msg must be non-null but is not printed.
     */
    public static void debug(String msg, Throwable t) {
        if (isLogEnabled && logLevel.ordinal() >= Level.DEBUG.ordinal() && msg != null) {
            debug(t);
        }
    }

    /**
     * Output goes through info, so it is written at info priority.
     */
    public static void debug(Throwable t) {
        if (isLogEnabled && logLevel.ordinal() >= Level.DEBUG.ordinal() ) {
                info(TAG, Log.getStackTraceString(t));
        }
    }

    public static void error(String msg) {
        if (isLogEnabled && logLevel.ordinal() >= Level.ERROR.ordinal() && msg != null) {
                Log.e(TAG, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isLogEnabled && logLevel.ordinal() >= Level.ERROR.ordinal() && msg != null) {
                Log.e(tag, msg);
        }
    }

    public static Level getLogLevel() {
        return logLevel;
    }

    public static void info(String msg) {
        if (isLogEnabled && logLevel.ordinal() >= Level.INFO.ordinal() && msg != null) {
                Log.i(TAG, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (isLogEnabled && logLevel.ordinal() >= Level.INFO.ordinal() && msg != null) {
                Log.i(tag, msg);
        }
    }

    public static boolean isLogEnabled() {
        return isLogEnabled;
    }

    public static void setLogEnabled(boolean isLogEnabled) {
        Logger.isLogEnabled = isLogEnabled;
    }

    public static void setLogLevel(Level level) {
        logLevel = level;
    }

    public static void setLogTag(String tag) {
        TAG = tag;
    }

    public static void warn(String msg) {
        if (isLogEnabled && logLevel.ordinal() >= Level.WARN.ordinal() && msg != null) {
                Log.w(TAG, msg);
        }
    }
}
