/*
 * Shares one cached thread pool across the process, so callers such as SessionTracker can run work
 * like ReportTask off their own thread. The pool is created lazily through a holder class on the
 * first call to getInstance or executeAsync. executeAsync simply forwards to that instance's
 * execute.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    /**
     * A cached pool creates threads as tasks arrive and reuses idle ones; nothing in this class
     * shuts it down.
     */
    private final ExecutorService executor;

    private TaskExecutor() {
        this.executor = Executors.newCachedThreadPool();
    }

    public static TaskExecutor getInstance() {
        long executionStartTime = System.currentTimeMillis();
        TaskExecutor result = InstanceHolder.INSTANCE;
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505589L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void executeAsync(Runnable task) {
        long executionStartTime = System.currentTimeMillis();
        getInstance().execute(task);
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505589L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable task) {
        long executionStartTime = System.currentTimeMillis();
        executor.execute(task);
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505589L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM initializes InstanceHolder once, on first access, under class-initialization
     * locking, so concurrent first calls still share a single instance.
     */
    private static class InstanceHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }
}
