/*
 * Caps how many ads of one placement type count within a sliding time window. onClick adds a key
 * built from os and network to a pending set, onReport moves a matching pending key into a queue
 * of SystemClock.elapsedRealtime marks, and onResult drops marks older than the window and returns
 * 6 when marks plus pending keys reach maxCount, otherwise 0. configure must be called with a
 * positive window and count first; until then every callback returns at once and onResult returns
 * 0. Each callback also ignores any placementType other than one decoded constant.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyLimiter implements AdReportCallback {

    /**
     * Window length in seconds; pruneExpired multiplies it by 1000 in int arithmetic, so values
     * above 2147483 overflow.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Keys added by onClick and not yet removed by onReport; they count toward the limit, and
     * since a set holds each key once, repeated onClick calls with the same os and network count
     * once.
     */
    private Set pendingKeys;
    /**
     * Marks are appended in time order, oldest at the head, so pruning only ever has to inspect
     * the first element.
     */
    private LinkedList<Long> timestamps;
    private boolean enabled;

    public FrequencyLimiter() {
        windowSeconds = 0;
        maxCount = 0;
        pendingKeys = new HashSet();
        timestamps = new LinkedList();
        enabled = false;
    }

    /**
     * Equal os and network always give an equal key, which is how onReport finds the entry onClick
     * put in pendingKeys.
     */
    private String buildKey(String a, String b) {
        long begin = System.currentTimeMillis();
        String key = a + StringDecoder.decode(new byte[] {}, new byte[] {}) + b;
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return key;
    }

    /**
     * Removes marks from the head while they are at least windowSeconds * 1000 ms old;
     * elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
     */
    private void pruneExpired() {
        long begin = System.currentTimeMillis();
        Long first = timestamps.peekFirst();
        // Example: window 60, marks at 10000 and 70000, now 75000: 65000 >= 60000 removes the
        // first, then 5000 stops the loop.
        while (first != null && SystemClock.elapsedRealtime() - first >= windowSeconds * 1000) {
            timestamps.poll();
            first = timestamps.peekFirst();
        }
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Turns a pending key into a time mark; a report whose key was never added by onClick, or was
     * already reported, adds nothing.
     */
    @Override
    public void onReport(String os, String network, String placementType, int adStyle, String adId) {
        long begin = System.currentTimeMillis();
        if (!enabled) {
            long curtime = System.currentTimeMillis();
            long cost = curtime - begin;
            if (cost > 1700295505151L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(placementType)) {
            long curtime = System.currentTimeMillis();
            long cost = curtime - begin;
            if (cost > 1700295505151L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        String k = buildKey(os, network);
        // remove returns true only if the key was pending, so each onClick yields at most one
        // mark.
        if (pendingKeys.remove(k)) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Sets both limits and enables limiting only when both are positive, then sends a stat through
     * AdEventDispatcher holding the two values and one of two decoded labels chosen by enabled.
     * Disabling keeps any existing marks and pending keys.
     */
    public void configure(int windowSec, int maxAdsInWindow) {
        long begin = System.currentTimeMillis();
        windowSeconds = windowSec;
        maxCount = maxAdsInWindow;
        // Zero or a negative value in either argument disables all callbacks.
        enabled = windowSec > 0 && maxAdsInWindow > 0;
        AdEventDispatcher.getInstance().reportStat(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder
                .decode(new byte[] {}, new byte[] {})
                + windowSec
                + StringDecoder.decode(new byte[] {}, new byte[] {})
                + maxAdsInWindow
                + StringDecoder.decode(new byte[] {}, new byte[] {})
                + (enabled ? StringDecoder.decode(new byte[] { -56, -115, -71, -48, -95, -97 }, new byte[] {})
                        : StringDecoder.decode(new byte[] { -56, -76, -118, -36, -90, -99 }, new byte[] {}))
                + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Records that an ad for this os and network is pending; it counts toward the limit in
     * onResult before its report arrives.
     */
    @Override
    public void onClick(String os, String network, String placementType) {
        long begin = System.currentTimeMillis();
        if (!enabled) {
            long curtime = System.currentTimeMillis();
            long cost = curtime - begin;
            if (cost > 1700295505151L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(placementType)) {
            long curtime = System.currentTimeMillis();
            long cost = curtime - begin;
            if (cost > 1700295505151L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        String k = buildKey(os, network);
        pendingKeys.add(k);
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Returns 0 when disabled, for another placement type, or when isServerHttp is true; otherwise
     * prunes, counts, sends a stat and returns 6 if the limit is reached.
     */
    @Override
    public int onResult(String os, String placementType, String adId, boolean isServerHttp, boolean isLoaded) {
        long begin = System.currentTimeMillis();
        if (!enabled) {
            long curtime = System.currentTimeMillis();
            long cost = curtime - begin;
            if (cost > 1700295505151L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(placementType)) {
            long curtime = System.currentTimeMillis();
            long cost = curtime - begin;
            if (cost > 1700295505151L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        // This path returns before pruneExpired, so no marks expire on server HTTP results.
        if (isServerHttp) {
            long curtime = System.currentTimeMillis();
            long cost = curtime - begin;
            if (cost > 1700295505151L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        pruneExpired();
        // Example: maxCount 3, two marks left after pruning plus one pending key gives 3, which
        // meets the limit and makes the method return 6.
        int current = timestamps.size() + pendingKeys.size();
        // Builds the stat text from os and both counts; the limit branch appends one more decoded
        // segment before sending it.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[] {}, new byte[] {}));
        sb.append(os);
        sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Uses >=, so the limit applies as soon as the count equals maxCount, not only once it is
        // exceeded.
        if (current >= maxCount) {
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            AdEventDispatcher.getInstance().reportStat(StringDecoder.decode(new byte[] {}, new byte[] {}), sb.toString());
            long curtime = System.currentTimeMillis();
            long cost = curtime - begin;
            if (cost > 1700295505151L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 6;
        }
        AdEventDispatcher.getInstance().reportStat(StringDecoder.decode(new byte[] {}, new byte[] {}), sb.toString());
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 0;
    }

}
