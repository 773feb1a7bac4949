/*
 * Writes messages to logcat at debug, info, warn or error level; every method passes the message
 * through String.valueOf, so a null message logs as the text "null".
 */
package unnamed;

import android.util.Log;

/**
 * Logcat output with the app's levels; long debug texts go out in chunks that logcat keeps whole.
 */
public final class LogUtils {
    /**
     * Characters per logcat line in logDebugChunked.
     */
    private static final int CHUNK = 3000;

    private LogUtils() {
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logDebugChunked(String tag, String msg) {
        String text = String.valueOf(msg);
        // A 7000-character text goes out as three lines, characters 0–3000, 3000–6000 and
        // 6000–7000; an empty text logs nothing.
        for (int start = 0; start < text.length(); start += CHUNK) {
            Log.d(tag, text.substring(start, Math.min(text.length(), start + CHUNK)));
        }
    }
}
