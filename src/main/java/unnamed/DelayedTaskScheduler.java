/*
 * Runs tasks on the main thread through one shared Handler bound to the main looper. postDelayed,
 * runDelayed and runOnUiThreadDelayed make the same call, and removeCallbacks and cancel make the
 * same call, so these are interchangeable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Schedules runnables on the main looper, now or after a delay, and takes them back.
 */
public final class DelayedTaskScheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private DelayedTaskScheduler() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        HANDLER.postDelayed(task, delayMs);
    }

    public static void runDelayed(Runnable task, long delayMs) {
        HANDLER.postDelayed(task, delayMs);
    }

    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once, before this method returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMs) {
        HANDLER.postDelayed(task, delayMs);
    }

    public static void removeCallbacks(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    public static void cancel(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    /**
     * Removing first leaves exactly one pending copy of this Runnable and restarts its delay, so
     * repeated calls act as a debounce.
     */
    public static void removeAndPostDelayed(Runnable task, long delayMs) {
        HANDLER.removeCallbacks(task);
        HANDLER.postDelayed(task, delayMs);
    }
}
