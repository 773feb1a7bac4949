/*
 * Loads and shows a rewarded video through the SDK's RewardVideoAd, turning the SDK's callbacks
 * into calls on the base loader's IAdListener and stats helpers. loadAfterInit builds the
 * RewardVideoAd with an anonymous callback listener, sets the app id, user id, extra info and
 * request parameters, then starts the load. The instance is kept in the rewardVideoAd field, which
 * doShow, biddingECPMLoss and loadAdvertiserInfo all read, so those depend on loadAfterInit having
 * run first. A failed request or a failed video download records a failure stat and hands over to
 * the next source through loadNext. Bidding results go back to the SDK: success with the ad's own
 * ECPM level when it is shown, and failure with parameters built for the winning loader when it
 * loses.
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
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoLoader extends AbstractAdLoaderWithStats {
    /**
     * Assigned only in loadAfterInit and null before that. biddingECPMLoss and onAdShow check for
     * null, while doShow and loadAdvertiserInfo dereference it directly.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, 
                            IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
    }

    /**
     * Called when another loader wins the bidding. The base handling runs first. Then, if an ad
     * exists, the SDK is told it lost, with this loader's ECPM description and the parameters
     * built from the winning loader newtab. When rewardVideoAd is null, only the base handling
     * happens.
     */
    @Override
    protected void biddingECPMLoss(AdLoader newtab) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(newtab);
        if(rewardVideoAd != null){
            String ecpmDescription = getEcpmDescription();
            HashMap loaderParams = buildLoaderParams(newtab);
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + ecpmDescription + StringDecoder.decode(new byte[]{},new byte[]{}) + loaderParams.toString());
            rewardVideoAd.biddingFail(ecpmDescription, loaderParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Plays the loaded video without any readiness check, so a call before loadAfterInit throws
     * NullPointerException on the null field.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Always true, so the base loader treats this source as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        return true;
    }

    /**
     * Reads a field of rewardVideoAd by reflection, then a field of that value. A missing field or
     * a null intermediate surfaces to the caller as a Throwable, which the signature allows.
     */
    @Override
    protected Object loadAdvertiserInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{},new byte[]{})).get()).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Performs the actual ad request after the base initialisation; it must run before doShow can
     * work.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The callbacks below run whenever the SDK fires them, not in any order set by this class.
        // Each one forwards to adListener only when a listener is set.
        rewardVideoAd = new RewardVideoAd(context, this.positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(RewardVideoLoader.this.adListener != null){
                    RewardVideoLoader.this.adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(RewardVideoLoader.this.adListener != null){
                    RewardVideoLoader.this.adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + reason);
                loadFailStat(reason);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (isBiddingProperty()) {
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onRewardVerify(boolean verify) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + verify);
                if (adListener != null) {
                    if (verify) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        adListener.onStimulateSuccess();
                    }else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{},new byte[]{})));
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        }, false);
        // The app id comes from the AdCore singleton, so it must be set there before any load.
        rewardVideoAd.setAppSid(AdCore.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // Attaches the user id and extra data that the base-class helpers produce for reward
        // callbacks.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        // Builds the request parameters fresh on each load from the base helper's builder.
        rewardVideoAd.setRequestParameters(buildBaiduRequestParameters().build());
        /**
         * 加载广告
         */
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504735l)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
