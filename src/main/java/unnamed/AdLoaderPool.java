/*
 * Keeps a bounded set of ad loaders that subclasses share. tryAddLoader admits a loader only while
 * fewer than maxSize are held, hands its load call to ThreadUtils2.execute, and then records it in
 * the set; removeLoader takes it out again. A read-write lock guards adding, removing and getSize,
 * but the capacity check reads the size without that lock. Because maxSize starts at 0, no add can
 * succeed until setMaxSize has been called. Log lines use a tag that is built once, from the first
 * loader that is logged.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

abstract class AdLoaderPool implements AdLoaderQueue {

    /**
     * Shared mutable set. In this class, every add or remove happens while holding the write lock
     * of lock.
     */
    protected Set<AdLoader> loaders = new HashSet<>();
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Log tag that logMessage fills on first use and then keeps for every later loader, even one
     * with a different scene ad id.
     */
    protected String cacheKey;

    /**
     * Capacity limit for tryAddLoader. It stays 0 until setMaxSize is called, so until then every
     * add is rejected.
     */
    protected int maxSize;

    public AdLoaderPool() {
    }

    /**
     * Fallback for removeLoader when the exact object is not in the set: it removes one loader
     * whose session id and position id are both equal. The caller already holds the write lock.
     * The set is a HashSet, so when several loaders match, which one goes depends on iteration
     * order; the break stops after one removal.
     */
    private void removeFirstMatch(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();

        // 自定义实现：移除第一个匹配的元素
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader next = iterator.next();
            if (next.getSessionId().equals(adLoader.getSessionId()) &&
                    next.getPositionId().equals(adLoader.getPositionId())) {
                iterator.remove();
                break;
            }
        }

        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1700295505203L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected int countLoaders() {
        long currentTimeMillis = System.currentTimeMillis();
        int size = loaders.size();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1700295505203L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }


    @Override
    public void removeLoader(final AdLoader oldAd, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        final ReadWriteLock readWriteLock = this.lock;
        Lock writeLock = readWriteLock.writeLock();
        writeLock.lock();
        try {
            // Tries a plain set removal first; the id-based scan runs only when that removes
            // nothing, for example when a different AdLoader instance has the same session and
            // position.
            if (!this.loaders.remove(oldAd)) {
                removeFirstMatch(oldAd);
            }
        } finally {
            readWriteLock.writeLock().unlock();
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1700295505203L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    protected void logMessage(AdLoader adLoader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        // The tag is built only while cacheKey is null or empty, so the first loader passed here
        // fixes it for the lifetime of the pool.
        if (TextUtils.isEmpty(this.cacheKey)) {
            this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSceneAdId();
        }
        AppLogger.logDebugChunked(this.cacheKey, message);

        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1700295505203L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryAddLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        int countLoaders = countLoaders();
        // Rejects the loader at or above the limit. With maxSize 3 and three loaders held, 3 >= 3,
        // so it is logged and false is returned without loading.
        if (countLoaders >= this.maxSize) {
            logMessage(adLoader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    countLoaders + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1700295505203L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The load call is handed off before the loader is recorded in the set.
        ThreadUtils2.execute(adLoader::load);

        final ReadWriteLock readWriteLock = this.lock;
        Lock writeLock = readWriteLock.writeLock();
        writeLock.lock();
        try {
            this.loaders.add(adLoader);
        } catch (Throwable th) {
            readWriteLock.writeLock().unlock();
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1700295505203L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        writeLock.unlock();
        // countLoaders is the size read before this add, so the logged count is one less than the
        // set now holds.
        logMessage(adLoader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                countLoaders + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1700295505203L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void setMaxSize(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.maxSize = i;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1700295505203L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSize() {
        long currentTimeMillis = System.currentTimeMillis();
        final ReadWriteLock readWriteLock = this.lock;
        Lock readLock = readWriteLock.readLock();
        readLock.lock();
        try {
            return this.loaders.size();
        } finally {
            readWriteLock.readLock().unlock();
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1700295505203L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
