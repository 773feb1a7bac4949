/*
 * Callbacks for one ad's load and show. AdWorker calls onAdLoaded or onAdFailed when a load ends
 * and forwards the other events from its loaders.
 */
package com.telmeno.core.adcore.core;

/**
 * 广告加载与展示的回调
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onRewardFinish();

    void onStimulateSuccess();

    void onSkippedVideo();

    void onVideoFinish();
}
