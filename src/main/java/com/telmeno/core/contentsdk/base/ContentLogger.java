package com.telmeno.core.contentsdk.base;

/** The content SDK's log of its network steps; written only while the SDK's debug log is on. */
public final class ContentLogger {
    private ContentLogger() {
    }

    public static void log(String message) {
        DebugLog.logDebug(message);
    }
}
