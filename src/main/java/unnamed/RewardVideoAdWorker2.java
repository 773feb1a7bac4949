/*
 * Loads a rewarded video ad through the TTAdNative SDK, keeps the loaded ad with its interaction
 * listener, and shows it when asked. loadAd sends the request; on success the ad is stored, a
 * download listener and the interaction listener are attached, and onAdLoaded is reported, while
 * on error the worker calls loadNext and records a load failure. doShow attaches the listener
 * again, starts a display monitor under monitorKey and shows the ad. The listener's onAdShow stops
 * that monitor and records the result, and onVideoError stops it as well. doShow does nothing
 * until a load has succeeded, because rewardVideoAd stays null until then.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.LegacyManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.RewardBundleInfo;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RewardVideoAdWorker2 extends CsjBiddingAdLoader {

    /**
     * Set only in onRewardVideoAdLoad. doShow, the expiry check in onVideoError and
     * getMediaExtraJson all read it.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load and kept so doShow can attach it again just before the ad is
     * shown.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    /**
     * Makes sure onStimulateSuccess reaches the listener at most once for this worker, even if
     * onRewardArrived fires several times. It is never reset, so a later load on the same instance
     * delivers no further success.
     */
    private final AtomicBoolean rewardArrived = new AtomicBoolean(false);

    // 展示监控所用的 key 与资源 id
    private String monitorKey;
    private java.util.ArrayList<String> monitorResourceIds;

    public RewardVideoAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneId);

        // Joins a decoded prefix, the position type and this instance's hashCode. Workers of the
        // same position type then get separate monitor keys as long as their hash codes differ.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        // Holds one decoded resource id and is handed to startMonitor in doShow together with
        // monitorKey.
        monitorResourceIds = new java.util.ArrayList<>();
        monitorResourceIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通知业务方广告展示失败（根据监听器类型调用不同的回调方法）
     * @param errorCode 错误码
     * @param segmStart 失败原因
     */
    private void notifyShowFailed(int errorCode, String segmStart) {
        long readBoolean = System.currentTimeMillis();
        if (adListener != null) {
            // An IAdListener2 receives the error code and reason. A plain IAdListener gets only
            // the no-argument callback, so the code and reason are dropped. With no listener,
            // nothing is reported.
            if (adListener instanceof com.telmeno.core.adcore.core.IAdListener2) {
                ((com.telmeno.core.adcore.core.IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, segmStart));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - readBoolean;
        if (elapsed > 1700295504794L) {
            System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The request is asynchronous: this method returns at once, and the results arrive later
     * through the anonymous RewardVideoAdListener.
     */
    @Override
    protected void loadAd() {
        long readInt = System.currentTimeMillis();
        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long readShort = System.currentTimeMillis();
                // Logs the worker class, scene id, position id, SDK error code and message before
                // handing off.
                AppLogger.logError(AD_LOG_TAG, RewardVideoAdWorker2.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Moves on to the next source first, then records the failure with the code and
                // message joined as the reason.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long flushEach = System.currentTimeMillis() - readShort;
                if (flushEach > 1700295504794L) {
                    System.out.println((flushEach) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
                long readOnClick = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, RewardVideoAdWorker2.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // Stored before the listener is built because the listener's onVideoError reads
                // rewardVideoAd for its expiry check.
                rewardVideoAd = tTRewardVideoAd;
                // Passes the SDK's media extra info to the superclass right after loading, before
                // any show can happen.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());

                // The download listener gets this worker, so download events can be tied to it.
                rewardVideoAd.setDownloadListener(new AppDownloadListener(RewardVideoAdWorker2.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long readString = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        // stopMonitor ends the monitor that doShow started under the same key. Its
                        // boolean result is saved as isShowWithView.
                        boolean isMonitorSuccess = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isMonitorSuccess);
                        // Saves the CSJ request id under a decoded resource id. Whether the save
                        // succeeded is recorded as isSameResource.
                        boolean saveSuccess = AdActionControl.getInstance().saveResuourceId(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(saveSuccess);

                        if (adListener != null) {
                            // onAdShowed is sent only after both monitor results are on the
                            // statistics bean, so the listener sees them already filled.
                            adListener.onAdShowed();
                        }
                        // When params is null, an empty string is logged instead.
                        LegacyManager.getInstance(application).logEvent(params != null ? params.getVideoTips() : "");
                        long digest4 = System.currentTimeMillis() - readString;
                        if (digest4 > 1700295504793L) {
                            System.out.println((digest4) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long clickStart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-same flag is recorded only when a listener exists. Without
                            // one, the click is only logged.
                            mStatisticsAdBean.setIsCilckSame(com.telmeno.core.adcore.ad.loader.manager.AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long clickElapsed = System.currentTimeMillis() - clickStart;
                        if (clickElapsed > 1700295504793L) {
                            System.out.println((clickElapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long closeStart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, RewardVideoAdWorker2.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish always comes before onAdClosed, and the click-same
                            // flag is refreshed between the two calls.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(com.telmeno.core.adcore.ad.loader.manager.AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        long closeElapsed = System.currentTimeMillis() - closeStart;
                        if (closeElapsed > 1700295504793L) {
                            System.out.println((closeElapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long  readChunked = System.currentTimeMillis();
                        // 广告展示失败，取消监听
                        AdActionControl.getInstance().stopMonitor(monitorKey);

                        AppLogger.logInfo(AD_LOG_TAG, RewardVideoAdWorker2.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // Releases the LegacyManager that onAdShow logged to. onVideoComplete
                        // releases it the same way.
                        LegacyManager.getInstance(application).release();

                        // 检查广告是否过期
                        boolean isExpired = false;
                        // The ad counts as expired only if the current time is past its expiration
                        // timestamp. For example, a timestamp of 1000 and a time of 1500 gives
                        // expired, so extra text is added to the reason. If rewardVideoAd is null,
                        // the ad is treated as not expired.
                        if (rewardVideoAd != null) {
                            isExpired = System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        }

                        // 上报展示失败
                        String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (isExpired) {
                            reason += StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        // The failure is recorded with the possibly extended reason first. The
                        // listener is then told, with code -500 and a fixed decoded message that
                        // does not include the expiry text.
                        showFailStat(reason);
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long errorElapsed = System.currentTimeMillis() - readChunked;
                        if (errorElapsed > 1700295504793L) {
                            System.out.println((errorElapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long completeStart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, RewardVideoAdWorker2.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onVideoFinish only marks that playback reached the end. The reward
                            // itself is delivered separately through onRewardArrived.
                            adListener.onVideoFinish();
                        }
                        LegacyManager.getInstance(application).release();
                        long completeElapsed = System.currentTimeMillis() - completeStart;
                        if (completeElapsed > 1700295504793L) {
                            System.out.println((completeElapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long  longWrap = System.currentTimeMillis();
                        if (adListener != null) {
                            // A skip is passed through to the listener. It does not touch
                            // rewardArrived or the monitor.
                            adListener.onSkippedVideo();
                        }
                        long skipElapsed = System.currentTimeMillis() - longWrap;
                        if (skipElapsed > 1700295504793L) {
                            System.out.println((skipElapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int verifyCode, Bundle bundle) {
                        long startBundleScope = System.currentTimeMillis();
                        // Wraps the SDK bundle so the transaction id, reward name, extra info and
                        // error fields can be read from it.
                        RewardBundleInfo rewardBundle = new RewardBundleInfo(bundle);
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid + StringDecoder.decode(new byte[]{}, new byte[]{}) + verifyCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundle.getTransId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundle.getRewardName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundle.getExtraInfo());
                        // For an invalid reward, the error code and message are logged. Only an
                        // IAdListener2 hears about it, through onStimulateFail; a plain listener
                        // gets no callback.
                        if (!isRewardValid) {
                            AppLogger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundle.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundle.getErrorMessage());
                            if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(rewardBundle.getErrorCode(), rewardBundle.getErrorMessage()));
                            }
                        } else {
                            // A verifyCode of 0 only adds a debug log; both branches deliver the
                            // same success. Both go through one compareAndSet, so with two valid
                            // arrivals the first flips false to true and fires, and the second
                            // finds true and is dropped.
                            if (verifyCode == 0) {
                                AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundle.getTransId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundle.getRewardName());
                                if (adListener != null && rewardArrived.compareAndSet(false, true)) {
                                    adListener.onStimulateSuccess();
                                }
                            } else if (adListener != null && rewardArrived.compareAndSet(false, true)) {
                                adListener.onStimulateSuccess();
                            }
                        }
                        long rewardElapsed = System.currentTimeMillis() - startBundleScope;
                        if (rewardElapsed > 1700295504793L) {
                            System.out.println((rewardElapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        long currentMillis = System.currentTimeMillis();
                        AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                        long currentTime2 = System.currentTimeMillis() - currentMillis;
                        if (currentTime2 > 1700295504793L) {
                            System.out.println((currentTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                // Attached before onAdLoaded is reported, so a show started from inside onAdLoaded
                // already has the listener in place.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long digest = System.currentTimeMillis() - readOnClick;
                if (digest > 1700295504794L) {
                    System.out.println((digest) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Cache-complete notices are ignored. The ad counts as loaded as soon as
            // onRewardVideoAdLoad runs.
            @Override
            public void onRewardVideoCached() {
                long readChunkedStart = System.currentTimeMillis();
                long requestCloud = System.currentTimeMillis() - readChunkedStart;
                if (requestCloud > 1700295504794L) {
                    System.out.println((requestCloud) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This overload, which receives the cached ad, is ignored in the same way.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardDownloaded) {
                long  currentTimeMillis = System.currentTimeMillis();
                long readArray = System.currentTimeMillis() - currentTimeMillis;
                if (readArray > 1700295504794L) {
                    System.out.println((readArray) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long startTime = System.currentTimeMillis() - readInt;
        if (startTime > 1700295504794L) {
            System.out.println((startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows two fields inside the loaded ad by reflection, then calls a method on the inner
     * object and casts the result to JSONObject. Any reflection failure reaches the caller as a
     * Throwable. A result of another type fails the cast.
     */
    protected  JSONObject getMediaExtraJson() throws Throwable {
        long currentMillis = System.currentTimeMillis();
        JSONObject result = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTime = System.currentTimeMillis() - currentMillis;
        if (currentTime > 1700295504794L) {
            System.out.println((currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentMillis = System.currentTimeMillis();
        // Without a loaded ad or an activity, the call silently does nothing. No show-failure
        // callback or stat is sent.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // 启动展示监控
            AdActionControl.getInstance().startMonitor(monitorKey, monitorResourceIds);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long showElapsed = System.currentTimeMillis() - currentMillis;
        if (showElapsed > 1700295504794L) {
            System.out.println((showElapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentMillis = System.currentTimeMillis();
        JSONObject result = getMediaExtraJson();
        long currentTime = System.currentTimeMillis() - currentMillis;
        if (currentTime > 1700295504794L) {
            System.out.println((currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected boolean isVideo() {
        long currentMillis = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis() - currentMillis;
        if (currentTime > 1700295504794L) {
            System.out.println((currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected String getBidRequestToken() {
        long currentMillis = System.currentTimeMillis();
        // Builds a new ad slot for the token request rather than reusing any slot sent by loadAd.
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long finalResult = System.currentTimeMillis() - currentMillis;
        if (finalResult > 1700295504794L) {
            System.out.println((finalResult) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
