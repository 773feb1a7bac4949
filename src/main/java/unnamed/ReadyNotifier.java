/*
 * Process-wide gate that holds runnables back while any keyed load is in progress and runs them
 * once the last key finishes. Keys are added by markStarted and removed by markDone; runWhenReady
 * either runs a task at once or queues it, all through AsyncTaskRunner. A separate ready flag is
 * pushed to registered listeners on every setReady call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReadyNotifier {
    /**
     * Independent of loadingKeys: only setReady changes it, and the key-based queue never reads
     * it.
     */
    private boolean ready;

    /**
     * Copy-on-write lists let the async steps iterate while other calls add or remove entries.
     */
    private final List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    private final List<String> loadingKeys = new CopyOnWriteArrayList<>();
    private final List<BoolListener<Boolean>> listeners = new CopyOnWriteArrayList<>();

    private ReadyNotifier() {
    }

    public static ReadyNotifier getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Every listener is told the new value on each call, even when it is unchanged.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
        for (BoolListener<Boolean> listener : listeners) {
            listener.onResult(this.ready);
        }
    }

    public void addListener(BoolListener<Boolean> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(BoolListener<Boolean> listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void runWhenReady(final String key, final Runnable runnable) {
        AsyncTaskRunner.execute(() -> runOrDefer(key, runnable), false);
    }

    // Runs at once unless other keys are still loading; otherwise queues until all keys are done
    private void runOrDefer(String key, Runnable runnable) {
        // A task whose own key is still loading runs at once, e.g. loading {"a"} and key "a" runs,
        // while key "b" is queued.
        if (loadingKeys.isEmpty() || loadingKeys.contains(key)) {
            runnable.run();
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            pendingTasks.add(runnable);
        }
    }

    public void markStarted(final String key) {
        AsyncTaskRunner.execute(() -> {
            // Null keys are ignored and a key already loading is not added twice, so one markDone
            // clears it.
            if (key != null) {
                if (loadingKeys.contains(key)) {
                    return;
                }
                loadingKeys.add(key);
            }
        }, false);
    }

    public void markDone(final String key) {
        AsyncTaskRunner.execute(() -> finishKey(key), false);
    }

    private void finishKey(String key) {
        // Removing a key that is absent is harmless, and an empty list then still drains the
        // queue.
        loadingKeys.remove(key);
        if (loadingKeys.isEmpty()) {
            for (Runnable runnable : pendingTasks) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                runnable.run();
            }
            // Tasks run in queue order on the async worker, and the queue is emptied only after
            // all have run.
            pendingTasks.clear();
        }
    }

    private static class SingletonHolder {
        private static final ReadyNotifier INSTANCE = new ReadyNotifier();
    }
}
