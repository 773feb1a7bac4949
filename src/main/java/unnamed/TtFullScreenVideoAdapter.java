/*
 * Adapts one full-screen video ad slot of the bytedance open ad SDK to the host ad framework,
 * including bidding support. loadAd builds an AdSlot and asks the SDK for an ad. On success it
 * keeps the ad and a prepared interaction listener, and only then reports the load upward.
 * Failures move on to the next source through loadNext. doShow later plays the stored ad,
 * re-attaching the same listener, so it only has an effect after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.LegacyManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Bidding-aware loader for the SDK's full-screen video format; the framework calls loadAd, then
 * doShow once onAdLoaded has fired.
 */
public class TtFullScreenVideoAdapter extends CsjBiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad, so it stays null until a load succeeds; doShow and
     * getAdvertiserJson both depend on it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Kept as a field so doShow can re-attach exactly the callbacks created at load time before
     * each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public TtFullScreenVideoAdapter(Context context, AdSource sceneAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerAdListener, AdWorkerParams adWorkerParams, String preRequestId) {
        super(context, sceneAdSource, positionConfigItem, adWorkerAdListener, adWorkerParams, preRequestId);
    }

    /**
     * Shared by loadAd and getBidRequestToken, so the token request and the actual load describe
     * the same slot: vertical, deep links allowed, 500 by 500 express size.
     */
    protected AdSlot buildAdSlot() {
        long p___ttcur = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);

        // A null or empty markup is treated as a plain non-bid request; when a bid response
        // exists, the slot carries it so the SDK serves the won ad.
        if (!TextUtils.isEmpty(bidAdMarkup)) {
            builder.withBid(bidAdMarkup);
        }
        // Runs after withBid, so whatever the base class adds is applied on top of the markup
        // already set on the builder.
        applyBiddingParams(builder);
        AdSlot _ttRtn = builder.build();long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}return _ttRtn; }

    @Override
    protected void loadAd() {
        long p___ttcur = System.currentTimeMillis();
        // A fresh slot is built on each load, so bidAdMarkup is read as it stands at this moment.
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long p___ttcur = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                // Falls through to the next configured source before recording the failure
                // statistic with the code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long p___ttcur = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // Stored before any listener is notified, so anything reacting to onAdLoaded can
                // already show the ad.
                fullScreenVideoAd = ad;
                // Takes request identifiers from the SDK's media extra info for the base class.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events of app-install ads are routed back to this adapter.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(TtFullScreenVideoAdapter.this));
                fullScreenListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdVideoBarClick() {
                        long p___ttcur = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        // Each callback checks adListener for null, since the framework listener
                        // is optional.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}

                    @Override
                    public void onAdShow() {
                        long p___ttcur = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Passes the video tips from params, or an empty string when no params
                        // were given.
                        LegacyManager.getInstance(application).logEvent(params == null ? "" : params.getVideoTips());long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}

                    @Override
                    public void onAdClose() {
                        long p___ttcur = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // Closing reports reward completion before the close itself, matching
                            // the REWARD_VIDEO type returned by getAdSourceType.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}

                    @Override
                    public void onVideoComplete() {
                        long p___ttcur = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The LegacyManager singleton is released when playback reaches its end; a
                        // skipped video does not reach this call.
                        LegacyManager.getInstance(application).release();long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}

                    @Override
                    public void onSkippedVideo() {
                        long p___ttcur = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}
                };
                // Attached here as well as in doShow so the callbacks are in place right after
                // loading.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
                if (adListener != null) {
                    // Fired last, after the ad and its listeners are fully set up.
                    adListener.onAdLoaded();
                }long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}

            @Override
            public void onFullScreenVideoCached() {
                long p___ttcur = System.currentTimeMillis();
                // Only logs; the cached notification does not change state or notify adListener.
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}));long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {long p___ttcur = System.currentTimeMillis();long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}
        });long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}

    @Override
    protected void doShow(Activity activity) {
        long p___ttcur = System.currentTimeMillis();
        // Showing before a load succeeds, or without an activity, does nothing and gives no
        // callback.
        if (fullScreenVideoAd != null && activity != null) {
            // Listeners are set again just before showing; the download listener is a new instance
            // bound to this adapter.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
            // Plays under the GAME_GIFT_BONUS scene with no custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}}

    @Override
    protected AdSourceType getAdSourceType() {
        long p___ttcur = System.currentTimeMillis();
        // Reported as a reward video even though the SDK format is full-screen video.
        AdSourceType _ttRtn = AdSourceType.REWARD_VIDEO;long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}return _ttRtn; 	}

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long p___ttcur = System.currentTimeMillis();
        // Exposes the reflected advertiser JSON to the base class; any reflection failure
        // propagates as a Throwable.
        Object _ttRtn = getAdvertiserJson();long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}return _ttRtn; }

    // Reads the advertiser data out of the SDK's ad object by reflection
    protected JSONObject getAdvertiserJson() throws Throwable {
        long p___ttcur = System.currentTimeMillis();
        // Walks two nested fields inside the SDK ad object and then calls a method on the inner
        // object, casting the result to JSONObject. It needs a loaded ad and depends on the SDK's
        // internal member names.
        JSONObject _ttRtn = ((JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{},new byte[]{})).get()).field(StringDecoder.decode(new byte[]{},new byte[]{})).get()).method(StringDecoder.decode(new byte[]{},new byte[]{})).get());long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}return _ttRtn; }

    @Override
    protected boolean isVideo() {
        long p___ttcur = System.currentTimeMillis();
        // Always true, marking this source as video content.
        boolean _ttRtn = true;long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}return _ttRtn; }

    @Override
    protected String getBidRequestToken() {
        long p___ttcur = System.currentTimeMillis();
        // Requests a bidding token from the SDK's ad manager using a newly built slot, so its
        // settings match those loadAd will later use.
        String _ttRtn = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);long p___ttend = System.currentTimeMillis();if (p___ttend - p___ttcur > 1700295504799L) {System.out.println((p___ttend - p___ttcur) + StringDecoder.decode(new byte[]{},new byte[]{}));	}return _ttRtn; 	}
}
