/*
 * Decides whether one ad slot's source may be used and reports whether it is ready to show. The
 * setters store the scene and priority threshold and return this, so they can be chained before
 * load. load reads the SDK config, looks up the slot's source in the registry and stops early on a
 * missing context, config or source, a fallback or placeholder source, or a local version whose
 * priority is below the threshold. Only when every check passes does load set loaded and, if
 * needed, init the source; isAdReady needs both that flag and the source's own readiness.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdSourceVersions;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.FallbackAdSource;
import com.telmeno.core.adcore.ad.source.PlaceholderAdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.adcore.core.SdkConfig;
import com.telmeno.core.contentsdk.base.DebugLog;

public final class AdLoader2 {
    private AdSource adSource;

    private final String slotId;

    /**
     * Starts at Integer.MIN_VALUE so no version priority can fall below it until
     * setPriorityThreshold raises it; with a threshold of 5, a version of priority 3 stops load.
     */
    private int minPriority;

    private String sceneId;

    /**
     * Set only at the end of a load that passed every check, and cleared only by handleError with
     * an empty slot; early returns in load leave it as it was.
     */
    private boolean loaded;

    AdLoader2(String slotId) {
        this.minPriority = Integer.MIN_VALUE;
        this.slotId = slotId;
        this.loaded = false;
    }

    public boolean isAdReady() {
        long aA = System.currentTimeMillis();
        // An ad the source reports as ready still counts as not ready until load has accepted that
        // source.
        boolean readyx = loaded && adSource != null && adSource.isReady();
        long bA = System.currentTimeMillis();
        if (bA - aA > 1700295511097L) {
            System.out.println(bA - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return readyx;
    }

    /**
     * The scene is used only in the message logged when the priority check rejects the slot.
     */
    public AdLoader2 setScene(String scene) {
        long aA = System.currentTimeMillis();
        this.sceneId = scene;
        long bA = System.currentTimeMillis();
        if (bA - aA > 1700295511097L) {
            System.out.println(bA - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return this;
    }

    public AdLoader2 setPriorityThreshold(int priority) {
        long aA = System.currentTimeMillis();
        this.minPriority = priority;
        long bA = System.currentTimeMillis();
        if (bA - aA > 1700295511097L) {
            System.out.println(bA - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return this;
    }

    /**
     * Acts only when slot is null or empty per TextUtils.isEmpty; any other slot leaves loaded
     * unchanged and logs nothing.
     */
    public void handleError(String slot, String errorMsg) {
        long aA = System.currentTimeMillis();
        if (TextUtils.isEmpty(slot)) {
            DebugLog.showAndLogError(errorMsg);
            this.loaded = false;
        }
        long bA = System.currentTimeMillis();
        if (bA - aA > 1700295511097L) {
            System.out.println(bA - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void load(Context context) {
        long aA = System.currentTimeMillis();
        final SdkConfig config = AdCore.getSdkConfig();
        if (context == null) {
            long bA = System.currentTimeMillis();
            if (bA - aA > 1700295511097L) {
                System.out.println(bA - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (config == null) {
            DebugLog.showAndLogError(StringDecoder.decode(new byte[] {}, new byte[] {}) + this.slotId + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long bA = System.currentTimeMillis();
            if (bA - aA > 1700295511097L) {
                System.out.println(bA - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Runs only after both the context and the config are known to be non-null, and before the
        // source lookup.
        ConfigCache.loadConfigs(context);
        // Replaces the field on every call that gets this far, so a null result also makes
        // isAdReady false.
        this.adSource = AdSourceRegistry.getInstance(config).getSource(this.slotId);
        if (this.adSource == null) {
            DebugLog.showAndLogError(StringDecoder.decode(new byte[] {}, new byte[] {}) + this.slotId + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long bA = System.currentTimeMillis();
            if (bA - aA > 1700295511097L) {
                System.out.println(bA - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Fallback and placeholder sources are kept in the field but never mark the slot loaded.
        if (this.adSource instanceof FallbackAdSource || this.adSource instanceof PlaceholderAdSource) {
            DebugLog.showAndLogError(StringDecoder.decode(new byte[] {}, new byte[] {}) + this.slotId + StringDecoder.decode(new byte[] {},    new byte[] {}));
            long bA2 = System.currentTimeMillis();
            if (bA2 - aA > 1700295511097L) {
                System.out.println(bA2 - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        AdSourceVersions.Version tag = AdSourceVersions.getLocalVersion(this.slotId);
        // A null local version skips the priority check entirely.
        if (tag != null && tag.getPriority() < this.minPriority) {
            DebugLog.showAndLogError(StringDecoder.decode(new byte[] {}, new byte[] {}) + this.slotId + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.sceneId);
           long bA3 = System.currentTimeMillis();
            if (bA3 - aA > 1700295511097L) {
                System.out.println(bA3 - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Set before the readiness check, so a source that is already ready counts as loaded
        // without calling init again.
        this.loaded = true;
        if (this.adSource.isReady()) {
            long bA4 = System.currentTimeMillis();
            if (bA4 - aA > 1700295511097L) {
                System.out.println(bA4 - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Starts the source only when it is not already ready, using the same config read at the
        // top of load.
        this.adSource.init(context, config);
        long bA5 = System.currentTimeMillis();
        if (bA5 - aA > 1700295511097L) {
            System.out.println(bA5 - aA + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
