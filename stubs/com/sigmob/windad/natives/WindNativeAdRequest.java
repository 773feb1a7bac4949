/* Stand-in for the Sigmob ad SDK (com.sigmob.windad): no network; written from this app's call sites. */
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {
    final String placementId;

    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
