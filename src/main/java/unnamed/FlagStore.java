/*
 * Keeps one boolean flag in a PrefsStore, reading it with true passed as the fallback and
 * overwriting it on each set call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

public class FlagStore {
    /**
     * Built when a FlagStore is constructed, so AdCore.getContext() must already be usable at that
     * point; the store name comes from StringDecoder.
     */
    private final PrefsStore store = new PrefsStore(AdCore.getContext() , StringDecoder.decode(new byte[] {},new byte[] {}));


    public FlagStore() {

    }
    public boolean getFlag() {
        long time;
        time = System.currentTimeMillis();
        // Passes true as the second argument to getBooleanOr, the value offered for a flag that
        // has not been stored.
        boolean ret = store.getBooleanOr(StringDecoder.decode(new byte[] {},new byte[] {}), true);
        long dis ;
        if ((dis = (System.currentTimeMillis() - time)) > 1700295505361L)
            System.out.println(dis + StringDecoder.decode(new byte[] {},new byte[] {}));

        return ret;
    }

    public void setFlag(boolean val) {
        long time;
        time = System.currentTimeMillis();
        // Writes under a key produced by the same kind of StringDecoder call that getFlag uses.
        store.putBoolean(StringDecoder.decode(new byte[] {},new byte[] {}), val);
        long dis ;
        if ((dis = (System.currentTimeMillis() - time)) > 1700295505361L)
            System.out.println(dis + StringDecoder.decode(new byte[] {},new byte[] {}));

    }
}
