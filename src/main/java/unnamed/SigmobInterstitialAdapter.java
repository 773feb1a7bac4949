/*
 * Bridges the Sigmob interstitial SDK into the ad framework. loadAd builds a request for
 * positionId, attaches an anonymous WindInterstitialAdListener and starts either a plain load or a
 * bid-token load. The listener turns SDK events into IAdListener calls, calls loadNext when a load
 * fails, and records load and show failure statistics. doShow later plays the ad only once the SDK
 * reports it ready, reusing the stored listener. The two fields are the state shared by loadAd,
 * doShow and destroy, so loadAd must run before doShow can show anything.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class SigmobInterstitialAdapter extends SigmobBiddingLoader {

    /**
     * A new instance is created on each loadAd call, and doShow and destroy act on the latest one.
     * Both methods null-check it for the case where no load has run yet.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept in a field so doShow can attach the same callbacks again before showing. destroy sets
     * it to null.
     */
    private WindInterstitialAdListener interstitialAdListener;

    public SigmobInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adId){
        super(ctx, adSource, positionConfigItem, adListener, params, adId);
    }

    /**
     * Each call replaces both fields, so a repeated load drops the earlier ad object and its
     * listener without destroying them here.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request carries the configured positionId and a user id from
        // makeRewardCallbackUserid. The third argument, the extra options, is left null.
        WindInterstitialAdRequest windInterstitialAdRequest = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);
        interstitialAdListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each forwarding call is null-guarded. A missing adListener only suppresses the
                // notification, and the SDK callback still returns normally.
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504859L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Preload outcomes are only logged and never reach adListener. The framework's load
            // result comes solely from onInterstitialAdLoadSuccess and onInterstitialAdLoadError.
            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504859L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504859L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                // loadNext runs before the message is built and before loadFailStat records it, so
                // fallback to the next ad source starts first.
                loadNext();
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                // With a null error the message keeps its default value. Otherwise it is the error
                // code, a separator and the error's toString text.
                if (windAdError != null) {
                    str = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                loadFailStat(str);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504859L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504859L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A playback failure uses the same message format as a load error but goes to
            // showFailStat. It neither calls loadNext nor notifies adListener.
            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    str = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                showFailStat(str);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504859L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The end of playback maps to onVideoFinish, which is a separate event from the close
            // below.
            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504859L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504859L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing reports onRewardFinish before onAdClosed, so listeners see the reward as
            // finished by the time the ad closes, even though this is an interstitial.
            @Override
            public void onInterstitialAdClosed(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504859L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        interstitialAd = new WindInterstitialAd(windInterstitialAdRequest);
        interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
        // In bidding mode the bid response is handed to the SDK when present
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)){
            interstitialAd.loadAd(biddingToken);
        } else {
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504859L){
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent's teardown runs first, then the SDK ad is destroyed and the listener is dropped.
     * The interstitialAd field keeps its reference.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
        interstitialAdListener = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504859L){
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows only when an ad object exists and the SDK reports it ready. Otherwise, or if the SDK
     * throws, callbackShowFailed reports code -1 with either a fixed message or the exception's
     * message, which may be null.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (interstitialAd != null && interstitialAd.isReady()) {
                // The stored listener is set again just before show, so playback events reach the
                // callbacks created in loadAd.
                interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                // An empty map is passed as the show options.
                interstitialAd.show(new HashMap<String, String>());
            } else {
                callbackShowFailed(-1, "ad not ready");
            }
        } catch (Exception e){
            callbackShowFailed(-1, e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504859L){
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This source is reported as FULL_VIDEO rather than as an interstitial type, which matches
     * isVideo returning true.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504859L){
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Always returns true, so the framework treats this source as video content.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504859L){
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
