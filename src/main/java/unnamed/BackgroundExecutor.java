/*
 * Runs submitted Runnable tasks one at a time, in submission order, on a single background thread
 * shared by the whole process. The one instance is created lazily through a nested holder class,
 * so the worker thread does not exist until the first call to getInstance, execute or submit.
 * Callers can use the static execute shortcut or fetch the instance and call submit; both end in
 * ExecutorService.execute, so no Future is handed back. Each method times its own body and prints
 * a line only when that time passes a fixed limit.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    /**
     * Has exactly one worker thread, so a long-running task delays every task queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static class ExecutorHolder {
        /**
         * Built when ExecutorHolder is first initialized, and JVM class initialization makes that
         * thread-safe without any locking.
         */
        private static final BackgroundExecutor instance = new BackgroundExecutor();

        static BackgroundExecutor get() {
            long startTime = System.currentTimeMillis();
            BackgroundExecutor executor = instance;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505589L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return executor;
        }
    }

    public static BackgroundExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor executor = ExecutorHolder.get();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505589L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return executor;
    }

    public static void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        getInstance().submit(runnable);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505589L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void submit(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        this.executor.execute(runnable);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505589L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
