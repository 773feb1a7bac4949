/*
 * Provides one process-wide ThreadPoolManager that lazily creates one TaskExecutor sized from the
 * CPU count. That executor in turn builds its ThreadPoolExecutor on the first execute call. The
 * manager and the executor field both use double-checked locking on volatile fields, so callers
 * need no setup: getInstance().getExecutor().execute(task) is the whole sequence.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池单例管理类
 */
public class ThreadPoolManager {

    private static final ThreadFactory threadFactory = new ThreadFactory() {

        // Static and incremented atomically, so threads from every TaskExecutor get distinct
        // suffixes starting at 1.
        private final AtomicInteger integer = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            long currentTimeMillis = System.currentTimeMillis();
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{},new byte[]{}) + integer.getAndIncrement());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505589L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };
    private volatile TaskExecutor executor;
    /**
     * Zero-length array used as the monitor for executor creation, separate from the class lock
     * that guards the singleton.
     */
    private final Byte[] lock = new Byte[0];
    private static volatile ThreadPoolManager instance;

    public static ThreadPoolManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager result = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private ThreadPoolManager() {
    }

    public TaskExecutor getExecutor() {
        long currentTimeMillis = System.currentTimeMillis();
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    int cpu = DeviceInfo.getCpuCount();
                    // With 4 CPUs this gives 5 core threads, at most 9 threads, and a 30,000 ms
                    // keep-alive for threads above core.
                    executor = new TaskExecutor(cpu + 1, 2 * cpu + 1, 30L * 1000);
                }
            }
        }
        TaskExecutor result = executor;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Both public methods synchronize on this object, so pool creation, submission and removal
     * never interleave.
     */
    public static class TaskExecutor {
        private volatile ThreadPoolExecutor pool;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        TaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public synchronized void execute(Runnable task) {
            long currentTimeMillis = System.currentTimeMillis();
            if (pool == null) {
                // Threads beyond core start only once the 128-slot queue is full. When threads are
                // at max and the queue is full, the oldest queued task is dropped to admit the new
                // one.
                pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            pool.execute(task);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505590L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable task) {
            long currentTimeMillis = System.currentTimeMillis();
            // Only tasks still waiting in the queue can be removed. A null task, a pool that was
            // never created, or a shut-down pool makes this call do nothing.
            if (null != task && pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.remove(task);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505590L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
