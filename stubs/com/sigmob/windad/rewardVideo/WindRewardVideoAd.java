/* Stand-in for the Sigmob ad SDK (com.sigmob.windad): no network; written from this app's call sites. */
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Rewarded video: a load answers onRewardAdPreLoadSuccess, onRewardAdLoadSuccess on the main looper; show reports
 * onRewardAdPlayStart, onRewardAdPlayEnd, onRewardAdRewarded (rewarded), onRewardAdClosed. Nothing is drawn: the
 * real SDK plays in its own full-screen page.
 */
public class WindRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onRewardAdPreLoadSuccess(request.placementId);
                listener.onRewardAdLoadSuccess(request.placementId);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        ready = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardAdPlayStart(request.placementId);
                listener.onRewardAdPlayEnd(request.placementId);
                listener.onRewardAdRewarded(new WindRewardInfo(true), request.placementId);
                listener.onRewardAdClosed(request.placementId);
            }
        });
    }

    public void destroy() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}
