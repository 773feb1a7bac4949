/*
 * Wraps a callback so that a fixed result reaches it on the main thread after a delay, unless
 * onResult is called first with another value. Both paths go through onResult, which cancels the
 * pending post before forwarding to the delegate.
 */
package unnamed;

import com.telmeno.core.adcore.core.ResultCallback;

/**
 * 延迟效果
 */
public class DelayedResultListener<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;
    private Runnable completionCallback;
    private final Runnable deliverTask;

    public DelayedResultListener(ResultCallback<T> delegate, int delay, T result) {
        this.delegate = delegate;
        // The task is kept in a field so that onResult can remove exactly this runnable from the
        // main queue.
        deliverTask = () -> deliverResult(result);
        ThreadUtils2.postMainDelayed(deliverTask, delay);
    }

    private void deliverResult(T result) {
        long startTimeForTime = System.currentTimeMillis();
        onResult(result);

        // The completion callback runs only on the timed path; an early direct onResult call skips
        // it, and it must be set before the delay ends or it is never run.
        if (completionCallback != null) {
            completionCallback.run();
        }

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505279L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCompletionCallback(Runnable callback) {
        long startTimeForTime = System.currentTimeMillis();
        this.completionCallback = callback;

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505279L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T t) {
        long startTimeForTime = System.currentTimeMillis();
        // Removing the task first means an early result cancels the delayed one, so the delegate
        // does not also receive the constructor's value later; a null delegate simply drops the
        // result.
        ThreadUtils2.removeMainCallbacks(deliverTask);

        if (delegate != null) {
            delegate.onResult(t);
        }

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505279L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
