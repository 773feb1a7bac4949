package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.KsContentPage;

/**
 * One episode page of a Kuaishou drama as the content page shows it: its id, place and length, and its drama.
 */
public class KsContentItem {
    public String id;
    public int position;
    public long duration;
    public Info episodeInfo;
    public KsContentPage.ContentItem sourceItem;

    /** The drama the episode belongs to, and the episode's place and lock in it. */
    public static class Info {
        public long authorId;
        public String authorName;
        public long dramaId;
        public String dramaTitle;
        public String description;
        public int episodeNumber;
        public int totalCount;
        public long playCount;
        public String coverUrl;
        public boolean isFinished;
        public boolean needUnlock;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }
}
