/*
 * Wraps a Baidu express interstitial ad as one ad source in the loader framework. loadAfterInit
 * creates the SDK ad object, configures it, attaches a listener and starts the load, and that
 * listener turns SDK events into framework calls. onNoAd and onAdFailed record failure stats and
 * pass control to the next source with loadNext. onVideoDownloadSuccess records the bidding price
 * and reports the ad as loaded, and exposure, click and close are forwarded to adListener. doShow,
 * biddingECPMLoss and loadAdvertiserInfo all work on the interstitialAd field, which exists only
 * after loadAfterInit has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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

/**
 * The base class takes care of the stats. This subclass supplies the Baidu ad object, its
 * callbacks, showing, bidding-loss reporting and advertiser lookup.
 */
public class ExpressInterstitialAdapter extends AbstractAdLoaderWithStats {

    /**
     * Stays null until loadAfterInit runs and is replaced on every later load. doShow and
     * biddingECPMLoss check it for null, but loadAdvertiserInfo does not.
     */
    private ExpressInterstitialAd interstitialAd;

    /**
     * Every argument goes to the base class unchanged. No SDK object is created here, so the ad
     * cannot be shown until loadAfterInit has run.
     */
    public ExpressInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, adSource, adPosItem, adListener, adWorkerParams, adId);
    }
    // ======== Overrides ===========

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The framework treats this loader as an INTERACTION source whatever its position config
        // says, because the value is fixed.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTimeMillis = System.currentTimeMillis();
        long endTime = currentTimeMillis;
        long timeOffset = endTime - startTime;
        if (timeOffset > 1700295504727L) {
            System.out.println(timeOffset + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM(){
        long startTime = System.currentTimeMillis();
        // The base class answer is returned unchanged, so eCPM support is decided by the base
        // class, not by the Baidu ad.
        boolean isSupportCalculateECPM90 = super.isSupportCalculateECPM();
        long currentTimeMillis = System.currentTimeMillis();
        long endTime = currentTimeMillis;
        long timeOffset = endTime - startTime;
        if (timeOffset > 1700295504727L) {
            System.out.println(timeOffset + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return isSupportCalculateECPM90;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Both checks are needed: the field is null if show comes before any load, and isReady
        // lets the SDK refuse. Either failure is reported through notifyShowFailed with code -100,
        // the same code that onADExposureFailed uses.
        if(interstitialAd != null&& interstitialAd.isReady()){
            interstitialAd.show(activity);
        }else{
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long currentTimeMillis = System.currentTimeMillis();
        long endTime = currentTimeMillis;
        long timeOffset = endTime - startTime;
        if (timeOffset > 1700295504727L) {
            System.out.println(timeOffset + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Built from the base class's application and positionId, so a reload throws away the
        // previous ad object and its listener.
        interstitialAd = new ExpressInterstitialAd(application, positionId);
        // The app SID comes from the AdCore singleton, not from this source's config, so every
        // Baidu position shares it.
        interstitialAd.setAppSid(AdCore.getInstance().getBaiduAppSid());
        // The listener is attached before load() is called further down, so callbacks from this
        // request have a receiver.
        interstitialAd.setLoadListener(new ExpressInterstitialListener(){

            @Override
            public void onADLoaded() {
                // Only logs. The framework learns that the ad has loaded in
                // onVideoDownloadSuccess, not here.
                long onADLoadedStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                long onADLoadedEndTime = System.currentTimeMillis();
                long onADLoadedResult = onADLoadedEndTime - onADLoadedStartTime;
                if (onADLoadedResult > 1700295504727L) {
                    System.out.println(onADLoadedResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            @Override
            public void onAdCacheSuccess() {
                // Only logs, and the framework is not notified.
                long onAdCacheSuccessStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long onAdCacheSuccessEndTime = System.currentTimeMillis();
                long onAdCacheSuccessResult = onAdCacheSuccessEndTime - onAdCacheSuccessStartTime;
                if (onAdCacheSuccessResult > 1700295504727L) {
                    System.out.println(onAdCacheSuccessResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            @Override
            public void onAdCacheFailed() {

                // Only logs: it calls neither loadFailStat nor loadNext, so a cache failure on its
                // own does not move the chain to the next source.
                long onAdCacheFailedStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long onAdCacheFailedEndTime = System.currentTimeMillis();
                long onAdCacheFailedResult = onAdCacheFailedEndTime - onAdCacheFailedStartTime;
                if (onAdCacheFailedResult > 1700295504727L) {
                    System.out.println(onAdCacheFailedResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            @Override
            public void onNoAd(int code, String s) {
                long onNoAdStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The failure is recorded against this source first, and then loadNext hands the
                // request to the next source in the chain.
                loadFailStat(code, s);
                loadNext();
                long onNoAdEndTime = System.currentTimeMillis();
                long onNoAdResult = onNoAdEndTime - onNoAdStartTime;
                if (onNoAdResult > 1700295504727L) {
                    System.out.println(onNoAdResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            @Override
            public void onADExposed() {
                long onADExposedStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // adListener may be null. Each forwarding callback checks it and drops the event
                // if it is missing.
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long onADExposedEndTime = System.currentTimeMillis();
                long onADExposedResult = onADExposedEndTime - onADExposedStartTime;
                if (onADExposedResult > 1700295504727L) {
                    System.out.println(onADExposedResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            @Override
            public void onADExposureFailed() {
                long onADExposureFailedStartTime = System.currentTimeMillis();
                // A failed exposure is reported as a show failure with code -100, matching the
                // not-ready path in doShow.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long onADExposureFailedEndTime = System.currentTimeMillis();
                long onADExposureFailedResult = onADExposureFailedEndTime - onADExposureFailedStartTime;
                if (onADExposureFailedResult > 1700295504727L) {
                    System.out.println(onADExposureFailedResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            @Override
            public void onAdClick() {
                long onAdClickStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long onAdClickEndTime = System.currentTimeMillis();
                long onAdClickResult = onAdClickEndTime - onAdClickStartTime;
                if (onAdClickResult > 1700295504727L) {
                    System.out.println(onAdClickResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            @Override
            public void onAdClose() {
                long onAdCloseStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long onAdCloseEndTime = System.currentTimeMillis();
                long onAdCloseResult = onAdCloseEndTime - onAdCloseStartTime;
                if (onAdCloseResult > 1700295504727L) {
                    System.out.println(onAdCloseResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            @Override
            public void onAdFailed(int code, String reason) {
                long onAdFailedStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Handled the same way as onNoAd: stats are recorded with the SDK's code and
                // reason, and then the chain moves on.
                loadFailStat(code, reason);
                loadNext();
                long onAdFailedEndTime = System.currentTimeMillis();
                long onAdFailedResult = onAdFailedEndTime - onAdFailedStartTime;
                if (onAdFailedResult > 1700295504727L) {
                    System.out.println(onAdFailedResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            @Override
            public void onLpClosed() {
                // Closing the landing page is only logged and is not forwarded to adListener.
                long onLpClosedStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long onLpClosedEndTime = System.currentTimeMillis();
                long onLpClosedResult = onLpClosedEndTime - onLpClosedStartTime;
                if (onLpClosedResult > 1700295504727L) {
                    System.out.println(onLpClosedResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long onVideoDownloadSuccessStartTime = System.currentTimeMillis();
                // Only bidding sources record a price. The SDK's eCPM level is parsed with
                // parseEcpm and stored before onAdLoaded fires, so a listener reacting to the load
                // can already read the price.
                if(isBiddingProperty()) {
                    double ecp = parseEcpm(interstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecp);
                }
                // With no listener, the eCPM is still stored but the loaded event is neither
                // logged nor delivered.
                if(adListener != null){
                    AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    adListener.onAdLoaded();
                }
                long onVideoDownloadSuccessEndTime = System.currentTimeMillis();
                long onVideoDownloadSuccessResult = onVideoDownloadSuccessEndTime - onVideoDownloadSuccessStartTime;
                if (onVideoDownloadSuccessResult > 1700295504727L) {
                    System.out.println(onVideoDownloadSuccessResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long onVideoDownloadFailedStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long onVideoDownloadFailedEndTime = System.currentTimeMillis();
                long onVideoDownloadFailedResult = onVideoDownloadFailedEndTime - onVideoDownloadFailedStartTime;
                if (onVideoDownloadFailedResult > 1700295504727L) {
                    System.out.println(onVideoDownloadFailedResult + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // The request parameters come from the base class's Baidu builder and must be set before
        // load() for this request to use them.
        interstitialAd.setRequestParameters(buildBaiduRequestParameters().build());
        interstitialAd.load();
        long endTime = System.currentTimeMillis();
        long timeOffset = endTime - startTime;
        if (timeOffset > 1700295504727L) {
            System.out.println(timeOffset + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Called when another loader wins the bid. The SDK is told about the loss only if an ad object
     * was created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        // The base class does its own loss handling before the SDK is informed.
        super.biddingECPMLoss(winner);
        if(interstitialAd != null)
        {
            // The same eCPM description and winner parameter map are both logged and passed to
            // biddingFail, so the log shows exactly what the SDK received.
            String ecpmToCompete = getEcpmDescription();
            HashMap maps = buildLoaderParams(winner);
            // The chunked logger is used because the line adds the whole map's toString, which can
            // be long.
            AppLogger.logDebugChunked(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId+StringDecoder.decode(new byte[]{},new byte[]{}) + ecpmToCompete +StringDecoder.decode(new byte[]{},new byte[]{}) + maps.toString());
            interstitialAd.biddingFail(ecpmToCompete, maps);
        }
        long currentTimeMillis = System.currentTimeMillis();
        long endTime = currentTimeMillis;
        long timeOffset = endTime - startTime;
        if (timeOffset > 1700295504727L) {
            System.out.println(timeOffset + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected Object loadAdvertiserInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reflection reads a field of the SDK ad object and then a field of that value, with both
        // field names supplied by StringDecoder. interstitialAd is not null-checked, and errors
        // are not caught here: the method declares Throwable, so its caller handles them.
        ReflectUtils object1= ReflectUtils.reflect(interstitialAd).field(StringDecoder.decode(new byte[]{},new byte[]{}));
        ReflectUtils object2= ReflectUtils.reflect((Object) object1.get()).field(StringDecoder.decode(new byte[]{},new byte[]{}));
        Object result = object2.get();
        long endTime = System.currentTimeMillis();
        long timeOffset = endTime - startTime;
        if (timeOffset > 1700295504727L) {
            System.out.println(timeOffset + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
