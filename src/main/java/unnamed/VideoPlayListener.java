/*
 * Implements VideoPlaybackCallback with handlers that do no playback work. Each handler except
 * onLoadedError only takes two back-to-back clock readings and prints their difference with a
 * decoded suffix when it exceeds a fixed threshold. onLoadedError is empty. An instance can
 * therefore be passed wherever a VideoPlaybackCallback is required without reacting to any event,
 * and because the class is public and not final, a subclass can override just the events it needs.
 */
package unnamed;

/**
 * Keeps no state, so one instance can be shared by several players.
 */
public class VideoPlayListener implements VideoPlaybackCallback {

	@Override
	public void onStart() {
		
        // Nothing runs between the two readings, so the difference is normally zero or a few
        // milliseconds.
        long startRequestTime = System.currentTimeMillis();
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295511098L) {
            System.out.println(requestDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	@Override
	public void onPageClose() {
		
        long startRequestTime = System.currentTimeMillis();
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295511098L) {
            System.out.println(requestDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	@Override
	public void onPlay() {
		
        long startRequestTime = System.currentTimeMillis();
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295511098L) {
            System.out.println(requestDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	@Override
	public void onPause() {
		
        long startRequestTime = System.currentTimeMillis();
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295511098L) {
            System.out.println(requestDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	@Override
	public void onError(int errorCode, String errorMsg) {
		
        long startRequestTime = System.currentTimeMillis();
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295511098L) {
            System.out.println(requestDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	@Override
	public void onCompletion() {
		
        long startRequestTime = System.currentTimeMillis();
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295511098L) {
            System.out.println(requestDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	@Override
	public void onLoadedError(String message) {
	}
}
