/*
 * Adapts a GDT RewardVideoAD to the ad loader framework. loadAd builds a listener, creates the SDK
 * ad through createRewardVideoAd and starts the load. The SDK then drives the listener callbacks,
 * which pass load, show, click, reward, video-finish and close events to adListener and record
 * statistics in mStatisticsAdBean. The loaded flag, set in onADLoad, decides whether a later
 * onError counts as a failed show or as a failed load that moves on through loadNext. doShow needs
 * a created ad: it sets showing and starts a monitor keyed by monitorId, and onADShow or onError
 * stops that monitor. Bidding outcomes go back to the SDK through reportBiddingWin and
 * reportBiddingLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoAdapter extends GdtRewardVideoLoader {

    /**
     * The SDK ad instance, which stays null until loadAd runs; the bidding, show and shown-state
     * methods check for null before using it.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set only on the first onADLoad, so later load callbacks return early. onError reads it to
     * tell a show failure from a load failure.
     */
    private boolean loaded = false;
    /**
     * Set when doShow starts playback and never cleared in this class, so a second doShow call is
     * ignored and isShown reports true from then on.
     */
    private boolean showing = false;
    /**
     * Key for the AdActionControl monitor. The constructor builds it from a decoded prefix, the
     * position type and this object's hashCode, so two adapters for the same position type
     * normally get different keys.
     */
    private String monitorId;
    /**
     * Four decoded entries, passed to startMonitor together with monitorId when a show begins.
     */
    private ArrayList<String> monitorList;

    public GdtRewardVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams extras, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, extras, sceneAdId);
        monitorId = StringDecoder.decode(new byte[]{},new byte[]{}) + positionConfigItem.getAdPositionType()+hashCode();
        monitorList = new ArrayList<>();
        monitorList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        monitorList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        monitorList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        monitorList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected void loadAd() {
    	long startTime = System.currentTimeMillis();
       RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
            	long startTime = System.currentTimeMillis();
                AppLogger.logDebugChunked(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    // Records whether AdActionControl judges this click a repeat, before the
                    // listener is told of the click.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            	long endTime = System.currentTimeMillis();
            	if(endTime - startTime > 1700295504929L){
            		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            	}
            }

            @Override
            public void onADClose() {
            	long startTime = System.currentTimeMillis();
                AppLogger.logDebugChunked(AD_LOG_TAG, GdtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    // A close is reported as reward finish first and then as ad closed, so
                    // listeners always see the finish before the close. The repeat-click flag is
                    // refreshed in between.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
            	long endTime = System.currentTimeMillis();
            	if(endTime - startTime > 1700295504929L){
            		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            	}
            }

            @Override
            public void onADExpose() {
            	long startTime = System.currentTimeMillis();
                AppLogger.logDebugChunked(AD_LOG_TAG, GdtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
            	long endTime = System.currentTimeMillis();
            	if(endTime - startTime > 1700295504929L){
            		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            	}
            }

            @Override
            public void onADLoad() {
            	long startTime = System.currentTimeMillis();
                AppLogger.logDebugChunked(AD_LOG_TAG, GdtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // The SDK may report a load more than once. Only the first call prices the ad and
                // notifies the listener, so onAdLoaded fires at most once per adapter.
                if(loaded) {
                	long endTime = System.currentTimeMillis();
                	if(endTime - startTime > 1700295504929L){
                		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                	}
                    return;
                }
                loaded = true;
                // The eCPM and its level come from the loaded ad so the framework can compare
                // prices, and the placement request id comes from the SDK extra info for the
                // statistics bean.
                setEcpmPrice(rewardVideoAd.getECPM() , rewardVideoAd.getECPMLevel());
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());
                // The shared loader state is marked successful before the listener hears of the
                // load.
                loadSucceed = true;
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            	long endTime = System.currentTimeMillis();
            	if(endTime - startTime > 1700295504929L){
            		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            	}
            }

            @Override
            public void onADShow() {
            	long startTime = System.currentTimeMillis();
                AppLogger.logDebugChunked(AD_LOG_TAG, GdtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // The monitor that doShow started is stopped here. Its boolean result is stored as
                // whether the ad showed with its view.
                boolean monitor = AdActionControl.getInstance().stopMonitor(monitorId);
                mStatisticsAdBean.setIsShowWithView(monitor);
                // The placement request id saved during onADLoad is stored under a decoded key.
                // The returned flag is recorded as whether the resource repeats.
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{},new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            	long endTime = System.currentTimeMillis();
            	if(endTime - startTime > 1700295504929L){
            		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            	}
            }

            @Override
            public void onError(AdError adError) {
            	long startTime = System.currentTimeMillis();
                // Defaults of 500 and an empty message apply when the SDK passes a null error. A
                // null error is only logged and reaches neither branch below, so no failure is
                // reported for it.
                int errorCode = 500;
                String errorMsg  = "";
                if(adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                AppLogger.logDebugChunked(AD_LOG_TAG, GdtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + (adError != null? adError.getErrorMsg():""));
                if (adError != null) {
                    // After a load, an error means the show failed: the monitor is stopped, the
                    // failure is recorded and the listener is told with the code and message.
                    // Before a load, a bid report with an empty first argument is sent, the load
                    // failure is recorded and loadNext hands over to the next source.
                    if (loaded) {
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                        notifyAdShowFailed(errorCode, errorMsg);
                    } else {
                        sendBidReport("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }

                }
            	long endTime = System.currentTimeMillis();
            	if(endTime - startTime > 1700295504929L){
            		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            	}
            }

            @Override
            public void onReward(Map<String, Object> map) {
            	long startTime = System.currentTimeMillis();
                AppLogger.logDebugChunked(AD_LOG_TAG, GdtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                // The transaction id is read from the reward map by a decoded key and only logged.
                // map.get is called directly, so a null map would throw here.
                Object transId = map.get(StringDecoder.decode(new byte[]{},new byte[]{}));
                AppLogger.logDebugChunked(AD_LOG_TAG, GdtRewardVideoAdapter.this.toString() + transId);
                if(adListener != null){
                    // The listener learns of the granted reward separately from onVideoFinish and
                    // onRewardFinish, which come from the video-complete and close callbacks.
                    adListener.onStimulateSuccess();
                }
            	long endTime = System.currentTimeMillis();
            	if(endTime - startTime > 1700295504929L){
            		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            	}
            }

            @Override
            public void onVideoCached() {
            	long startTime = System.currentTimeMillis();
                AppLogger.logDebugChunked(AD_LOG_TAG, GdtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
            	long endTime = System.currentTimeMillis();
            	if(endTime - startTime > 1700295504929L){
            		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            	}
            }

            @Override
            public void onVideoComplete() {

            	long startTime = System.currentTimeMillis();
                AppLogger.logDebugChunked(AD_LOG_TAG, GdtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    // Video completion is its own event: it can arrive before the close that
                    // triggers onRewardFinish.
                    adListener.onVideoFinish();
                }
            	long endTime = System.currentTimeMillis();
            	if(endTime - startTime > 1700295504929L){
            		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            	}
            }
        };
        // The listener is built first because it is passed in when the ad is created, together
        // with the application, positionId and bidToken. loadAD then starts the request, and its
        // results arrive only through the callbacks above.
        rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoADListener, bidToken);
        rewardVideoAd.loadAD();
    	long endTime = System.currentTimeMillis();
    	if(endTime - startTime > 1700295504929L){
    		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
    	}
    }

    @Override
    protected void reportBiddingLoss(String lossReason, int lossType) {
    	long startTime = System.currentTimeMillis();
        // A loss can only be sent for a created ad, so a call before loadAd is skipped without
        // notice.
        if(rewardVideoAd != null) {
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{},new byte[]{}) + lossType);
            rewardVideoAd.sendLossNotification(lossType, 1, lossReason);
        }
    	long endTime = System.currentTimeMillis();
    	if(endTime - startTime > 1700295504929L){
    		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
    	}
    }

    @Override
    protected void doShow(final Activity activity) {
    	long startTime = System.currentTimeMillis();
        // A show already in progress returns after a warning, so this adapter never calls showAD
        // twice.
        if (showing) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
        	long endTime = System.currentTimeMillis();
        	if(endTime - startTime > 1700295504929L){
        		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        	}
        	return;
        }
        if (rewardVideoAd != null) {
            // An ad that the SDK already reports as shown is not played again. Only a warning is
            // logged, and showing stays false.
            if(!rewardVideoAd.hasShown()) {
                showing = true;
                // The monitor starts before showAD so that onADShow, or onError after a load, can
                // stop it.
                AdActionControl.getInstance().startMonitor(monitorId, monitorList);
                rewardVideoAd.showAD();
            } else {
                AppLogger.logWarn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    	long endTime = System.currentTimeMillis();
    	if(endTime - startTime > 1700295504929L){
    		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
    	}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
    	long startTime = System.currentTimeMillis();
    	JSONObject advertisersJson = getAdvertisersJson();
    	long endTime = System.currentTimeMillis();
    	if(endTime - startTime > 1700295504929L){
    		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
    	}
        return advertisersJson;
    }

    // Walks the SDK's internal objects by reflection down to the advertiser info JSON
    protected JSONObject getAdvertisersJson() throws Throwable {
        long t1 = System.currentTimeMillis();
        // The chain starts at a field declared two superclasses above the ad's runtime class. It
        // then follows one field on each intermediate object's own class and reads the last field
        // from the third object's superclass. Each hop depends on the SDK's internal layout: a
        // null rewardVideoAd or a null intermediate object throws NullPointerException at
        // getClass, and a non-JSON final value throws ClassCastException.
        Object m1 = ReflectUtil.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object m2 = ReflectUtil.getFieldValue(m1, m1.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object m3 = ReflectUtil.getFieldValue(m2, m2.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject advInfo = (JSONObject) ReflectUtil.getFieldValue(m3, m3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        long t2 = System.currentTimeMillis();
        if((t2-t1) > 1700295504929L){
            System.out.println((t2-t1) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return advInfo;
    }

    @Override
    public boolean isShown() {
    	long startTime = System.currentTimeMillis();
    	// True once doShow has begun playback, or when the SDK itself reports the ad as shown. For
    	// example, showing false with hasShown true still returns true.
    	boolean isShow =  showing ||(rewardVideoAd != null && rewardVideoAd.hasShown());
    	long endTime = System.currentTimeMillis();
    	if(endTime - startTime > 1700295504929L){
    		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
    	}
    	return isShow;
    }

    @Override
    public boolean isSupportCache() {
    	long startTime = System.currentTimeMillis();
    	long endTime = System.currentTimeMillis();
    	if(endTime - startTime > 1700295504929L){
    		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
    	}
    	// Answers true unconditionally, with no dependence on the ad's state.
    	return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
    	long startTime = System.currentTimeMillis();
    	long endTime = System.currentTimeMillis();
    	if(endTime - startTime > 1700295504929L){
    		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
    	}
    	// Answers true unconditionally; the price itself is supplied by setEcpmPrice in onADLoad.
    	return true;
    }

    @Override
    protected boolean isVideo() {
    	long startTime = System.currentTimeMillis();
    	long endTime = System.currentTimeMillis();
    	if(endTime - startTime > 1700295504929L){
    		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
    	}
    	// Answers true unconditionally, marking this source as video for the base loader.
    	return true;
    }

    @Override
    protected void reportBiddingWin() {
    	long startTime = System.currentTimeMillis();
        if(rewardVideoAd != null) {
            // Sends settlementPrice from the loader state as the winning price. The notification
            // is skipped if loadAd has not yet created the ad.
            rewardVideoAd.sendWinNotification(settlementPrice); 
        }
    	long endTime = System.currentTimeMillis();
    	if(endTime - startTime > 1700295504929L){
    		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
    	}
    }
}
