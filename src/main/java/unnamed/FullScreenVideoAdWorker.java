/*
 * Loads and shows a full-screen video ad from the ad SDK on behalf of the bidding loader it
 * extends. loadAd builds an AdSlot and requests the ad. On success it keeps the returned ad object
 * and an interaction listener in fields, and doShow reuses both, so a show does nothing until a
 * load has succeeded. SDK callbacks are turned into calls on the shared IAdListener, and a failed
 * load moves on to the next source. The same slot builder also feeds the bidding-token request,
 * and advertiser details are read from the loaded ad by reflection.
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

public class FullScreenVideoAdWorker extends CsjBiddingAdLoader {
    /**
     * Set only in the load callback and null until a load succeeds; while it is null, doShow does
     * nothing and readAdvertisersJson has no loaded ad to read from.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept in a field so doShow can attach the same callbacks again right before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    /**
     * Builds the request slot used both by loadAd and by getBidRequestToken, so any change here
     * alters the bid token request as well as the load request.
     */
    protected AdSlot buildAdSlot() {

        long start = System.currentTimeMillis();

        // Requests a fixed 500 by 500 express size with deep links enabled, and uses positionId as
        // the slot code.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setSupportDeepLink(true)
                .setOrientation(1);

        // TextUtils.isEmpty treats null and "" alike, so a slot carries bid markup only once
        // bidAdMarkup has been filled; otherwise it is built without a bid.
        if (!TextUtils.isEmpty(this.bidAdMarkup)) {
            builder.withBid(this.bidAdMarkup);
        }

        // The parent's bidding parameters are applied after the markup and before build, so they
        // go onto the same builder and end up in the same slot.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1700295504797L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{},

                    new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The load is asynchronous: this method returns as soon as the request is issued, and
        // every result arrives later through the anonymous listener below.
        AdSlot adSlot = buildAdSlot();
        this.createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},

                                new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},

                        new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},

                        new byte[]{}) + code + StringDecoder.decode(new byte[]{},

                        new byte[]{}) + message);
                // Moves on to the next candidate first and then records the failure, passing the
                // error code followed by the SDK message, joined by a fixed separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},

                        new byte[]{}) + message);
                long delta = System.currentTimeMillis() - start;
                if (delta > 1700295504797L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{},

                            new byte[]{}));
                }
            }

            @Override

            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                long start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},

                        new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},

                        new byte[]{}) + positionId);
                // The ad is stored before any listener hears that it loaded, so a show started
                // from onAdLoaded finds a non-null ad.
                FullScreenVideoAdWorker.this.fullScreenVideoAd = fullScreenVideoAd;
                // Request identifiers are taken from the ad's media extra info right after it
                // arrives, before any listener is attached.
                applyRequestIds(FullScreenVideoAdWorker.this.fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdWorker.this));
                // Maps each SDK playback event onto the IAdListener, and every callback first
                // checks that adListener is not null, so events are only logged when no listener
                // is set.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override

                    public void onAdShow() {
                        long start = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},

                                new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},

                                new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is logged instead, so the event is
                        // still recorded.
                        LegacyManager.getInstance(application).logEvent(params != null ? params.getVideoTips() : "");
                        long delta = System.currentTimeMillis() - start;
                        if (delta > 1700295504797L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{},

                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},

                                new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long delta = System.currentTimeMillis() - start;
                        if (delta > 1700295504797L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{},

                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},

                                new byte[]{}));
                        if (adListener != null) {
                            // On close the reward is reported as finished before onAdClosed, so a
                            // listener sees the reward step first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long delta = System.currentTimeMillis() - start;
                        if (delta > 1700295504797L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{},

                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},

                                new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Runs after the finish callback and even when adListener is null, closing
                        // out the LegacyManager work begun by logEvent in onAdShow.
                        LegacyManager.getInstance(application).release();
                        long delta = System.currentTimeMillis() - start;
                        if (delta > 1700295504797L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{},

                                    new byte[]{}));
                        }
                    }

                    @Override

                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},

                                new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long delta = System.currentTimeMillis() - start;
                        if (delta > 1700295504797L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{},

                                    new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Listeners learn of the load only after both the download listener and the
                // interaction listener are attached to the ad.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long delta = System.currentTimeMillis() - start;
                if (delta > 1700295504797L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{},

                            new byte[]{}));
                }
            }

            @Override

            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},

                        new byte[]{}));
                long delta = System.currentTimeMillis() - start;
                if (delta > 1700295504797L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{},

                            new byte[]{}));
                }
            }

            // This overload neither logs nor changes state; only the no-argument variant above
            // leaves a log line.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long start = System.currentTimeMillis();

                long delta = System.currentTimeMillis() - start;
                if (delta > 1700295504797L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{},

                            new byte[]{}));
                }
            }
        });
        long delta = System.currentTimeMillis() - start;
        if (delta > 1700295504797L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{},

                    new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Needs both a loaded ad and an activity; if either one is null the call returns silently
        // and no listener is told.
        if (fullScreenVideoAd != null && activity != null) {
            // A fresh download listener and the stored interaction listener are set again before
            // every show, and the ad plays under the GAME_GIFT_BONUS scene with no custom scene
            // name.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long delta = System.currentTimeMillis() - start;
        if (delta > 1700295504797L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{},

                    new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Marks this worker as a full-screen video source for the parent's bookkeeping.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1700295504797L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{},

                    new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Delegates to readAdvertisersJson, and any failure during reflection propagates through
        // the declared Throwable.
        Object adv = readAdvertisersJson();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1700295504797L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{},

                    new byte[]{}));
        }
        return adv;
    }

    // Reads the advertiser details through the SDK ad object's inner fields by reflection.
    protected JSONObject readAdvertisersJson() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads a field of the loaded ad, then a field of that object, and then calls a
        // no-argument method on the result; the cast means a return type other than JSONObject
        // throws ClassCastException.
        Object outerField = ReflectUtils.reflect(this.fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{},

                        new byte[]{}))
                .get();
        Object innerField = ReflectUtils.reflect(outerField).field(StringDecoder.decode(new byte[]{},

                new byte[]{})).get();
        JSONObject json = (JSONObject) ReflectUtils.reflect(innerField).method(StringDecoder.decode(new byte[]{},

                new byte[]{}))
                .get();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1700295504797L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{},

                    new byte[]{}));
        }

        return json;
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();

        long delta = System.currentTimeMillis() - start;
        if (delta > 1700295504797L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{},

                    new byte[]{}));
        }
        // Always reports video content, which matches the FULL_VIDEO source type above.
        return true;
    }

    @Override
    protected String getBidRequestToken() {
        long start = System.currentTimeMillis();
        // Builds a new slot for the token request, so it carries bid markup only if bidAdMarkup is
        // already set; the two literal arguments are passed to the SDK unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1700295504797L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{},

                    new byte[]{}));
        }
        return biddingToken;
    }
}
