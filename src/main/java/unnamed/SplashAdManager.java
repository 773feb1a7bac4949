/*
 * Keeps registered log adapters in a static copy-on-write list, so registering while another
 * thread iterates is allowed; duplicates are kept.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the app's log adapters.
 */
public final class SplashAdManager {
    private static final List<SplashAdListener> ADAPTERS = new CopyOnWriteArrayList<>();

    private SplashAdManager() {
    }

    public static void register(SplashAdListener adapter) {
        ADAPTERS.add(adapter);
    }
}
