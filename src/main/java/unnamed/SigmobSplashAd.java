/*
 * Loads a splash ad through WindSplashAD and relays its load, show, click and close callbacks to
 * the shared adListener. loadSplashAd must run first and build splashAd, which doShow then renders
 * into the worker's banner container. A failed load passes control on through loadNext instead of
 * notifying the listener. destroy releases the ad and clears the field, so a later doShow reports
 * a failure instead of showing.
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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SigmobSplashAd extends SigmobBiddingLoader {
    private WindSplashAD splashAd;

    public SigmobSplashAd(Context ctx, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String logTag) {
        super(ctx, adInfo, positionConfig, adListener,  params,logTag);
    }

    @Override
    protected void loadSplashAd() {

        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);//创建开屏请求数据
        splashAdRequest.setDisableAutoHideAd(false);
        // Integer division truncates: a bestWaiting of 3500 gives 3, and anything under 1000 gives
        // 0.
        splashAdRequest.setFetchDelay((int) (bestWaiting / 1000L));
        splashAd = new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onSplashAdLoadFail(WindAdError error, String s) {
                // Joins the error code and the error's text when an error object is present, and
                // uses a fixed fallback text otherwise.
                final String errorMessage = (error!= null ? error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // Moves on to the next source first, then records the failure with the message
                // built above.
                loadNext();
                loadFailStat(errorMessage);
            }

            @Override
            public void onSplashAdShow(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
            }

            @Override
            public void onSplashAdClick(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing the splash ad is reported as a finished reward before the close
                    // itself, so listeners see both events in that order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSplashAdSkip(String s) {

            }
        });
        // Uses the bidding token only in bidding mode and only when it is non-empty; otherwise it
        // makes a plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            // 竞价请求
            splashAd.loadAd(biddingToken);
        } else {
            splashAd.loadAd();
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check lets destroy run before any load or more than once.
        if(splashAd != null){
            splashAd.destroy();
        }
        splashAd = null;
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows only a loaded ad that is still ready; otherwise it reports the failure with code
        // -1.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(params.getBannerContainer());
        } else {
            callbackShowFailed(-1, "ad not ready");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
