package unnamed;

/** Told the states of a content video page: opened and closed, played, paused, ended, failed, not loaded. */
public interface VideoPlaybackCallback extends com.telmeno.core.contentsdk.base.ContentListener {
    void onStart();

    void onPageClose();

    void onPlay();

    void onPause();

    void onError(int errorCode, String errorMsg);

    void onCompletion();
}
