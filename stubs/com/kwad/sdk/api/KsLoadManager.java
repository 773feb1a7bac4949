/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.Collections;
import java.util.List;

/** Every ad load answers on the main thread with one ad; nothing is fetched. */
public class KsLoadManager {

    KsLoadManager() {
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);

        void onRewardVideoResult(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    /** A token for the caller's server-side bid request; it only names the position. */
    public String getBidRequestToken(KsScene scene) {
        return "kwad-bid-token-" + (scene == null ? 0 : scene.posId);
    }

    /**
     * Like every load here, this ignores the scene, including its ad count, and always delivers
     * exactly one ad without calling onError. The real SDK requests ads over the network and can
     * fail or return several.
     */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        List<KsFeedAd> ads = Collections.singletonList(new KsFeedAd());
        AdSupport.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        List<KsDrawAd> ads = Collections.singletonList(new KsDrawAd());
        AdSupport.post(() -> listener.onDrawAdLoad(ads));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(AdSupport.bidEcpm(scene)));
        AdSupport.post(() -> {
            listener.onFullScreenVideoAdLoad(ads);
            listener.onFullScreenVideoResult(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        List<KsInterstitialAd> ads = Collections.singletonList(new KsInterstitialAd());
        AdSupport.post(() -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        List<KsNativeAd> ads = Collections.singletonList(new KsNativeAd());
        AdSupport.post(() -> listener.onNativeAdLoad(ads));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        AdSupport.post(() -> {
            listener.onRewardVideoAdLoad(ads);
            listener.onRewardVideoResult(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsSplashScreenAd ad = new KsSplashScreenAd();
        AdSupport.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(ad);
        });
    }

    /** A tube (drama theatre) page answered from the local catalogue. */
    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new KsTubePage(param);
    }
}
