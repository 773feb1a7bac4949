/* Stand-in for the Sigmob ad SDK (com.sigmob.windad): no network; written from this app's call sites. */
package com.sigmob.windad.interstitial;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Interstitial ad: a load answers onInterstitialAdPreLoadSuccess, onInterstitialAdLoadSuccess on the main looper;
 * show reports onInterstitialAdPlayStart, onInterstitialAdPlayEnd, onInterstitialAdClosed. Nothing is drawn: the
 * real SDK plays in its own full-screen page.
 */
public class WindInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdPreLoadSuccess(request.placementId);
                listener.onInterstitialAdLoadSuccess(request.placementId);
            }
        });
    }

    public void loadAd(String bidResponse) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        ready = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdPlayStart(request.placementId);
                listener.onInterstitialAdPlayEnd(request.placementId);
                listener.onInterstitialAdClosed(request.placementId);
            }
        });
    }

    public void destroy() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}
