/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api.tube;

/** One episode of a drama, as a content page plays it. */
public class KSTubeData extends KSTubeChannelData {

    int episodeNumber;
    boolean locked;

    KSTubeData() {
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public boolean isLocked() {
        return locked;
    }
}
