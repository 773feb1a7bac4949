/* Stand-in for the Sigmob ad SDK (com.sigmob.windad): no network; written from this app's call sites. */
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;
    boolean disableAutoHideAd;
    int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
        this.disableAutoHideAd = disable;
    }

    /** Load timeout in seconds. */
    public void setFetchDelay(int seconds) {
        this.fetchDelay = seconds;
    }
}
