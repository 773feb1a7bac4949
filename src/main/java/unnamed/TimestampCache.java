/*
 * Caches a persisted timestamp in memory and rereads it from a PrefsStore when the held value
 * looks stale. setLastTime writes through to both the store and memory. getLastTime returns the
 * in-memory value unless it is more than 30 seconds older than now.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

public class TimestampCache {
    private final static int DEFAULT_INTERVAL = 30 * 1000;

    private final PrefsStore store = new PrefsStore(AdCore.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    private long lastTime = 0;

    public long getLastTime() {
        long beginTs = System.currentTimeMillis();

        long now = System.currentTimeMillis();
        // Compares now with the timestamp value itself, not with when it was read. A value set 40
        // s ago exceeds 30000 ms, so it is reloaded. A fresh instance starts at 0 and reloads on
        // its first call.
        if (now - lastTime > DEFAULT_INTERVAL) {
            this.lastTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long temp = lastTime;

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505361L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return temp;
    }

    public long getExpireInterval() {
        long beginTs = System.currentTimeMillis();

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505361L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always DEFAULT_INTERVAL, 30000 ms; the store is not consulted.
        return DEFAULT_INTERVAL;
    }

    public void setLastTime(long lastTime) {
        long beginTs = System.currentTimeMillis();

        // Written to the store as well as to memory, so a later stale-check reload returns this
        // same value.
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), lastTime);
        this.lastTime = lastTime;

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505361L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
