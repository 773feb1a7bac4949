/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Loads ads. Every load answers on the main looper: with one ad for the slot, or with an error when the
 * slot names no code id.
 */
public final class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (AdSupport.isEmpty(slot.codeId)) {
            AdSupport.post(() -> listener.onSplashLoadFail(new CSJAdError(AdSupport.ERROR_NO_CODE_ID, AdSupport.NO_CODE_ID)));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(context, slot);
        AdSupport.post(() -> {
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (AdSupport.isEmpty(slot.codeId)) {
            AdSupport.post(() -> listener.onError(AdSupport.ERROR_NO_CODE_ID, AdSupport.NO_CODE_ID));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
        AdSupport.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            // Cached is reported in the same task as the load, since nothing is downloaded,
            // whereas the real SDK reports it only after the video file has been fetched.
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (AdSupport.isEmpty(slot.codeId)) {
            AdSupport.post(() -> listener.onError(AdSupport.ERROR_NO_CODE_ID, AdSupport.NO_CODE_ID));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        AdSupport.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        if (AdSupport.isEmpty(slot.codeId)) {
            AdSupport.post(() -> listener.onError(AdSupport.ERROR_NO_CODE_ID, AdSupport.NO_CODE_ID));
            return;
        }
        List<TTNativeAd> ads = Collections.singletonList(new TTNativeAd(context, slot));
        AdSupport.post(() -> listener.onNativeAdLoad(ads));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (AdSupport.isEmpty(slot.codeId)) {
            AdSupport.post(() -> listener.onError(AdSupport.ERROR_NO_CODE_ID, AdSupport.NO_CODE_ID));
            return;
        }
        List<TTFeedAd> ads = Collections.singletonList(new TTFeedAd(context, slot));
        AdSupport.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        if (AdSupport.isEmpty(slot.codeId)) {
            AdSupport.post(() -> listener.onError(AdSupport.ERROR_NO_CODE_ID, AdSupport.NO_CODE_ID));
            return;
        }
        List<TTDrawFeedAd> ads = Collections.singletonList(new TTDrawFeedAd(context, slot));
        AdSupport.post(() -> listener.onDrawFeedAdLoad(ads));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        if (AdSupport.isEmpty(slot.codeId)) {
            AdSupport.post(() -> listener.onError(AdSupport.ERROR_NO_CODE_ID, AdSupport.NO_CODE_ID));
            return;
        }
        List<TTNativeExpressAd> ads = Collections.singletonList(new TTNativeExpressAd(context, slot));
        AdSupport.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
