/*
 * Spreads Runnables across two background HandlerThreads, sending each new task to the handler
 * with the fewest messages queued but not yet dispatched. startThreads must be called first,
 * because it is the only code that fills the handler slots. execute may run the task inline, while
 * postDelayed always queues it. removeCallbacks clears a task from both threads, since the pool
 * does not record which one received it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class BackgroundHandlerPool {
    private static final int THREAD_COUNT = 2;
    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Slots are filled only by startThreads; the size matches that method's loop bound of 2.
     */
    private final CountingHandler[] handlers = new CountingHandler[2];

    /**
     * Handler.post and postDelayed both route through sendMessageAtTime, so every posted Runnable
     * raises pendingCount here. Each dispatch lowers it once the callback returns, so the count
     * covers both queued work and the task currently running.
     */
    private static class CountingHandler extends Handler {
        private int pendingCount = 0;

        CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            this.pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message message, long uptimeMillis) {
            this.pendingCount++;
            return super.sendMessageAtTime(message, uptimeMillis);
        }
    }

    /**
     * A linear scan keeps the first handler with a strictly smaller count, so ties go to the lower
     * index. For example, counts {3, 1} pick index 1 and counts {2, 2} pick index 0.
     */
    private CountingHandler pickLeastBusyHandler() {
        CountingHandler[] allHandlers = this.handlers;
        if (allHandlers.length <= 0) {
            return null;
        }
        CountingHandler leastBusy = allHandlers[0];
        for (CountingHandler candidate : allHandlers) {
            if (candidate.pendingCount < leastBusy.pendingCount) {
                leastBusy = candidate;
            }
        }
        return leastBusy;
    }

    public void startThreads() {
        for (int i = 0; i < 2; i++) {
            // Threads are named with the prefix plus index 0 or 1.
            HandlerThread handlerThread = new HandlerThread(THREAD_NAME_PREFIX + i);
            handlerThread.start();
            // HandlerThread.getLooper blocks until the new thread has prepared its looper, so the
            // handler is bound to a live looper when it is stored.
            this.handlers[i] = new CountingHandler(handlerThread.getLooper());
        }
    }

    /**
     * Passes false, so a caller already on the chosen thread runs the task synchronously.
     */
    public void execute(Runnable runnable) {
        execute(runnable, false);
    }

    /**
     * A null task is ignored; the delay is in milliseconds and is always queued, never run inline.
     */
    public void postDelayed(Runnable runnable, long delayMills) {
        if (runnable == null) {
            return;
        }
        Handler handler = pickLeastBusyHandler();
        if (handler != null) {
            handler.postDelayed(runnable, delayMills);
        }
    }

    /**
     * A task posted twice is removed from both threads by a single call.
     */
    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        for (CountingHandler countingHandler : this.handlers) {
            countingHandler.removeCallbacks(runnable);
        }
    }

    /**
     * When result is true, the task is always queued, even on the chosen thread.
     */
    public void execute(Runnable runnable, boolean result) {
        if (runnable == null) {
            return;
        }
        Handler handler = pickLeastBusyHandler();
        if (handler == null) {
            return;
        }
        // run inline when already on the chosen thread, unless posting is forced
        if (Looper.myLooper() == handler.getLooper() && !result) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
