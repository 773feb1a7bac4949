/*
 * Static logging facade over android.util.Log that stays silent until setDebugEnabled(true) sets a
 * shared flag. Untagged methods such as logError and logDebug supply a default tag and forward to
 * the tagged methods. The tagged methods check the flag before doing any other work, then pass the
 * tag through buildTag. buildTag normalizes the tag and appends the calling code's file name and
 * line number, which findCallerElement finds by walking the current thread's stack. The toast
 * variants show the text on screen under the same flag before logging it.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.toast.ToastUtils2;

public final class DebugLog {
    /**
     * Throws on any construction attempt, including one made through reflection, so no instance
     * can exist and the class is reached only through its static members.
     */
    private DebugLog() {
        throw new RuntimeException(DebugLog.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the throwable down the flag-gated Log path under a default tag, whereas logThrowable
     * ends in recordThrowable instead.
     */
    public static void logError(Throwable tr) {
        long startTime = System.currentTimeMillis();
        DebugLog.logThrowableWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), tr);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared gate for Log output and toasts. As a static boolean it starts false, so nothing is
     * written or shown until setDebugEnabled(true) runs.
     */
    private static boolean debugEnabled;

    /**
     * Routes to recordThrowable rather than to logThrowableWithTag, so what it does is independent
     * of debugEnabled.
     */
    public static void logThrowable(Throwable throwable) {
        long startTime = System.currentTimeMillis();
        DebugLog.recordThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The toast is gated here and logErrorWithTag checks the flag again, so with debugging off
     * this call has no visible effect at all.
     */
    public static void showAndLogError(String text) {
        long startTime = System.currentTimeMillis();
        if (debugEnabled) {
            ToastUtils2.show(AdCore.getContext(), text);
        }
        DebugLog.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logError(String message) {
        long startTime = System.currentTimeMillis();
        DebugLog.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        DebugLog.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Worked example: with a stack of the runtime's own getStackTrace frames, then
     * findCallerElement, buildTag, logErrorWithTag and logError (all DebugLog), then
     * MyActivity.onCreate, the loop returns MyActivity.onCreate. It returns null when no outside
     * frame follows a DebugLog frame.
     */
    @Nullable
    private static StackTraceElement findCallerElement() {
        long startTime = System.currentTimeMillis();
        // first frame outside this class that follows this class's own frames
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        final String name = DebugLog.class.getName();
        boolean isFound = false;
          for (StackTraceElement element : elements) {
            // The check matches the exact class name, so nested or synthetic classes of DebugLog
            // count as outside frames and would be reported as the caller.
            boolean isCurrent = element.getClassName().equals(name);
            if (isFound && !isCurrent) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295511078L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return element;
            }
            // Records whether the previous frame belonged to DebugLog. The leading getStackTrace
            // frames are skipped because no DebugLog frame precedes them, so isFound is still
            // false when they are seen.
            isFound = isCurrent;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static void logDebug(String message) {
        long startTime = System.currentTimeMillis();
        DebugLog.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logMessage(String tag, String message) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The flag is checked first, so with debugging off even a null throwable returns quietly. With
     * debugging on, getMessage is called on the throwable directly.
     */
    public static void logThrowableWithTag(String tag, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        if (!debugEnabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511078L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // TextUtils.isEmpty treats a null message as empty. Such throwables go to printStackTrace,
        // which writes to standard error without the built tag or caller location.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            throwable.printStackTrace();
        } else {
            Log.e(buildTag(tag), throwable.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the flag read by each gated method and by the toast variants. Any log calls made
     * before this see the default value, false.
     */
    public static void setDebugEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        debugEnabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error-level counterpart of logDebugWithTag. The tag, including its stack walk, is rebuilt on
     * each call, but only after the flag check passes.
     */
    public static void logErrorWithTag(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (!debugEnabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511078L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Log.e(buildTag(tag), msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tagged form of showAndLogError: it applies the same gating, but passes the caller's own tag
     * on to logErrorWithTag and buildTag.
     */
    public static void showErrorToastWithTag(String tag, String text) {
        long startTime = System.currentTimeMillis();
        if (debugEnabled) {
            ToastUtils2.show(AdCore.getContext(), text);
        }
        logErrorWithTag(tag, text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordThrowable(String tag, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        // do nothing
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isDebugEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = debugEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public static void logVerbose(String msg) {
        long startTime = System.currentTimeMillis();
        DebugLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns before buildTag when debugging is off, so the stack walk in findCallerElement costs
     * time only for messages that are actually sent to Log.d.
     */
    public static void logDebugWithTag(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (!debugEnabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511078L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Log.d(buildTag(tag), msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logVerbose(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null tag and an empty tag both fall to the decoded default. A non-empty tag that does not
     * start with the checked prefix gets two decoded pieces prepended, while one that already
     * starts with it is kept unchanged.
     */
    @NonNull
    private static String buildTag(@Nullable String tag) {
        long startTime = System.currentTimeMillis();
        if (tag != null && tag.length() != 0) {
            if (!tag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tag = StringDecoder.decode(new byte[]{}, new byte[]{})
                        .concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(tag);
            }
        } else {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // findCallerElement must run from inside DebugLog so that it sees DebugLog frames to skip.
        // If this helper moved to another class, the frame it returned would change. A found frame
        // adds file name and line number between decoded separators, and a null result leaves the
        // tag without a location.
        StackTraceElement element = findCallerElement();
        if (element != null) {
            tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(element.getFileName())
                    .concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(String.valueOf(element.getLineNumber()))
                    .concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
