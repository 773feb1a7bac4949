/*
 * Loads, shows and reports bidding results for a full-screen interstitial ad from the com.qq.e
 * SDK, as one ad source inside the telmeno ad framework. loadAd builds the SDK object and an
 * anonymous listener, and that listener relays SDK events to the framework's IAdListener. When
 * loading fails, it calls loadNext to move on and loadFailStat to record the failure. The single
 * gdtInterstitialAd field is shared by showing, destroying and the win and loss notifications.
 * Each of those checks for null, so any of them does nothing until loadAd has created the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Reuses the reward-video loader base, including its inherited positionId, bidToken,
 * settlementPrice, sceneAdId and adListener, and swaps in the interstitial SDK class.
 */
public class GdtInterstitialAdapter extends GdtRewardVideoLoader {

    /**
     * Stays null until loadAd runs, and is replaced on each later load.
     */
    private UnifiedInterstitialAD gdtInterstitialAd;

    public GdtInterstitialAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adText) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adText);
    }

    @Override
    protected void loadAd() {
        // The SDK constructor needs an Activity, so without one the load fails at once instead of
        // creating the ad.
        Activity mActivity = getActivity();
        if(mActivity == null){
            String error = StringDecoder.decode(new byte[]{}
                    , new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, error);
            // The next source is started before the failure is recorded, so the waterfall keeps
            // going even if the stat call throws.
            loadNext();
            loadFailStat(error);
            if (AdCore.getInstance().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener(){

            @Override
            public void onADReceive() {
                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and request id are stored before onAdLoaded fires, so code that reacts to
                // the load already sees this ad's ECPM.
                setEcpmPrice(gdtInterstitialAd.getECPM(),gdtInterstitialAd.getECPMLevel());
                applyPlacementRequestId(gdtInterstitialAd.getExtraInfo());
                // Marks success for the base class; onNoAD never sets it, so a failed load keeps
                // its previous value.
                loadSucceed = true;
                if (GdtInterstitialAdapter.this.adListener != null) {
                    GdtInterstitialAdapter.this.adListener.onAdLoaded();
                }
                // The media listener is attached only after the ad is received, and each new
                // receive replaces it.
                gdtInterstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Of the video events, only completion is passed to the framework; the
                        // others are just logged.
                        if (GdtInterstitialAdapter.this.adListener != null) {
                            GdtInterstitialAdapter.this.adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // A null error still logs the prefix, followed by an empty string.
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError!= null ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                adError.getErrorCode()) : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                }

            @Override
            public void onVideoCached() {
                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                // Reports this source's bid with an empty source name and zero price before giving
                // up on it.
                sendBidReport("", 0, 3);
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's exposure event, not onADOpened, counts as "shown" for the framework.
                if (GdtInterstitialAdapter.this.adListener != null) {
                    GdtInterstitialAdapter.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdapter.this.adListener != null) {
                    GdtInterstitialAdapter.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdapter.this.adListener != null) {
                    // Closing fires onRewardFinish before onAdClosed, so callers written for
                    // reward video still get a finish signal from an interstitial.
                    GdtInterstitialAdapter.this.adListener.onRewardFinish();
                    GdtInterstitialAdapter.this.adListener.onAdClosed();
                }

            }

            // Leaving the app, render success and render failure are ignored.
            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };

        // For an empty or null bidToken, the plain constructor is used. Otherwise the token is
        // passed to the bidding constructor, with null for its fourth argument.
        if(TextUtils.isEmpty(bidToken)){
            gdtInterstitialAd = new UnifiedInterstitialAD(getActivity(),positionId,adListener);
        }else{
            gdtInterstitialAd = new UnifiedInterstitialAD(getActivity(),positionId,adListener, null, bidToken);
        }
        // Requests the full-screen variant; the result arrives later through onADReceive or
        // onNoAD, not as a return value.
        gdtInterstitialAd.loadFullScreenAD();
    }

    @Override
    protected void reportBiddingLoss(String winSource, int winPrice) {
        // A loss is sent only once the SDK object exists; before loadAd runs, this method does
        // nothing.
        if (gdtInterstitialAd != null) {
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // Passes the winner's price and source name to the SDK, with a fixed 1 as the middle
            // argument.
            gdtInterstitialAd.sendLossNotification(winPrice, 1, winSource);
        }
    }

    /**
     * 释放广告资源
     */
    @Override
    public void destroy() {
        // Base-class cleanup runs first, then the SDK object is released; the field is not cleared
        // afterwards.
        super.destroy();
        if (gdtInterstitialAd != null) {
            gdtInterstitialAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Calling this before a load, or after a failed Activity check, shows nothing and reports
        // nothing.
        if (gdtInterstitialAd != null) {
            gdtInterstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return reflectAdvertiserInfo();
    }

    /**
     * 反射获取广告主信息
     */
    protected JSONObject reflectAdvertiserInfo() throws Throwable {
        // Starts two superclass levels above the ad's runtime class and follows five named fields
        // in a chain. The last field is read from the superclass of c5's class and cast to
        // JSONObject. If any link is missing, the reflection error is thrown out to the caller.
        Class pclazz = gdtInterstitialAd.getClass().getSuperclass().getSuperclass();
        Object c2 = ReflectUtil.getFieldValue(gdtInterstitialAd, pclazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object c3 = ReflectUtil.getFieldValue(c2, c2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object c4 = ReflectUtil.getFieldValue(c3, c3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object c5 = ReflectUtil.getFieldValue(c4, c4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject)ReflectUtil.getFieldValue(c5, c5.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }

    @Override
    public boolean isSupportCalculateECPM(){
        // Returns true unconditionally; the ECPM it refers to is the one stored in onADReceive.
        return true;
    }

    @Override
    protected boolean isVideo(){
        // Flags this interstitial as video to the base class, matching the media listener attached
        // on receive.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if (gdtInterstitialAd != null) {
            // Reports the inherited settlementPrice as the winning price; like the loss path, it
            // does nothing before loadAd.
            gdtInterstitialAd.sendWinNotification(settlementPrice);
        }
    }
}
