/*
 * Adapts Pangle's drama detail listener to the app's GzdpDramaListener. Where a DPDrama is passed,
 * it is converted to the app's drama type through DramaLoader.toDramaItem; each call is then
 * forwarded with its map unchanged. With a null wrapped listener every callback does nothing, and
 * the lock query answers false.
 */
package unnamed;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.hh.pangle.loader.DramaLoader;

import java.util.Map;

/** Hands the Pangle drama detail widget's events on to the app's {@link GzdpDramaListener}, dramas as {@link DramaInfo}. */
public class DramaDetailListener extends IDPDramaListener {
    private final GzdpDramaListener listener;

    public DramaDetailListener(GzdpDramaListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDPVideoLock(DPDrama drama, int index, Map<String, Object> map) {
        // Answers false, so the episode is not held locked, when no listener is set; otherwise the
        // app's listener decides whether to lock it.
        return listener != null && listener.onDPVideoLock(DramaLoader.Companion.toDramaItem(drama), index, map);
    }

    @Override
    public void onRewardRequired(DPDrama drama, ShowAdCallback callback, Map<String, Object> map) {
        if (listener != null) {
            // The SDK's reward callback is wrapped by a method reference, so the app calling
            // onDramaRewardArrived reaches the SDK and unlocks the episode; a null callback stays
            // null.
            listener.onRewardRequired(DramaLoader.Companion.toDramaItem(drama),
                    callback == null ? null : callback::onDramaRewardArrived, map);
        }
    }

    @Override
    public void onDPVideoUnlock(Map<String, Object> map) {
        if (listener != null) {
            listener.onDPVideoUnlock(map);
        }
    }

    @Override
    public void onDPVideoIndexChanged(int index, Map<String, Object> map) {
        if (listener != null) {
            listener.onDPVideoIndexChanged(index, map);
        }
    }

    @Override
    public void onDPVideoPlay(Map<String, Object> map) {
        if (listener != null) {
            listener.onDPVideoPlay(map);
        }
    }

    @Override
    public void onDPVideoPause(Map<String, Object> map) {
        if (listener != null) {
            listener.onDPVideoPause(map);
        }
    }

    @Override
    public void onDPVideoResume(Map<String, Object> map) {
        if (listener != null) {
            listener.onDPVideoResume(map);
        }
    }

    @Override
    public void onDPVideoCompletion(Map<String, Object> map) {
        if (listener != null) {
            listener.onDPVideoCompletion(map);
        }
    }

    @Override
    public void onDPVideoOver(Map<String, Object> map) {
        if (listener != null) {
            listener.onDPVideoOver(map);
        }
    }
}
