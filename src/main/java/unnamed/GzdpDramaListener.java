package unnamed;

import java.util.Map;

/**
 * The app's listener of a Pangle drama detail (player) page, in the app's drama type; every method does nothing
 * unless overridden. Maps carry the episode's drama id, title, index (1-based) and total.
 */
public abstract class GzdpDramaListener {

    /** Asked before an episode plays; true keeps it locked until the reward arrives. */
    public boolean onDPVideoLock(DramaInfo drama, int index, Map<String, Object> map) {
        return false;
    }

    /** A locked episode waits: call {@link ShowAdCallback#onDramaRewardArrived()} to unlock and play it. */
    public void onRewardRequired(DramaInfo drama, ShowAdCallback showAdCallback, Map<String, Object> map) {
    }

    public void onDPVideoUnlock(Map<String, Object> map) {
    }

    public void onDPVideoIndexChanged(int index, Map<String, Object> map) {
    }

    /** The episode {@code index} has played {@code time} ms. */
    public void onDPVideoTimeChange(int index, long time) {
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
