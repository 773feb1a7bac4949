/*
 * Reads and writes one string under a single fixed key in a PrefsStore opened with the AdCore
 * context, timing each access and printing the elapsed milliseconds when they exceed a fixed
 * threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

public class TimedKeyValueStore {

    private final PrefsStore store;

    public TimedKeyValueStore() {
        this.store = new PrefsStore(AdCore.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getValue() {
        long start = System.currentTimeMillis();
        String result = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505361L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes s under the same key that getValue reads, so a later getValue returns s; it returns
     * nothing and performs no lookup.
     */
    public void contains(String s) {
        long start = System.currentTimeMillis();
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505361L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
