/*
 * Wraps a ResultCallback so that only the first onResult reaches it; later calls, from any thread,
 * are dropped.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> callback;
    private final AtomicBoolean atomicBoolean;
    public OnceResultCallback(ResultCallback<T> callback) {
        this.callback = callback;
        this.atomicBoolean = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T t) {
        long currentTimeMillis = System.currentTimeMillis();
        // compareAndSet flips the flag atomically, so of racing calls only the winner forwards; a
        // null wrapped callback still uses up that one call.
        if (atomicBoolean.compareAndSet(false, true)) {
            if (callback != null) {
                callback.onResult(t);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
