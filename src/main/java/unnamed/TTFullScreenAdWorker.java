/*
 * Loads a full-screen video ad through the ad SDK, keeps the loaded ad and relays its playback
 * events to the shared ad listener. loadAd asks for an ad using the slot from buildAdSlot. On
 * failure it passes control to loadNext and records the failure. On success it stores the ad,
 * applies its request ids, attaches download and interaction listeners, and only then reports
 * onAdLoaded. doShow and parseExtraInfo rely on that stored ad, so they only work after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.LegacyManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import org.json.JSONObject;

public class TTFullScreenAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in the load callback; it stays null until a load succeeds, and doShow checks for
     * that.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once per successful load and reused by doShow, so every show reports to the same
     * callbacks.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    public TTFullScreenAdWorker(Context context, AdSource sceneAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, sceneAdSource, positionConfigItem, adListener, params,sceneId);
    }

    @Override
    protected void loadAd(){
        // The same buildAdSlot result also feeds getBidRequestToken, so the token and the load
        // describe one slot.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {},new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId + StringDecoder.decode(new byte[] {},new byte[] {}) + i + StringDecoder.decode(new byte[] {},new byte[] {}) + s);
                // Hands off to the next source before recording the failure; the statistic joins
                // the error code and message into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[] {},new byte[] {}) + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {},new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId);
                fullScreenAd = ad;
                // Request ids are taken from the ad's media extra info before any listener is
                // attached or onAdLoaded fires.
                applyRequestIds(fullScreenAd.getMediaExtraInfo());

                fullScreenAd.setDownloadListener(new AppDownloadListener(TTFullScreenAdWorker.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId);
                        if(adListener!= null){
                            adListener.onAdShowed();
                        }
                        // With null params an empty string is logged in place of the video tips.
                        LegacyManager.getInstance(application).logEvent(params != null ? params.getVideoTips() : "");
                    }

                    /**
                     * 视频广告栏点击回调
                     */
                    @Override
                    public void onAdVideoBarClick() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                        if(adListener!= null){
                            adListener.onAdClicked();
                        }

                    }

                    /**
                     * 视频播放完毕回调
                     */
                    @Override
                    public void onVideoComplete() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                        if(adListener!= null){
                            adListener.onVideoFinish();
                        }
                        // Release happens only when playback completes, not on skip or close.
                        LegacyManager.getInstance(application).release();
                    }

                    /**
                     * 跳过视频回调
                     */
                    @Override
                    public void onSkippedVideo() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                        if(adListener!= null){
                            adListener.onSkippedVideo();
                        }
                    }

                    /**
                     * 广告关闭回调
                     */
                    @Override
                    public void onAdClose() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                        if(adListener!= null){
                            // Closing always reports the reward as finished before the close, even
                            // after a skip.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }
                };
                // The listener is attached before onAdLoaded so events are not lost if the caller
                // shows the ad right away.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {},new byte[] {}));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    protected JSONObject parseExtraInfo() throws Throwable {
        // Follows two fields into the stored ad by reflection, then calls a method on the inner
        // object. The result is cast to JSONObject. A null ad, a missing member or a result of
        // another type makes this throw to the caller.
        Object echoData = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode(new byte[] {},new byte[] {})).get()).field(StringDecoder.decode(new byte[] {},new byte[] {})).get()).method(StringDecoder.decode(new byte[] {},new byte[] {})).get();
        return (JSONObject) echoData;
    }


    @Override
    protected void doShow(Activity activity) {
        if(fullScreenAd!=null && activity!=null) {
            // The listener is set again right before showing. If no ad has loaded or there is no
            // Activity, the call does nothing and reports nothing.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return parseExtraInfo();
    }

    @Override
    protected boolean isVideo(){
        return true;
    }
    @Override
    protected String getBidRequestToken(){
        // The token is built from a fresh slot; the true and 8 arguments are passed to the SDK
        // unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }
}
