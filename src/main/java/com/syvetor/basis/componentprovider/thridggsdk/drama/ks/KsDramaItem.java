package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.tube.KSTubeChannelData;

/**
 * A Kuaishou drama (tube) as the content SDK lists it, with the SDK's own record to open it by.
 */
public class KsDramaItem {
    public long authorId;
    public String authorName;
    public long tubeId;
    public String tubeName;
    public int totalEpisodeCount;
    public long playCount;
    public String coverUrl;
    public boolean isFinished;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    public KSTubeChannelData rawChannel;
}
