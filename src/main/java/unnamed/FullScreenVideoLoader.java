/*
 * Adapts a full-screen video ad from the FullScreenVideoAd SDK class to the shared loader
 * framework inherited from AbstractAdLoaderWithStats. loadAfterInit creates the SDK ad with an
 * anonymous listener, sets request parameters and the app id, and starts loading. That listener
 * turns SDK events into IAdListener calls, failure stats and fallback to the next source through
 * loadNext. The single fullScreenVideoAd field is shared by loading, the callbacks, bidding
 * reports, doShow and the reflective advertiser lookup, so loadAfterInit has to run before any of
 * them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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

public class FullScreenVideoLoader extends AbstractAdLoaderWithStats {
    /**
     * Null until loadAfterInit assigns it; doShow and loadAdvertiserInfo use it without a null
     * check, while the show callback and biddingECPMLoss check first.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String key) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, key);
    }

    @Override
    protected void loadAfterInit() {
        // Each method records the time at entry, subtracts it from the time at exit and prints to
        // standard output only when the elapsed milliseconds exceed the constant base; the
        // method's result never depends on this check.
        long targetTime = System.currentTimeMillis();
        long totalTime = 0L;
        // 创建全屏视频广告对象，第二个参数为广告位id；第三个参数为广告监听器，监听广告事件
        // 设置广告事件监听器
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long targetTime = System.currentTimeMillis();
                long totalTime = 0L;
                // The adListener checks in these callbacks let the loader run with no listener
                // attached; the SDK event is then only logged.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (fullScreenVideoAd != null) {
                    AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoLoader.this.getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    // A bidding win is reported to the SDK only when the ad is actually shown,
                    // passing back the same ECPM level the ad itself reported.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long finishTime = System.currentTimeMillis();
                totalTime = finishTime - targetTime;
                long base = 1700295504730L;
                if (totalTime > base) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClick() {
                long targetTime = System.currentTimeMillis();
                long totalTime = 0L;
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long finishTime = System.currentTimeMillis();
                totalTime = finishTime - targetTime;
                long base = 1700295504730L;
                if (totalTime > base) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float conversionRate) {
                long targetTime = System.currentTimeMillis();
                long totalTime = 0L;
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long finishTime = System.currentTimeMillis();
                totalTime = finishTime - targetTime;
                long base = 1700295504730L;
                if (totalTime > base) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdFailed(String reason) {
                long targetTime = System.currentTimeMillis();
                long totalTime = 0L;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // The failure is recorded before loadNext hands the request on to the next source,
                // so the stat belongs to this source and not the one tried after it.
                loadFailStat(reason);
                loadNext();
                long finishTime = System.currentTimeMillis();
                totalTime = finishTime - targetTime;
                long base = 1700295504730L;
                if (totalTime > base) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long targetTime = System.currentTimeMillis();
                long totalTime = 0L;
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Download completion, not onAdLoaded, is what this loader treats as ready. For
                // bidding sources the ECPM level string is parsed to a double and stored as the
                // current price before onAdLoaded runs, so a listener that compares prices already
                // sees this source's value.
                if (isBiddingProperty()){
                    double currentEcpmPrice = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(currentEcpmPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long finishTime = System.currentTimeMillis();
                totalTime = finishTime - targetTime;
                long base = 1700295504730L;
                if (totalTime > base) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long targetTime = System.currentTimeMillis();
                long totalTime = 0L;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed video download takes the same path as onAdFailed (stat, then loadNext),
                // using a fixed reason string because the SDK gives none here.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long finishTime = System.currentTimeMillis();
                totalTime = finishTime - targetTime;
                long base = 1700295504730L;
                if (totalTime > base) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long targetTime = System.currentTimeMillis();
                long totalTime = 0L;
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long finishTime = System.currentTimeMillis();
                totalTime = finishTime - targetTime;
                long base = 1700295504730L;
                if (totalTime > base) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long targetTime = System.currentTimeMillis();
                long totalTime = 0L;
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long finishTime = System.currentTimeMillis();
                totalTime = finishTime - targetTime;
                long base = 1700295504730L;
                if (totalTime > base) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float conversionRate) {
                long targetTime = System.currentTimeMillis();
                long totalTime = 0L;
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long finishTime = System.currentTimeMillis();
                totalTime = finishTime - targetTime;
                long base = 1700295504730L;
                if (totalTime > base) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Request parameters and the app id come from shared configuration and must be set before
        // load(), which sends the request.
        fullScreenVideoAd.setRequestParameters(buildBaiduRequestParameters().build());
        fullScreenVideoAd.setAppSid(AdCore.getInstance().getBaiduAppSid());
        // 加载广告
        fullScreenVideoAd.load();
        long finishTime = System.currentTimeMillis();
        totalTime = finishTime - targetTime;
        long base = 1700295504730L;
        if (totalTime > base) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long targetTime = System.currentTimeMillis();
        long totalTime = 0L;
        // Fixed to FULL_VIDEO so the base class classifies this loader as a full-screen video
        // source.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long finishTime = System.currentTimeMillis();
        totalTime = finishTime - targetTime;
        long base = 1700295504730L;
        if (totalTime > base) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader){
        long targetTime = System.currentTimeMillis();
        long totalTime = 0L;
        // The base class handles its own loss bookkeeping first. The SDK is then told of the loss
        // with this loader's ECPM description and parameters built from the other loader passed
        // in. If no ad object was ever created, the SDK is not called.
        super.biddingECPMLoss(adLoader);
        if (fullScreenVideoAd != null){
            String ecpmDescription = getEcpmDescription();
            HashMap loaderParams = buildLoaderParams(adLoader);
            // The log line repeats the exact values handed to biddingFail so the loss report can
            // be traced in the logs.
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDescription
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderParams.toString();
            AppLogger.logDebugChunked(AD_LOG_TAG,message);
            fullScreenVideoAd.biddingFail(ecpmDescription, loaderParams);
        }
        long finishTime = System.currentTimeMillis();
        totalTime = finishTime - targetTime;
        long base = 1700295504730L;
        if (totalTime > base) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity mAct) {
        long targetTime = System.currentTimeMillis();
        long totalTime = 0L;
        // Precondition: loadAfterInit must have run and created the ad; otherwise this
        // dereferences a null field. The Activity argument is not used because the SDK ad was
        // built with the loader's context.
        fullScreenVideoAd.show();
        long finishTime = System.currentTimeMillis();
        totalTime = finishTime - targetTime;
        long base = 1700295504730L;
        if (totalTime > base) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean isSupportCalculateECPM(){
        long targetTime = System.currentTimeMillis();
        long totalTime = 0L;
        // No format-specific rule here: the answer is whatever the base class decides.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long finishTime = System.currentTimeMillis();
        totalTime = finishTime - targetTime;
        long base = 1700295504730L;
        if (totalTime > base) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }
    @Override
    protected Object loadAdvertiserInfo() throws Throwable {
        long targetTime = System.currentTimeMillis();
        long totalTime = 0L;
        // Reads a private field of the SDK ad object, then a field of that value
        Object innerObject = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The second lookup runs on the object returned by the first, so a null inner value makes
        // this step fail instead of returning null.
        Object result = ReflectUtils.reflect(innerObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long finishTime = System.currentTimeMillis();
        totalTime = finishTime - targetTime;
        long base = 1700295504730L;
        if (totalTime > base) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
