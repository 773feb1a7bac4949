package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts work to the main thread (now or after a delay) or to a background worker.
 */
public final class AsyncTaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private AsyncTaskRunner() {
    }

    /** Runs on the main thread: at once when already there, else posted. */
    public static void runInUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runInMainThread(Runnable task) {
        runInUiThread(task);
    }

    public static void runOnMain(Runnable task) {
        runInUiThread(task);
    }

    public static void execute(Runnable task) {
        runInUiThread(task);
    }

    /** @param post true: always posted to the main queue; false: run at once when already on the main thread */
    public static void execute(Runnable task, boolean post) {
        if (post) {
            MAIN.post(task);
        } else {
            runInUiThread(task);
        }
    }

    public static void run(Runnable task) {
        runInUiThread(task);
    }

    /** Always posted to the main queue, also from the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void runDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void runDelayedAlt(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void runWithDelay(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void executeDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void removeTask(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /** Runs on a background worker thread. */
    public static void runAsync(Runnable task) {
        WORKER.execute(task);
    }

    public static void runLater(Runnable task) {
        WORKER.execute(task);
    }
}
