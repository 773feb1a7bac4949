package com.syvetor.basis.componentprovider.store;

import com.syvetor.basis.componentprovider.syh.bean.ErrorInfo2;

/**
 * Hears the stages of an ad: request, load, show, exposure, click, video end, reward, close, failure.
 * Every stage is optional.
 */
public abstract class AdLoadListener {

    public void onAdRequested() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailed(String reason) {
    }

    public void onAdError(ErrorInfo2 errorInfo) {
    }

    public void onAdShown() {
    }

    public void onAdExposed() {
    }

    public void onAdStarted() {
    }

    public void onAdClicked() {
    }

    public void onAdPaused() {
    }

    public void onAdResumed() {
    }

    public void onAdSkipped() {
    }

    /** The video played to its end. */
    public void onAdComplete() {
    }

    /** The ad earned its reward. */
    public void onAdReward() {
    }

    public void onAdClosed() {
    }
}
