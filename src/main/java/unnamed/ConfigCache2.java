/*
 * Keeps a process-wide counter and a reported flag in memory, seeded from an MMKV store when the
 * single instance is first created and written back to it on each increment or flag change.
 * syncSensors sends a one-time profile property to the sensors tracker while the flag is false. It
 * sets the flag in memory at once, persists it through setReported only on a successful response,
 * and clears it in memory on a network error so a later call tries again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigCache2 {
    /**
     * Store key used when persisting the counter in incrementCounter.
     */
    private static final String counterKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Store key used when persisting the flag in setReported.
     */
    private static final String reportedKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Atomic so concurrent incrementCounter calls each get a distinct new value instead of losing
     * updates.
     */
    private final AtomicLong counter = new AtomicLong(0L);
    /**
     * Also serves as the guard in syncSensors that stops a second send while one is in flight.
     */
    private final AtomicBoolean reported = new AtomicBoolean(false);

    /**
     * The instance, and with it the store read in the constructor, is created on the first
     * getInstance call, and JVM class initialization makes that happen once even across threads.
     */
    private static class InstanceHolder {
        private static final ConfigCache2 instance = new ConfigCache2();
    }

    public static ConfigCache2 getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigCache2 instance = InstanceHolder.instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505205L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Reads the saved values, defaulting to 0 and false when nothing was stored, so a fresh
     * install starts unreported with a zero count.
     */
    private ConfigCache2() {
        MMKV mmkv = MmkvTimedLoader.openMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.counter.set(mmkv.decodeLong(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0L));
        this.reported.set(mmkv.decodeBool(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    public long getCounter() {
        long currentTimeMillis = System.currentTimeMillis();
        // The logged value and the returned value are read separately, so a concurrent increment
        // between them can make them differ by one.
        AppLogger.logDebugChunked(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.counter);
        long value = this.counter.get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505205L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isReported() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean value = this.reported.get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505205L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Memory is set first and then the store, so the flag survives a restart only after the encode
     * call; both steps run for true and false alike.
     */
    public void setReported(boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        this.reported.set(value);
        MmkvTimedLoader.openMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).encode(reportedKey, value);
        AppLogger.logDebugChunked(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505205L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void incrementCounter() {
        long currentTimeMillis = System.currentTimeMillis();
        // The returned new value is what gets stored; for example a count of 4 becomes 5, and 5 is
        // written under counterKey.
        long newValue = this.counter.incrementAndGet();
        MmkvTimedLoader.openMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).encode(counterKey, newValue);
        AppLogger.logDebugChunked(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + newValue);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505205L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void syncSensors() {
        long currentTimeMillis = System.currentTimeMillis();
        // getInstance() returns this same singleton, so this reads the local flag; when it is
        // already true the method only does its timing check.
        if (!getInstance().isReported()) {
            // Set before the request so repeated calls while it is pending do not send again; only
            // the success path writes it to the store.
            this.reported.set(true);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                // Success persists the flag through setReported, which also logs; failure goes to
                // onError.
                com.telmeno.core.sensorsdata.SensorsDataTracker.getInstance().profileSetOnce(jsonObject, response -> {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    ConfigCache2.getInstance().setReported(true);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1700295505205L) {
                        System.out.println(currentTimeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, volleyError -> onError(volleyError));
            } catch (JSONException e) {
                // A JSON error is rethrown unchecked, leaving the in-memory flag true with nothing
                // sent or stored until the process restarts and reloads the stored value.
                RuntimeException runtimeException = new RuntimeException(e);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1700295505205L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw runtimeException;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1700295505205L) {
            System.out.println(currentTimeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the in-memory flag is cleared and the stored value is left alone, so the next
     * syncSensors call in this process sends again.
     */
    private void onError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        this.reported.set(false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505205L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
