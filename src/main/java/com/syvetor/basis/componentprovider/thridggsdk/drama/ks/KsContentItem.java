package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.KsContentPage;

/**
 * One episode page of a Kuaishou drama as the content page shows it: its id, place and length, and its drama.
 */
public class KsContentItem {
    public String id;
    public int position;
    public long videoDuration;
    public TubeInfo tube;
    public KsContentPage.ContentItem sourceItem;

    /** The drama the episode belongs to, and the episode's place and lock in it. */
    public static class TubeInfo {
        public long authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public boolean isFinished;
        public boolean isLocked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }
}
