/*
 * Stores an on/off privacy switch as one boolean in PreferenceStore, reading false until it is
 * set, and exposes a single shared instance.
 */
package unnamed;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

public class PrivacyToggleImpl implements PrivacySwitch {
    @Override
    public boolean isEnabled() {
        return PreferenceStore.getInstance(AppContextHolder.getContext())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean z) {
        PreferenceStore store = PreferenceStore.getInstance(AppContextHolder.getContext());
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
        // Returns the result of commit2, so callers can see whether the write was persisted.
        return store.commit2();
    }

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization creates INSTANCE exactly once.
     */
    private static class InstanceHolder {
        private static final PrivacyToggleImpl INSTANCE = new PrivacyToggleImpl();

        private InstanceHolder() {
        }
    }

    public static PrivacyToggleImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
