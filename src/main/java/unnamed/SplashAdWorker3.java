/*
 * Loads a splash ad through the SDK's SplashAD class and passes its callbacks on to the shared
 * IAdListener. loadAd builds the callback listener, creates the SplashAD (with the bid token when
 * one is set) and only fetches it; display happens later, when doShow places the ad into the
 * banner container taken from params. onADLoaded stores the eCPM and sets adLoaded, and onNoAD
 * reads that flag to decide whether an error is a show failure or a load failure that triggers
 * loadNext. Bidding results go back to the SDK as win or loss notifications, and advertiser info
 * is read by reflection from the SDK's inner fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通开屏广告加载类
 */

public class SplashAdWorker3 extends GdtRewardVideoLoader {

    /**
     * Created in loadAd and null before it; the two bidding report methods check it for null
     * before calling the SDK.
     */
    private SplashAD splashAd;
    /**
     * Set only in onADLoaded; onNoAD reads it to tell an error that arrives after a successful
     * fetch from one that arrives before any ad was loaded.
     */
    private boolean adLoaded = false;
    /**
     * Makes onVideoFinish fire at most once, because onADTick is called many times during one
     * display; nothing in this class resets it.
     */
    private boolean videoFinished = false;

    public SplashAdWorker3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Each callback checks adListener for null, so the worker still loads and shows without a
        // listener and just sends no events.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1700295504931L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // A dismissed splash is reported as a close; the only finish-style event sent
                    // besides this comes from the tick handler below.
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1700295504931L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                // Exposure is only logged; the listener's show event comes from onADPresent
                // instead.
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1700295504931L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long l) {
                long startTime = System.currentTimeMillis();
                // Price and level are stored before onAdLoaded is sent, so any logic the listener
                // runs on load already sees this ad's eCPM.
                setEcpmPrice(splashAd.getECPM(),splashAd.getECPMLevel());
                adLoaded = true;
                // The request id is taken from the SDK's extra info for the loaded ad.
                applyPlacementRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1700295504931L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1700295504931L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADTick(long l) {
                long startTime = System.currentTimeMillis();
                // The tick value is compared against 900, and the first tick at or below it counts
                // as the end of the video. Example: ticks of 3000, 2000, 1000 and 800 send
                // onVideoFinish once, at 800, and a later 0 is ignored because videoFinished is
                // already true.
                if (l <= 900) {
                    if (adListener != null && !videoFinished) {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + l);
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1700295504931L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Defaults of 500 and an empty message are used when the SDK passes a null error,
                // so the log and stats still get a code.
                int code = 500;
                String msg = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                // Cleared on both paths below, whether the failure comes before or after loading.
                loadSucceed = false;
                // After a successful fetch the error belongs to the display, so it is reported as
                // a show failure and loading does not move on.
                if (adLoaded) {
                    notifyAdShowFailed(code, msg);
                    //show失败上传
                    showFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                } else {
                    // Before any ad loaded, the bid is reported with an empty winner and a zero
                    // price, then the load failure is recorded.
                    sendBidReport("", 0, 3);
                    loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                    // Only this pre-load branch calls loadNext; the show-failure branch ends with
                    // its stat.
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1700295504931L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        // Both constructors get the same listener and the same 5000 value; the only difference is
        // whether the bid token is passed.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, bidToken);
        }
        // Fetches without displaying, so the ad can be held and shown later by doShow, which fits
        // isSupportCache returning true.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1700295504931L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    private void showInBannerContainer(Activity act) {
        long startTime = System.currentTimeMillis();
        // params and its banner container are both checked before the container is used in the
        // next lines.
        boolean bannerLegal = params != null && params.getBannerContainer() != null;
        boolean activityOk = act != null && !act.isFinishing();
        // Display needs the container attached to a window and an activity that is present and not
        // finishing; if any check fails, the show-failure path runs instead.
        boolean show = bannerLegal && params.getBannerContainer().isAttachedToWindow() && activityOk;
        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + show);
        if (show) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            AppLogger.logError(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            // Uses -500 here, which differs from the 500 default that onNoAD uses for a null SDK
            // error.
            notifyAdShowFailed(-500, StringDecoder.decode(new byte[]{},new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1700295504931L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        // All display work is in showInBannerContainer; the activity is only used there for the
        // finishing check.
        showInBannerContainer(act);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1700295504931L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            // Sends the settlementPrice field to the SDK as the winning price.
            splashAd.sendWinNotification(settlementPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1700295504931L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String win, int highPrice) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + win + StringDecoder.decode(new byte[]{},new byte[]{}) + highPrice);
            // The higher price and the winner string from the caller are passed to the SDK along
            // with a fixed 1.
            splashAd.sendLossNotification(highPrice, 1, win);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1700295504931L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any Throwable from the reflective walk reaches the caller unchanged, since this method
        // declares throws Throwable.
        JSONObject info = readAdInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1700295504931L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return info;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1700295504931L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns true with no condition, since the price comes from the SDK's getECPM in
        // onADLoaded.
        return true;
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1700295504931L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns true with no condition; the cache relies on loadAd calling only fetchAdOnly.
        return true;
    }

    // Walks the SDK's internal fields by reflection down to the advertiser info JSON
    protected JSONObject readAdInfoJson() throws Throwable {
        // The walk starts at the field declared two superclasses above SplashAD's runtime class.
        // Each next step reads a field from the previous object's own class, and the last step
        // reads from adObject's superclass. A null at any step throws here and ends the walk.
        long startTime = System.currentTimeMillis();
        Object splashAdAd;
        splashAdAd = ReflectUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass()
                .getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object innerAd = ReflectUtil.getFieldValue(splashAdAd, splashAdAd.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adAd;
        adAd = ReflectUtil.getFieldValue(innerAd, innerAd.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object msgAd;
        msgAd = ReflectUtil.getFieldValue(adAd, adAd.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object ncaAd;
        ncaAd = ReflectUtil.getFieldValue(msgAd, msgAd.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adObject;
        adObject = ReflectUtil.getFieldValue(ncaAd, ncaAd.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // The last field value is cast to JSONObject, so any other type throws ClassCastException
        // to the caller.
        JSONObject json = (JSONObject) ReflectUtil.getFieldValue(adObject, adObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1700295504931L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return json;
    }
}
