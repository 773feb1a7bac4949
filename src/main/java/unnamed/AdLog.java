/*
 * Static facade over AppLogger. d and logDebug both go to its long debug output, and log and
 * logInfo both go to info. logWarn and logError map one to one.
 */
package unnamed;

/** 广告模块的日志，写到 {@link AppLogger} */
public final class AdLog {

    private AdLog() {
    }

    public static void d(String tag, String msg) {
        AppLogger.logDebugLong(tag, msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        AppLogger.logDebugLong(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        AppLogger.logWarn(tag, msg);
    }

    public static void logError(String tag, String msg) {
        AppLogger.logError(tag, msg);
    }
}
