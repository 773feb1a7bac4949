/*
 * Counts fetchEcpm calls for devices first attributed less than a day ago, keeping the total in
 * MMKV so it survives restarts. The counter is loaded once when the object is built, incremented
 * under a write lock, handed to the listener as a decimal string and then written back. reportEcpm
 * and getPositionType fill out the reporter interface without touching the count.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.KeyValueStore;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LaunchCounterImpl implements AdEcpmReporter {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_COUNT_STORE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is ever taken, in fetchEcpm, so it serializes the increment, listener
     * call and store.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = KeyValueStore.open(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void fetchEcpm(final ResultListener resultListener) {
        long x =System.currentTimeMillis();
        // 判断是否是一天内的上传设备， 如果不是今天安装的设备则不完成统计
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long firstAttributionTime = userService.getUserAttributionTime();
            // 24*60*60*1000 is 86,400,000 ms. A device attributed 25 hours ago gives 90,000,000,
            // which is larger, so the method returns without counting or calling the listener.
            // With no user service the check is skipped and the call counts.
            if (System.currentTimeMillis() - firstAttributionTime > 24 * 60 * 60 * 1000) {
                AppLogger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long y = System.currentTimeMillis()-x;
                if (y>1700295505274L){System.out.println(y+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
        }
        lock.writeLock().lock();
        try {
            count++;
            AppLogger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // The listener runs while the write lock is held and before the new value is stored,
            // so other fetchEcpm calls wait until it returns.
            resultListener.onResult(String.valueOf(count));
            store.encode(KEY_COUNT_STORE, count);
        } finally {
            lock.writeLock().unlock();
            long y = System.currentTimeMillis()-x;
            if (y>1700295505274L){System.out.println(y+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    @Override
    public void reportEcpm(final AdLoader adLoader, final ResultListener resultListener) {
        long x =System.currentTimeMillis();
        long y = System.currentTimeMillis()-x;
        if (y>1700295505274L){System.out.println(y+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public int getPositionType() {
        long x =System.currentTimeMillis();
        long y = System.currentTimeMillis()-x;
        if (y>1700295505274L){System.out.println(y+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return 10030;
    }
}
