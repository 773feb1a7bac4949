/*
 * Loads and shows a full-screen video ad through the TTAdSdk native loader, as one source under
 * the bidding loader it extends. loadAd requests an ad for the slot from buildAdSlot. On success
 * it stores the ad, attaches a download listener and an interaction listener, and reports
 * onAdLoaded. On error it moves to the next source. doShow later reattaches both listeners and
 * starts playback on the given activity, and the SDK callbacks are forwarded to the shared
 * adListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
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
 * 穿山甲展示全屏视频
 */
public class FullScreenVideoAdWorker2  extends CsjBiddingAdLoader{
    /**
     * Set only by a successful load and cleared by destroy; doShow and the advertiser reflection
     * both rely on it being non-null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built once per successful load and reused by doShow, so the same callback set serves every
     * show of that ad.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    public FullScreenVideoAdWorker2(Context context, AdSource sceneAdSrouce, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String sceneAdId) {
        super(context, sceneAdSrouce, positionConfigItem, adListener,params,sceneAdId);
    }

    @Override
    protected void loadAd() {
        
        // The slot built here is the same one getBidRequestToken builds, so the token and the load
        // describe the same request.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                
                AppLogger.logError(AD_LOG_TAG,this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + code+ StringDecoder.decode(new byte[]{}, new byte[]{})+ message);
                // loadNext runs before the failure statistic is recorded, so the fallback starts
                // without waiting on reporting; the statistic carries the SDK code joined to its
                // message.
                loadNext();
                loadFailStat(code+ StringDecoder.decode(new byte[]{}, new byte[]{})+ message);
            }


            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                
                AppLogger.logInfo(AD_LOG_TAG,this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ad;
                // Request identifiers are taken from the loaded ad's media extra info before any
                // listener is attached.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdWorker2.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+ sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is logged instead, so the event is
                        // recorded on every show.
                        LegacyManager.getInstance(application).logEvent(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A close always reports onRewardFinish before onAdClosed, so
                            // listeners see the reward step even when the video was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // LegacyManager is released on completion only; a skip or close without
                        // completion does not release it.
                        LegacyManager.getInstance(application).release();
                    }


                    @Override
                    public void onSkippedVideo() {
                        
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // The listener is attached at load time as well as in doShow, so callbacks are
                // wired even if the SDK fires them before a show.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                
                // onAdLoaded fires only after the ad and its listeners are stored, so a caller may
                // show immediately from this callback.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                
                AppLogger.logInfo(AD_LOG_TAG,this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) {

            }
        });
    }

    protected JSONObject reflectAdvertisersInfo() throws Throwable{
        
        // Walks two nested fields of the loaded ad and then calls a method on the inner object
        // that yields a JSONObject; any missing member or a null ad surfaces as the declared
        // Throwable.
        Object o1 = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object o2 = ReflectUtils.reflect(o1).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object =(JSONObject) ReflectUtils.reflect(o2).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return object;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected String getBidRequestToken() {
        
        // The token is requested for a freshly built slot rather than one kept from loadAd, so
        // both calls must build identical slots.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);
        return bidToken;
    }


    @Override
    public void destroy() {
        
        super.destroy();
        // Dropping the reference turns later doShow calls and advertiser lookups into no-ops or
        // failures instead of using a destroyed ad.
        if (fullScreenVideoAd!=null){
            fullScreenVideoAd = null;
        }
    }




    @Override
    protected  void doShow(Activity activity) {
        
        // With no loaded ad or no activity nothing is shown and no listener callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            // Listeners are set again right before showing, replacing the download listener from
            // load with a new one bound to this worker.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            
            // Playback uses the game gift bonus scene with no custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        
        // Delegates to the reflection path, so callers get the advertiser JSON only after a
        // successful load.
        Object object =   reflectAdvertisersInfo();
        return object;
    }

}
