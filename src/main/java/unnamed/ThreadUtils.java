package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main-thread posting and background work; I/O tasks run on the served utilcode thread pools.
 */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    /** A background task with its result and failure callbacks on the main thread. */
    public abstract static class Task<T> extends com.blankj.utilcode.util.ThreadUtils.Task<T> {
    }

    /**
     * @param post true: always posted to the main queue; false: run at once when already on the main thread
     */
    public static void runInUiThread(Runnable task, boolean post) {
        if (!post && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runInUiThread(Runnable task) {
        runInUiThread(task, false);
    }

    public static void runInUIThread(Runnable task) {
        runInUiThread(task, false);
    }

    public static void runOnUiThread(Runnable task) {
        runInUiThread(task, false);
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void postToMainThread(Runnable task) {
        MAIN.post(task);
    }

    public static void execute(Runnable task) {
        WORKER.execute(task);
    }

    public static <T> void executeByIo(Task<T> task) {
        com.blankj.utilcode.util.ThreadUtils.executeByIo(task);
    }
}
