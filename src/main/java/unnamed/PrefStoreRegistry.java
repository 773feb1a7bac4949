/*
 * Keeps one AlarmScheduler per store name for the whole process, each created lazily through a
 * single registry. getInstance binds the registry to a context on its first call. getStore then
 * looks up or builds the scheduler under a lock on the map, so repeated names share one object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class PrefStoreRegistry {
    /**
     * Placed between the package name and the store name to build each scheduler's key, e.g.
     * package + suffix + "ads".
     */
    private static final String storeKeySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static PrefStoreRegistry instance;

    private HashMap<String, AlarmScheduler> storeMap = new HashMap<>();
    private Context appContext;

    private PrefStoreRegistry(Context context) {
        Context ctx = context.getApplicationContext();
        // Holds the application context rather than the caller's context, falling back to the
        // given context only when that is null.
        appContext = ctx != null ? ctx : context;
    }

    public static PrefStoreRegistry getInstance(Context context) {
        long beginTs = System.currentTimeMillis();

        // Only the first call's context is used; later calls ignore their argument and get the
        // same instance.
        if (instance == null) {
            instance = new PrefStoreRegistry(context);
        }
        PrefStoreRegistry temp = instance;

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505347L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return temp;
    }

    public AlarmScheduler getStore(String storeName) {
        long beginTs = System.currentTimeMillis();

        // Null or empty names yield null and create no scheduler.
        if (TextUtils.isEmpty(storeName)) {
            long delta = System.currentTimeMillis() - beginTs;
            if (delta > 1700295505347L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Lookup and insert happen under one lock, so two callers asking for the same new name
        // receive the same instance.
        synchronized (storeMap) {
            AlarmScheduler store = storeMap.get(storeName);
            if (store == null) {
                store = new AlarmScheduler(appContext, appContext.getPackageName() + storeKeySuffix + storeName);
                storeMap.put(storeName, store);
            }
            long delta = System.currentTimeMillis() - beginTs;
            if (delta > 1700295505347L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return store;
        }
    }
}
