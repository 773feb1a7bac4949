/*
 * Writes the crash reporter's messages to the Android log: log at debug level, and error at error
 * level with the throwable's stack trace.
 */
package com.syvetor.basis.crashreport;

import android.util.Log;

/**
 * The crash reporter's own log.
 */
final class CrashLogger {

    private CrashLogger() {
    }

    static void log(String tag, String message) {
        Log.d(tag, message);
    }

    static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
