/*
 * Static helpers that read and write a few values in an MMKV store opened through
 * KeyValueStore.open under a fixed store name. Each call fetches the store through getStore again
 * instead of holding an instance in a field. Values pair up by key rather than by method name:
 * saveValue writes the key that loadToken reads, saveValueWithTime writes the key that loadValue
 * reads plus a wall-clock stamp that loadTime reads, and saveLong pairs with loadLong.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.KeyValueStore;
import com.tencent.mmkv.MMKV;

public class PrefsStore2 {

    /**
     * Key strings are built once when the class loads and are shared by every method below.
     */
    private static final String storeNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String longKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static MMKV getStore() {
    long t0 = System.currentTimeMillis();
        MMKV result = KeyValueStore.open(storeNameKey);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505345L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public static String loadValue() {
    long t0 = System.currentTimeMillis();
        // A missing key yields an empty string rather than null, through the default passed to
        // MMKV.
        String result = getStore().getString(valueKey, "");
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505345L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public static void saveValue(String value) {
    long t0 = System.currentTimeMillis();
        getStore().encode(tokenKey, value);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505345L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static long loadTime() {
    long t0 = System.currentTimeMillis();
        // Returns 0 when saveValueWithTime has never run, so 0 stands for no stored time.
        long result = getStore().getLong(timeKey, 0);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505345L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public static void saveValueWithTime(String value) {
    long t0 = System.currentTimeMillis();
        // Two separate writes: the value first, then System.currentTimeMillis as its stamp, so
        // loadTime reflects the most recent call; this stamp is wall-clock time, unlike the
        // elapsedRealtime marks in ElapsedTimeTracker.
        getStore().encode(valueKey, value);
        getStore().encode(timeKey, System.currentTimeMillis());
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505345L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static String loadToken() {
    long t0 = System.currentTimeMillis();
        String result = getStore().getString(tokenKey, "");
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505345L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public static void saveLong(long value) {
    long t0 = System.currentTimeMillis();
        getStore().encode(longKey, value);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505345L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static long loadLong() {
    long t0 = System.currentTimeMillis();
        // Defaults to 0 when saveLong has never been called.
        long result = getStore().getLong(longKey, 0);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505345L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }
}
