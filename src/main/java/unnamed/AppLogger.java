/*
 * Static logging front end over android.util.Log: every public entry point first asks isLoggable,
 * which needs the global enabled flag set through setEnabled and the tag to pass LogTagFilter, and
 * then normalises the tag through formatTag before writing. Long messages are split into
 * MAX_LOG_LENGTH pieces for debug, verbose and info, while warn and error write in one call. The
 * info and error file variants can also append a line to a log file through FileUtils. logInfo and
 * logError delegate to those file variants with writing off, and the section and block helpers
 * emit five lines in a row through logWarn or logInfo.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;

/**
 * 统一日志工具类
 * 支持按模块标签输出日志
 */
public class AppLogger {
    /**
     * Prefix that formatTag checks to recognise tags that already carry it; decoded once when the
     * class loads.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Chunk size in characters for the splitting loops; a message of exactly 4000 characters is
     * still written in one call, since the loop needs length greater than this.
     */
    public static final int MAX_LOG_LENGTH = 4000;
    /**
     * Loop bound for the info, verbose and chunked-debug loops: the counter runs from 0 to 4, so
     * at most five full chunks are written before the rest goes out in one final call.
     */
    public static final int MAX_CHUNK_COUNT = 4;
    /**
     * Global switch read by isLoggable; it starts false, so nothing is logged until
     * setEnabled(true) is called.
     */
    private static boolean enabled = false;

    /**
     * Writes five warn lines in a row; only the third carries the caller's text, after a decoded
     * prefix, and each line passes through logWarn, so filtering is applied to each one
     * separately.
     */
    public static void logWarnSection(String tag, String text) {
        long currentTimeMillis = System.currentTimeMillis();
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Like every method here, the body is wrapped in a timer that prints to stdout only when
        // the elapsed time exceeds the fixed threshold.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as logDebugChunked except that the loop bound is the literal 8, allowing up to nine
     * chunks; a 50000-character message gives nine 4000-character chunks (36000 characters) and
     * then one final call with the remaining 14000.
     */
    public static void logDebugLong(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String formattedTag = formatTag(tag);
            // A null message is dropped silently after the tag has been formatted.
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505587L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_LOG_LENGTH) {
                int chunk = 0;
                while (msg.length() > MAX_LOG_LENGTH && chunk <= 8) {
                    Log.d(formattedTag, msg.substring(0, MAX_LOG_LENGTH));
                    msg = msg.substring(MAX_LOG_LENGTH);
                    chunk++;
                }
            }
            Log.d(formattedTag, msg);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logVerboseLong(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String formattedTag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505587L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_LOG_LENGTH) {
                int chunk = 0;
                // Example: 10000 characters gives chunks 0-4000 and 4000-8000, the loop stops with
                // 2000 left, and the last Log.v writes them. With 25000, five chunks take 20000
                // and the final call gets 5000, which is more than the chunk size.
                while (msg.length() > MAX_LOG_LENGTH && chunk <= MAX_CHUNK_COUNT) {
                    Log.v(formattedTag, msg.substring(0, MAX_LOG_LENGTH));
                    msg = msg.substring(MAX_LOG_LENGTH);
                    chunk++;
                }
            }
            Log.v(formattedTag, msg);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the message in a single Log.w call with no splitting, so long text is passed through
     * whole.
     */
    public static void logWarn(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String formattedTag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505587L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(formattedTag, msg);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info logging with optional file output; logcat output is chunked exactly as in
     * logVerboseLong, and the file append happens only after that, only when writeFile is true.
     */
    public static void logInfoToFile(String tag, String msg, boolean writeFile) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String formattedTag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505587L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_LOG_LENGTH) {
                int chunk = 0;
                while (msg.length() > MAX_LOG_LENGTH && chunk <= MAX_CHUNK_COUNT) {
                    Log.i(formattedTag, msg.substring(0, MAX_LOG_LENGTH));
                    msg = msg.substring(MAX_LOG_LENGTH);
                    chunk++;
                }
            }
            Log.i(formattedTag, msg);
            // msg now holds only what was left after chunking, so for a 10000-character message
            // the file line gets only the last 2000 characters.
            if (writeFile) {
                // The file line is a decoded prefix, the formatted tag, a decoded separator and
                // the message, ended by CRLF.
                com.telmeno.core.base.utils.FileUtils.appendToFile(
                        ((com.telmeno.core.base.common.Constants.Paths) null).LOG_FILE,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + formattedTag
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug counterpart of logVerboseLong, bounded by MAX_CHUNK_COUNT, so at most five full chunks
     * precede the final call.
     */
    public static void logDebugChunked(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String formattedTag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505587L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_LOG_LENGTH) {
                int chunk = 0;
                while (msg.length() > MAX_LOG_LENGTH && chunk <= MAX_CHUNK_COUNT) {
                    Log.d(formattedTag, msg.substring(0, MAX_LOG_LENGTH));
                    msg = msg.substring(MAX_LOG_LENGTH);
                    chunk++;
                }
            }
            Log.d(formattedTag, msg);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logcat only: forwards with writeFile false, so chunking and filtering follow logInfoToFile.
     */
    public static void logInfo(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        logInfoToFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null msg suppresses all output even when tr is set; otherwise the message and throwable go
     * to one Log.d call without splitting.
     */
    public static void logDebugWithThrowable(String tag, String msg, Throwable tr) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String formattedTag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505587L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(formattedTag, msg, tr);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * tr must not be null, since getMessage is called on it. With no message the stack trace goes
     * to stderr through printStackTrace; otherwise only the message is logged as an error, and
     * isLoggable is checked again inside logErrorToFile.
     */
    public static void logThrowable(String tag, Throwable tr) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String msg = tr.getMessage();
            if (msg == null) {
                tr.printStackTrace();
            } else {
                logError(tag, msg);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info counterpart of logWarnSection: five logInfo calls, the third carrying msg after a
     * decoded prefix, each filtered and chunked on its own.
     */
    public static void logInfoBlock(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Plain static write that every later isLoggable call reads; there is no synchronisation
     * around it.
     */
    public static void setEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.enabled = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new LogFileWriter for each call with the given tag, which may be null; nothing is
     * cached or shared between calls.
     */
    public static LogFileWriter createTagLogger(@Nullable String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        LogFileWriter writer = new LogFileWriter(tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return writer;
    }

    /**
     * Logcat only: forwards to logErrorToFile with writeFile false.
     */
    public static void logError(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        logErrorToFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the info variant, the error path does not split long messages, so logcat and the file
     * both get the full text in one piece.
     */
    public static void logErrorToFile(String tag, String msg, boolean writeFile) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String formattedTag = formatTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505587L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(formattedTag, msg);
            if (writeFile) {
                com.telmeno.core.base.utils.FileUtils.appendToFile(
                        ((com.telmeno.core.base.common.Constants.Paths) null).LOG_FILE,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + formattedTag
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or empty tags map to a fixed decoded default tag; tags that already start with
     * TAG_PREFIX are returned unchanged; any other tag gets a decoded prefix prepended.
     */
    private static String formatTag(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultTag;
        }
        if (tag.startsWith(TAG_PREFIX)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String prefixedTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefixedTag;
    }

    /**
     * The enabled check comes first, so the LogTagFilter singleton is not consulted at all while
     * logging is off.
     */
    private static boolean isLoggable(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // 只有未被过滤的标签才输出
        boolean loggable = !com.telmeno.core.base.log.LogTagFilter.getInstance().isFiltered(tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loggable;
    }
}
