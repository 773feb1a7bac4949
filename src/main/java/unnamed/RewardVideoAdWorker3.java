/*
 * Wraps a Baidu SDK RewardVideoAd as a loader worker for one ad position. loadAfterInit builds the
 * SDK ad with a listener, stores it in the rewardVideoAd field, configures it and starts the load.
 * The listener forwards SDK events to adListener. On a failed load or a failed video download it
 * records the failure and hands over to loadNext. A ready signal goes out only after the video
 * download succeeds. doShow and loadAdvertiserInfo use the stored field directly, so they depend
 * on loadAfterInit having run first. The SDK hears the bidding outcome from onAdShow on a win and
 * from biddingECPMLoss on a loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdWorker3 extends AbstractAdLoaderWithStats {
    /**
     * Every argument passes unchanged to the base loader, which owns context, positionId,
     * adListener and the log tag used below.
     */
    public RewardVideoAdWorker3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfigModel, IAdListener adListener, AdWorkerParams adWorkerParams, String extraParam) {
        super(context, adSource, adConfigModel, adListener, adWorkerParams, extraParam);
    }

    /**
     * Null until loadAfterInit assigns it. biddingECPMLoss and onAdShow check it for null. doShow,
     * loadAdvertiserInfo and onVideoDownloadSuccess do not.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Runs the base loss handling first. Then, only when an SDK ad exists, it reports the lost bid
     * to the SDK. If no ad was ever built, only the base behaviour happens.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (this.rewardVideoAd != null) {
            // The description and the parameter map are computed once, so the debug log and the
            // biddingFail call carry identical values.
            String ecpmDescription = getEcpmDescription();
            // The map is built from the adLoader passed in, not from this worker.
            HashMap map = buildLoaderParams(adLoader);
            AppLogger.logDebugChunked(this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                    new byte[]{}) + getSource().getSourceType() + StringDecoder.formatTag(new byte[]{},
                    new byte[]{}) + this.positionId + StringDecoder.formatTag(new byte[]{},
                    new byte[]{}) + ecpmDescription + StringDecoder.formatTag(new byte[]{},
                    new byte[]{}) + map.toString());
            // Gives the SDK the same description and map that were just logged.
            this.rewardVideoAd.biddingFail(ecpmDescription, map);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295504728L) {
            System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The activity argument is not used. RewardVideoAd.show takes none and plays the ad loaded
     * earlier through the stored field.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        this.rewardVideoAd.show();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295504728L) {
            System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the constant FULL_VIDEO for every instance, whatever the outcome of the load.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295504728L) {
            System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                    new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Delegates entirely to the base class, so this worker's ECPM-calculation support matches the
     * base class.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295504728L) {
            System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                    new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    /**
     * Walks two levels of fields on the SDK object, first the outer field and then a field of the
     * object it holds. Any reflection failure leaves through the declared Throwable rather than
     * being caught here. The base class decides what to do with the returned object.
     */
    @Override
    protected Object loadAdvertiserInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a nested field of the SDK ad object by reflection
        Object obj = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.formatTag(new byte[]{},
                new byte[]{})).get()).field(StringDecoder.formatTag(new byte[]{},
                new byte[]{})).get();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295504728L) {
            System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                    new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The listener is an inner class that reaches this worker through
        // RewardVideoAdWorker3.this. Every callback therefore acts on this worker's current fields
        // at the moment it fires.
        RewardVideoAd videoAd = new RewardVideoAd(this.context, this.positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoAdWorker3.this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                        new byte[]{}));
                // adListener may be null, so each forwarding callback guards it and otherwise only
                // logs.
                if (RewardVideoAdWorker3.this.adListener != null) {
                    RewardVideoAdWorker3.this.adListener.onAdClicked();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295504727L) {
                    System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                            new byte[]{}));
                }
            }

            // playProgress is not used; a close is forwarded the same way at any progress.
            @Override
            public void onAdClose(float playProgress) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoAdWorker3.this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                        new byte[]{}));
                if (RewardVideoAdWorker3.this.adListener != null) {
                    RewardVideoAdWorker3.this.adListener.onAdClosed();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295504727L) {
                    System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                            new byte[]{}));
                }
            }

            // A load failure records the SDK message as the failure reason before loadNext runs.
            // The statistic therefore belongs to this source and not to whatever loads next.
            @Override
            public void onAdFailed(String message) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(RewardVideoAdWorker3.this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                        new byte[]{}) + message);
                RewardVideoAdWorker3.this.loadFailStat(message);
                RewardVideoAdWorker3.this.loadNext();
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295504727L) {
                    System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                            new byte[]{}));
                }
            }

            // Only logs. Readiness reaches adListener from onVideoDownloadSuccess, so the listener
            // never hears about an ad whose video has not finished downloading.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoAdWorker3.this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                        new byte[]{}));
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295504727L) {
                    System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                            new byte[]{}));
                }
            }

            // Forwards the show event first. Then it confirms the bid win to the SDK, passing the
            // SDK's own ECPM level as the winning price.
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoAdWorker3.this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                        new byte[]{}));
                if (RewardVideoAdWorker3.this.adListener != null) {
                    RewardVideoAdWorker3.this.adListener.onAdShowed();
                }
                // The field is checked here because this callback can run independently of the
                // worker's own calls.
                if (RewardVideoAdWorker3.this.rewardVideoAd != null) {
                    AppLogger.logDebugChunked(RewardVideoAdWorker3.this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                            new byte[]{})
                            + RewardVideoAdWorker3.this.getSource().getSourceType() + StringDecoder.formatTag(new byte[]{},
                            new byte[]{})
                            + RewardVideoAdWorker3.this.positionId + StringDecoder.formatTag(new byte[]{},
                            new byte[]{})
                            + RewardVideoAdWorker3.this.rewardVideoAd.getECPMLevel());
                    RewardVideoAdWorker3.this.rewardVideoAd.biddingSuccess(RewardVideoAdWorker3.this.rewardVideoAd.getECPMLevel());
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295504727L) {
                    System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                            new byte[]{}));
                }
            }

            // As with close, playProgress is ignored and only the skip is forwarded.
            @Override
            public void onAdSkip(float playProgress) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoAdWorker3.this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                        new byte[]{}));
                if (RewardVideoAdWorker3.this.adListener != null) {
                    RewardVideoAdWorker3.this.adListener.onSkippedVideo();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295504727L) {
                    System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean verified) {
                long startTime = System.currentTimeMillis();
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295504727L) {
                    System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                            new byte[]{}));
                }
            }

            // A failed video download is handled like a load failure: it records a fixed reason,
            // then moves on to the next source. Because onAdLoaded does not notify the listener,
            // the ad is never reported ready in this case.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(RewardVideoAdWorker3.this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                        new byte[]{}));
                RewardVideoAdWorker3.this.loadFailStat(StringDecoder.formatTag(new byte[]{},
                        new byte[]{}));
                RewardVideoAdWorker3.this.loadNext();
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295504727L) {
                    System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                            new byte[]{}));
                }
            }

            // This is the point where the ad counts as ready.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoAdWorker3.this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                        new byte[]{}));
                // In a bidding setup, the SDK's ECPM level string is parsed to a double and stored
                // as this source's price. This happens before adListener.onAdLoaded, so the price
                // is already set when the listener reacts to the load.
                if (RewardVideoAdWorker3.this.isBiddingProperty()) {
                    double parseEcpm = RewardVideoAdWorker3.this.parseEcpm(RewardVideoAdWorker3.this.rewardVideoAd.getECPMLevel());
                    RewardVideoAdWorker3.this.setCurADSourceEcpmPrice(parseEcpm);
                }
                if (RewardVideoAdWorker3.this.adListener != null) {
                    RewardVideoAdWorker3.this.adListener.onAdLoaded();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295504727L) {
                    System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                            new byte[]{}));
                }
            }

            // Playing to the end is forwarded as a video-finish event.
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoAdWorker3.this.AD_LOG_TAG, StringDecoder.formatTag(new byte[]{},
                        new byte[]{}));
                if (RewardVideoAdWorker3.this.adListener != null) {
                    RewardVideoAdWorker3.this.adListener.onVideoFinish();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295504727L) {
                    System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                            new byte[]{}));
                }
            }
        }, false);
        // The field is assigned before any configuration and before load(). Callbacks that read
        // rewardVideoAd then find the instance that issued them.
        this.rewardVideoAd = videoAd;
        // The app sid comes from the AdCore singleton and is set on every new ad before loading.
        videoAd.setAppSid(AdCore.getInstance().getBaiduAppSid());
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and the extra data are generated by the base class for reward callbacks.
        // They are attached before the request goes out.
        this.rewardVideoAd.setUserId(makeRewardCallbackUserid());
        this.rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        // Request parameters come from the base class's Baidu builder and are built fresh for each
        // load.
        this.rewardVideoAd.setRequestParameters(buildBaiduRequestParameters().build());
        // load() comes last so that every setting above is part of the request. Results arrive
        // through the listener callbacks, not as a return value.
        this.rewardVideoAd.load();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295504728L) {
            System.out.println(elapsedTime + StringDecoder.formatTag(new byte[]{},
                    new byte[]{}));
        }
    }
}
