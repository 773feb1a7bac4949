/* Stand-in for the Sigmob ad SDK (com.sigmob.windad): no network; written from this app's call sites. */
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {
    final String placementId;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
