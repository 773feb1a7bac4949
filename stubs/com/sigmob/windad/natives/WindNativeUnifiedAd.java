/* Stand-in for the Sigmob ad SDK (com.sigmob.windad): no network; written from this app's call sites. */
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

/** Native ad loader: a load answers onAdLoad with one ad on the main looper. */
public class WindNativeUnifiedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        List<WindNativeAdData> ads = new ArrayList<>();
        ads.add(new WindNativeAdData());
        handler.post(() -> {
            if (listener != null) {
                listener.onAdLoad(ads, request.placementId);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> list, String placementId);
    }
}
