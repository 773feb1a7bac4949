/*
 * Loads and shows an interstitial ad through the SDK's UnifiedInterstitialAD and plugs it into the
 * load, bidding and show flow inherited from GdtRewardVideoLoader. loadAd builds a listener that
 * forwards SDK events to adListener, records the eCPM and request id when an ad arrives, and falls
 * through to loadNext when none does. It then creates the SDK ad, with or without a bid token,
 * applies the mute option and starts the load. The interstitialAd field is the shared state.
 * doShow, the bidding reports and destroy act on it only when loadAd has set it, while
 * fetchAdvertisersJson reads it without a check and so needs a prior load.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAd extends GdtRewardVideoLoader{

    /**
     * Replaced by a new SDK instance on every loadAd call and null before the first one, which is
     * why the show, report and destroy methods check it before use.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    protected void loadAd() {
        final long startTime = System.currentTimeMillis();
        // The SDK ad is built from an Activity, so without one the attempt is logged and counted
        // as failed, the chain moves on to the next source through loadNext, and the method
        // returns before any SDK object exists.
        if(getActivity() == null){
            String message = StringDecoder.decode(new byte[]{},new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            // Only in debug mode does the failure also show a short toast naming sceneAdId and the
            // same message that went to loadFailStat.
            if(AdCore.getInstance().isDebugMode()){
                Toast.makeText(context,StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+" "+message,Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504932L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // Every callback runs on the SDK's schedule, after loadAD or show. The ones that matter
        // forward to adListener, and each of those checks adListener for null first, because a
        // worker may be built without a listener.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                final long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                final long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                final long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // This callback and onADOpened, onRenderFail, onRenderSuccess and onVideoCached
            // forward nothing to adListener, so render failures and caching are invisible to the
            // worker's listener.
            @Override
            public void onADLeftApplication() {
                final long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                final long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                final long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // interstitialAd is assigned before loadAD is called, so it is already set when
                // this fires. The SDK's eCPM and eCPM level feed setEcpmPrice for the bidding
                // logic, and the extra info is handed to applyPlacementRequestId.
                setEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // The flag is set before onAdLoaded is called, so anything that reacts to that
                // callback already sees the load as succeeded.
                loadSucceed = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                final long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                // A bid report with an empty id and a zero price goes out before the chain
                // advances, so this source is still reported even though it returned no ad.
                sendBidReport("", 0, 3);
                loadNext();
                // The failure text joins the SDK error code and error message, so both reach the
                // stats record.
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{},new byte[]{})+adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                final long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                final long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                final long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };

        Activity activity = getActivity();
        // An empty or null bidToken selects the plain constructor. Any other token uses the
        // bidding constructor, which takes the token as its last argument and null in the slot
        // before it.
        if (TextUtils.isEmpty(bidToken)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        }else{
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }
        // The mute option is applied before loadAD so that it covers the loaded creative, and
        // doShow applies it again just before display.
        applyVideoOption();

        interstitialAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504932L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void applyVideoOption(){
        final long startTime = System.currentTimeMillis();
        if(interstitialAd != null){
            // 0 leaves the SDK default; 1 mutes, any other value unmutes
            if(mutedConfig!=0){
                boolean muted = (mutedConfig==1);
                // One flag drives both the autoplay and the detail-page mute settings. For
                // example, mutedConfig 1 gives muted true for both, mutedConfig 2 gives false for
                // both, and 0 never reaches this line.
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504932L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String winnerSourceType, int winnerPrice) {
        final long startTime = System.currentTimeMillis();
        if(interstitialAd != null){
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) +getSource().getSourceType()+ StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+winnerSourceType+StringDecoder.decode(new byte[]{},new byte[]{})+winnerPrice);
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerSourceType);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504932L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        final long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504932L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        if(interstitialAd != null){
            applyVideoOption();
            interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504932L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        final long startTime = System.currentTimeMillis();
        JSONObject data = fetchAdvertisersJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504932L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return data;
    }

    // Walks the SDK's internal objects by reflection down to the ad's raw JSON data
    protected JSONObject fetchAdvertisersJson() throws Throwable{
        // The first hop reads a field declared two classes above interstitialAd's runtime class.
        // Each later hop reads from the class or superclass that declares the field, so a change
        // in the SDK's class layout breaks the chain at the first missing field.
        final long startTime = System.currentTimeMillis();
        Object unifiedInterstitialADDelegate = ReflectUtil.getFieldValue(interstitialAd,interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // Each hop dereferences the previous result with no null check, so a null at any level
        // ends the walk with an exception instead of a null result.
        Object unifiedInterstitialADDImpl = ReflectUtil.getFieldValue(unifiedInterstitialADDelegate,unifiedInterstitialADDelegate.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object innerAd = ReflectUtil.getFieldValue(unifiedInterstitialADDImpl,unifiedInterstitialADDImpl.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adHolder = ReflectUtil.getFieldValue(innerAd,innerAd.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adContent = ReflectUtil.getFieldValue(adHolder,adHolder.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adDataWrapper = ReflectUtil.getFieldValue(adContent,adContent.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adInfoHolder = ReflectUtil.getFieldValue(adDataWrapper,adDataWrapper.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // The final value is cast to JSONObject. A field of any other type throws
        // ClassCastException, and a null value is returned as null.
        JSONObject data = (JSONObject) ReflectUtil.getFieldValue(adInfoHolder,adInfoHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504932L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return data;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504932L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        final long startTime = System.currentTimeMillis();
        if(interstitialAd != null){
            interstitialAd.sendWinNotification(settlementPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504932L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
