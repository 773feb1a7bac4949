package unnamed;

import com.telmeno.core.contentsdk.base.ContentAdType;

/** Told the steps of the ads a content page shows: requested, ready, shown, timed, and the page's own load. */
public interface ContentAdCallback {
    void onAdTimed();

    String getAdTag();

    void onLoaded();

    void onLoadedError(String message);

    void onAdEvent(ContentAdType contentAdType, String uniqueId);

    void onAdRequested(ContentAdType contentAdType);

    void onAdReady(ContentAdType contentAdType);

    void onAdShown(ContentAdType contentAdType);
}
