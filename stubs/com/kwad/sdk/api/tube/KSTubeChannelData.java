/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api.tube;

/** One drama of the catalogue, as a tube page lists it. */
public class KSTubeChannelData {

    long tubeId;
    String tubeName;
    String coverUrl;
    int totalEpisodeCount;
    long authorId;
    String authorName = "";
    long playCount;
    boolean finished = true;
    int freeEpisodeCount;
    int unlockEpisodeCount;
    long episodeMillis;

    KSTubeChannelData() {
    }

    public long getTubeId() {
        return tubeId;
    }

    public String getTubeName() {
        return tubeName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getTotalEpisodeCount() {
        return totalEpisodeCount;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getPlayCount() {
        return playCount;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public int getUnlockEpisodeCount() {
        return unlockEpisodeCount;
    }
}
