/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.List;

public class KSTubeResult {

    private final List<KSTubeChannelData> tubeList;

    public KSTubeResult(List<KSTubeChannelData> tubeList) {
        this.tubeList = tubeList;
    }

    public List<KSTubeChannelData> getTubeList() {
        return tubeList;
    }
}
