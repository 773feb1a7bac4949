/*
 * Loads and shows a full-screen interstitial video ad through the SDK's UnifiedInterstitialAD,
 * fitting it into the loader flow inherited from GdtRewardVideoLoader. loadAd builds one listener
 * that turns SDK callbacks into adListener events, then creates the ad with or without a bid
 * token, applies mute options and starts the load. The interstitialAd field is shared state for
 * showing, bidding notifications, destruction and the advertiser lookup, and it stays null until
 * loadAd creates it. When there is no Activity or no fill, loadNext passes the request to the next
 * source and loadFailStat records the reason.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class InterstitialVideoAd extends GdtRewardVideoLoader{
    /**
     * Set only in loadAd; doShow, destroy and both bidding reports check it for null, so calls
     * made before a load do nothing.
     */
    private UnifiedInterstitialAD interstitialAd;
    public InterstitialVideoAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener
            , AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, listener,adWorkerParams, sceneAdId);
    }

    /**
     * Maps mutedConfig onto video options: 0 keeps the SDK defaults, 1 mutes both autoplay and the
     * detail page, and any other value builds options with sound on. It needs the ad object, so
     * loadAd calls it after construction and before loadFullScreenAD.
     */
    private void applyVideoOption() {
        if (interstitialAd == null || this.mutedConfig == 0){
            return;
        }
        boolean videoMuted = this.mutedConfig == 1;
         VideoOption videoOption = new VideoOption.Builder()
                 .setAutoPlayMuted(videoMuted)
                 .setDetailPageMuted(videoMuted)
                 .build();
        interstitialAd.setVideoOption(videoOption);
    }


    @Override
    protected void loadAd() {
        // The SDK constructor takes an Activity, so without one the request fails at once and
        // falls through to the next source; the toast appears only when AdCore reports debug mode.
        if (getActivity() == null){
            String errorMsg = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if (AdCore.getInstance().isDebug()){
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The price and request id are captured as soon as the ad arrives, so bidding can
                // weigh this source before it is shown; loadSucceed then marks it ready.
                setEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a fill. Of its callbacks, only
                // onVideoComplete forwards anything (onVideoFinish); the others just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                                (adError != null ? StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + adError.getErrorMsg()
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                });
            }

            // The SDK's exposure callback, not the show call, is what tells adListener the ad was
            // shown.
            @Override
            public void onADExposure() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADOpened() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            @Override
            public void onADClicked() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                // Every close sends onRewardFinish and then onAdClosed to adListener, whether or
                // not onVideoComplete fired first.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // Reports the bid as failed (empty price, 0, code 3) before logging, moving to the
                // next source and recording the error code and message.
                sendBidReport("", 0 ,3);
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                                new byte[]{})
                        + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onVideoCached() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        };
        Activity activity = getActivity();
        // A null or empty bidToken builds a plain request; otherwise the five-argument constructor
        // receives the token, with null as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            this.interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, bidToken);
        }
        applyVideoOption();
        // Loading is asynchronous; the outcome arrives through onADReceive or onNoAD on the
        // listener above.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected void reportBiddingLoss(String winBiddingEcpm, int lossReason) {
        // Sends the loss notification only for an ad that exists, passing the reason and winning
        // price unchanged with a fixed 1 as the second argument.
        if (interstitialAd != null){
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + winBiddingEcpm + StringDecoder.decode(new byte[]{},
                    new byte[]{})
                    + lossReason);
            interstitialAd.sendLossNotification(lossReason, 1, winBiddingEcpm);
        }
    }


    @Override
    public void destroy() {
        // The base cleanup runs first, then the SDK ad is destroyed if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (this.interstitialAd != null){
            // Shows only an ad that has been created; callers are expected to wait for onAdLoaded,
            // since showing an unfilled ad is left to the SDK.
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as REWARD_VIDEO even though this is an interstitial, so the inherited
        // reward-video handling applies to it.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdvertiserJson();
    }

    // Walks the SDK's private fields by reflection to reach the advertiser JSON
    protected JSONObject getAdvertiserJson() throws Throwable{
        // Follows a chain of five private fields: the first is read from the ad's grandparent
        // class, the middle ones from each holder's own class, and the last from the superclass of
        // the final holder, which is cast to JSONObject. A missing field, a null link or an unset
        // interstitialAd throws, and the Throwable propagates to the caller of
        // getAdvertisersInformation.
        Object baseField = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        Object nestedField = ReflectUtil.getFieldValue(baseField, baseField.getClass(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        Object deeperField = ReflectUtil.getFieldValue(nestedField,nestedField.getClass(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        Object jsonHolder = ReflectUtil.getFieldValue(deeperField, deeperField.getClass(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return (JSONObject) ReflectUtil.getFieldValue(jsonHolder,jsonHolder.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }


    @Override
    public boolean isSupportCalculateECPM(){
           // True because the SDK reports the price directly through getECPM, captured in
           // onADReceive.
           return true;
    }

    @Override
    protected  boolean isVideo(){
        // Marks this source as video so the inherited flow treats it as one.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if (interstitialAd != null) {
            // Reports the win with bidPrice, which is held by the base loader; nothing is sent if
            // no ad was created.
            interstitialAd.sendWinNotification(bidPrice);
        }
    }
}
