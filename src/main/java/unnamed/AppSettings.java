/*
 * Combines an in-memory flag map with two preference stores, cache and session, behind the
 * MediaStateStore interface. The flags are kept only in the map, so they reset to their defaults
 * in each new process. Key sets, tokens and a formatted timestamp are written to and read from the
 * preference stores and committed after each write. countEntries and putKeys use the cache store;
 * getToken, setToken, reset and isKnown use the session store.
 */
package unnamed;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.TimeSource;
import com.syvetor.basis.utils.date.DateFormatUtil;
import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * App level switch settings
 */

public class AppSettings implements MediaStateStore {

    /**
     * Lazily built singleton; the JVM's class-initialisation lock ensures only one AppSettings is
     * created.
     */
    private static class Holder {
        private static final AppSettings INSTANCE = new AppSettings();
    }

    public static AppSettings getInstance() {
        return Holder.INSTANCE;
    }

    private AppSettings() {
        flags = new HashMap<>();
    }

    /**
     * Holds switch values for this process only; nothing here persists it.
     */
    private Map<String, Boolean> flags;

    @Override
    public boolean isEnabled() {
        // The default is true, so the switch reads as on until a false value is put under the key
        // this call decodes.
        return getFlagOrDefault(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }

    /**
     * A missing key and a key mapped to null both yield defVal, because HashMap allows null
     * values. The second check keeps booleanValue from throwing a NullPointerException on a stored
     * null.
     */
    private boolean getFlagOrDefault(String key, boolean defVal) {
        if (!flags.containsKey(key)) {
            return defVal;
        }
        if (flags.get(key) == null) {
            return defVal;
        }
        return flags.get(key).booleanValue();
    }

    @Override
    public int countEntries(Set<String> set) {
        // The stored set defaults to empty, so with nothing stored every entry of the caller's set
        // is counted.
        Set<String> dataset = PreferenceStore.getCachePrefs(AppContextHolder.getContext()).
                getStringSet(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}), new HashSet<>());
        if (set != null) {
            // This mutates the caller's set in place. For example, a caller set {a, b, c} against
            // a stored set {b} leaves {a, c} in the caller's set and returns 2.
            set.removeAll(dataset);
            return set.size();
        }
        // A null argument counts as zero entries rather than throwing.
        return 0;
    }

    @Override
    public String getToken() {
        PreferenceStore preferences = PreferenceStore.getSessionPrefs(AppContextHolder.getContext());
        return preferences.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
    }

    @Override
    public void setToken(String token) {
        PreferenceStore preferences = PreferenceStore.getSessionPrefs(AppContextHolder.getContext());
        Set<String> dataset = preferences.getStringSet(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}), new HashSet<>());
        // The token is added to the stored set read just before, then the whole set is written
        // back. Adding a token that is already present leaves the set unchanged.
        dataset.add(token);
        preferences.putStringSet(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}), dataset);
        preferences.commitEditor();

    }

    @Override
    public void reset() {
        PreferenceStore preferences = PreferenceStore.getSessionPrefs(AppContextHolder.getContext());
        // Stores the current time from TimeSource, not the system clock, formatted with the
        // YYYY_MM_DD_HH_MM_SS style.
        preferences.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                DateFormatUtil.format(new Date(TimeSource.getInstance().now()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        preferences.commitEditor();
    }

    @Override
    public void putKeys(Set<String> set) {
        // A null set is ignored, so the stored set stays as it was instead of being cleared.
        if (set == null) {
            return;
        }
        PreferenceStore preferences = PreferenceStore.getCachePrefs(AppContextHolder.getContext());
        // This replaces the stored set as a whole; it does not merge with earlier entries.
        preferences.putStringSet(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                set);
        preferences.commitEditor();
    }

    @Override
    public boolean isKnown(String adPositionType) {
        // An absent stored set defaults to empty, so any type reads as unknown until it has been
        // stored.
        return
                PreferenceStore.getSessionPrefs(AppContextHolder.getContext())
                        .getStringSet(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}), new HashSet<>())
                        .contains(adPositionType);
    }

    @Override
    public void setRunning(boolean state) {
        flags.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                state);
    }
}
