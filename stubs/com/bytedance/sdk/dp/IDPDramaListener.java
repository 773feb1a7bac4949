/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Drama detail events; every method does nothing unless overridden. Maps carry "drama_id", "title",
 * "index" (1-based episode) and "total".
 */
public abstract class IDPDramaListener {

    /** Asked before an episode plays; return true to keep it locked until a reward arrives. */
    public boolean onDPVideoLock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    /** A locked episode waits: call {@link ShowAdCallback#onDramaRewardArrived()} to unlock and play it. */
    public void onRewardRequired(DPDrama drama, ShowAdCallback callback, Map<String, Object> map) {
    }

    public void onDPVideoUnlock(Map<String, Object> map) {
    }

    public void onDPVideoIndexChanged(int index, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoResume(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }

    public interface ShowAdCallback {
        void onDramaRewardArrived();
    }
}
