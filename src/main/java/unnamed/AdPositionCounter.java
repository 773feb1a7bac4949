/*
 * Counts ad loads with position types 4 and 6 and saves the running total in an MMKV store. The
 * starting count is read from the store when the object is built. reportEcpm raises the count
 * under a write lock, hands it to the listener as a string, then writes it back. fetchEcpm does no
 * work and calls no listener, and getPositionType always reports 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.KeyValueStore;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPositionCounter implements AdEcpmReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Guards count, so concurrent reportEcpm calls each see a distinct value and save in the order
     * they increment.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = KeyValueStore.open(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * This initialiser runs after store is assigned, because fields initialise in declaration
     * order; placing it above store would read a null store.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void fetchEcpm(ResultListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEcpm(AdLoader loader, ResultListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader returns without calling the listener, as does any position type other than
        // 4 or 6.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505275L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int type = loader.getPositionType();
        // Example: with a stored count of 7, a type-4 loader makes the count 8, the listener
        // receives "8", and 8 is written under countKey.
        if (type == 6 || type == 4) {
            lock.writeLock().lock();
            try {
                count++;
                String posId = loader.getPositionId();

                AppLogger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
                AppLogger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

                // The listener runs before the value is saved, so if it throws, the in-memory
                // count keeps the increment but the store does not.
                listener.onResult(String.valueOf(count));
                store.encode(countKey, count);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505275L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPositionType() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505275L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }
}
