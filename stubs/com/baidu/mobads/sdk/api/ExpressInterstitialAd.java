/* Stand-in for the Baidu mobads SDK (com.baidu.mobads): no network; written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/** Load answers loaded, material downloaded and cached; show answers exposed then closed. */
public class ExpressInterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private String appSid;
    private RequestParameters parameters;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        Placeholder.post(() -> {
            ready = true;
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        Placeholder.post(() -> {
            listener.onADExposed();
            listener.onAdClose();
        });
    }

    /** No price is named by the request, so the level is empty (unknown). */
    public String getECPMLevel() {
        return "";
    }

    public void biddingFail(String winEcpm, HashMap<String, Object> info) {
    }
}
