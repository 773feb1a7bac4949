/*
 * Turns the raw result of an ad-position config load into a simpler listener call that carries
 * only an ad id, delivered on the main thread. A success takes the ad id of the first entry in the
 * config's ad list. A null or empty config, or a failure, goes through dispatchResult, which swaps
 * in the id stored by setAdId when one is set. setAdId and setEventName should be called before
 * the result arrives, since the log tag and the fallback id are read only when callbacks run.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.statistics.StatsReporter;

public final class AdLoadHandler implements AdLoadCallback {
    private String adId;
    /**
     * May be null; results are then still logged and reported, but nobody is notified.
     */
    private final AdLoadAdapter listener;
    private final String positionId;
    /**
     * Used as the log tag for every AppLogger call; stays null until setEventName is called.
     */
    private String eventName;

    public AdLoadHandler(String positionId, AdLoadAdapter listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    /**
     * The runnable reads adId when it runs on the main thread, not when it is posted, so a setAdId
     * call in between changes the outcome. For example, with adId "x" a failure with code 5
     * becomes onAdLoaded("x") and the code is dropped.
     */
    private void dispatchResult(final int code, final String message) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    // Without an ad id the failure is forwarded, otherwise the stored id counts as loaded
                    if (TextUtils.isEmpty(adId)) {
                        listener.onFail(code, message);
                    } else {
                        listener.onAdLoaded(adId);
                    }
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1700295505155L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onSuccess(PositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();
        // Short-circuit order matters: getAdConfig is never called on a null bean, and an empty
        // list is rejected before get(0) could throw.
        if (configBean == null || configBean.getAdConfig() == null || configBean.getAdConfig().isEmpty()) {
            AppLogger.logError(eventName,
                    positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The -1 code goes through dispatchResult, so a previously stored adId can still turn
            // this empty result into a load.
            dispatchResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        AppLogger.logDebugChunked(eventName,
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first configured entry is used; any later entries are ignored, and the stored
        // fallback adId is not consulted on this path.
        String configAdId = configBean.getAdConfig().get(0).getAdId();
        if (listener != null) {
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    listener.onAdLoaded(configAdId);
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1700295505154L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onFail(int errorCode, String message) {
        long startTime = System.currentTimeMillis();
        AppLogger.logError(eventName, positionId + message);
        // The failure is reported to statistics with type 3, the position id and the message, and
        // two empty fields, before the listener hears of it.
        StatsReporter.getInstance(AdCore.getContext())
                .reportInt(3, positionId, "", "", message);
        // The caller's own error code is forwarded unchanged, unlike the -1 used for an empty
        // config.
        dispatchResult(errorCode, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Has effect only on failures whose dispatch has not yet run on the main thread.
     */
    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void setEventName(String eventName) {
        long startTime = System.currentTimeMillis();
        this.eventName = eventName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static abstract class AdLoadAdapter implements AdLoadCallback {

        /**
         * Final and empty so subclasses cannot see the raw config; the outer handler turns it into
         * onAdLoaded instead.
         */
        @Override
        @Deprecated
        public final void onSuccess(PositionConfigBean configBean) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * Default does nothing, so overriding it is optional; it is called only when no fallback
         * adId is set.
         */
        @Override
        public void onFail(int errorCode, String message) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * Receives either the first configured ad id or the fallback id given to setAdId.
         */
        public abstract void onAdLoaded(String adId);

    }
}
