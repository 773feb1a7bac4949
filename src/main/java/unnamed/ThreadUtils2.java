/*
 * Routes Runnables to three places: an async executor, one lazily started background
 * HandlerThread, and the main thread's Looper. The background and main Handlers live in static
 * fields. They are created on first use under a lock on the class, then shared by every later post
 * and remove call. Each post method ignores a null Runnable. Each remove method does nothing until
 * its handler exists, since nothing can have been queued on it before then.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class ThreadUtils2 {
    /**
     * Created by initBackgroundHandler and bound to handlerThread's Looper; null until the first
     * postBackgroundDelayed call with a non-null Runnable.
     */
    private static Handler backgroundHandler = null;
    /**
     * Bound to the main Looper; created either inside runOnMainThread or by initMainHandler,
     * whichever runs first.
     */
    private static Handler mainHandler = null;
    /**
     * Kept alongside backgroundHandler; it is started before its Looper is requested.
     */
    private static HandlerThread handlerThread = null;

    public ThreadUtils2() {
    }

    /**
     * Hands a non-null Runnable to TaskExecutor.executeAsync and returns at once; a null Runnable
     * is dropped without error.
     */
    public static void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }

        TaskExecutor.executeAsync(runnable);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1700295505589L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /** Lazily starts the shared background thread and its handler. */
    private static void initBackgroundHandler() {
        long startTime = System.currentTimeMillis();
        // The unlocked null check skips the lock once the handler exists. The second check inside
        // the lock stops two threads that both saw null from each creating a thread and a handler.
        if (backgroundHandler == null) {
            try {
                synchronized (ThreadUtils2.class) {
                    if (backgroundHandler == null) {
                        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // start must come before getLooper, which waits for the new thread to
                        // prepare its Looper and returns null if the thread is not alive.
                        handlerThread.start();
                        backgroundHandler = new Handler(handlerThread.getLooper());
                    }
                }
            } catch (Throwable e) {
                long endTime = System.currentTimeMillis();
                long timeCost = endTime - startTime;
                if (timeCost > 1700295505589L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Any failure while creating the thread or handler is rethrown unchanged to the
                // posting caller.
                throw e;
            }
        }

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1700295505589L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Queues a non-null Runnable on the background thread after delayMs. Handler delays count from
     * uptime, and a delay of 0 or less queues the Runnable to run as soon as earlier messages
     * finish.
     */
    public static void postBackgroundDelayed(Runnable runnable, long delayMs) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            // Makes sure backgroundHandler is non-null before it is dereferenced on the next line.
            initBackgroundHandler();
            backgroundHandler.postDelayed(runnable, delayMs);
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public static void removeBackgroundCallbacks(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // Removes every pending, not yet started post of this exact Runnable instance; one that is
        // already running is not interrupted.
        if (runnable != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /** Runs directly when already on the main thread unless forcePost is set, otherwise posts to the main handler. */
    public static void runOnMainThread(Runnable runnable, boolean forcePost) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            // Same double-checked creation as the background handler. It locks the class object,
            // which is also the lock taken by the static synchronized initMainHandler, so the two
            // paths cannot both create a handler.
            if (mainHandler == null) {
                try {
                    synchronized (ThreadUtils2.class) {
                        if (mainHandler == null) {
                            mainHandler = new Handler(Looper.getMainLooper());
                        }
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();
                    long timeCost = endTime - startTime;
                    if (timeCost > 1700295505589L)
                        System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    throw e;
                }
            }

            // Looper.myLooper() is null on a thread with no Looper, so such callers always take
            // the post branch. Example: called from the main thread with forcePost false, the
            // Runnable runs before this method returns, and any exception it throws reaches the
            // caller. Called from a worker thread, it is queued instead.
            if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }

            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Locks the class object, the same lock runOnMainThread uses for its own creation, and creates
     * mainHandler only if it is still null.
     */
    private static synchronized void initMainHandler() {
        long startTime = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1700295505589L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Always queues on the main Looper, even when already on the main thread, so a call made from
     * inside a main-thread callback runs only after that callback returns.
     */
    public static void postToMainThread(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        runOnMainThread(runnable, true);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1700295505589L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Cancels pending main-thread posts of this Runnable instance, whether queued by
     * postToMainThread, runOnMainThread or postMainDelayed. A Runnable that runOnMainThread ran
     * inline has nothing left to cancel.
     */
    public static void removeMainCallbacks(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Queues a non-null Runnable on the main Looper after delayMs, first creating mainHandler
     * through initMainHandler.
     */
    public static void postMainDelayed(Runnable runnable, long delayMs) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            initMainHandler();
            mainHandler.postDelayed(runnable, delayMs);
            long endTime = System.currentTimeMillis();
            long timeCost = endTime - startTime;
            if (timeCost > 1700295505589L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
