/* Stand-in for the Sigmob ad SDK (com.sigmob.windad): no network; written from this app's call sites. */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdLoadSuccess(String placementId);

    void onSplashAdLoadFail(WindAdError error, String placementId);

    void onSplashAdShow(String placementId);

    void onSplashAdShowError(WindAdError error, String placementId);

    void onSplashAdClick(String placementId);

    void onSplashAdClose(String placementId);

    void onSplashAdSkip(String placementId);
}
