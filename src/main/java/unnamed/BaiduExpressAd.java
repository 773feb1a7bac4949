/*
 * Wraps the Baidu express-ad SDK as a loader for the ad framework and reports each step of an ad's
 * life back to it. loadAfterInit asks BaiduNativeManager for ads. The callback keeps the first
 * response, records its bid price when bidding, attaches an interaction listener and renders it.
 * Only a successful render reports the ad as loaded. Every failure records a stat and calls
 * loadNext so the next source can try. The expressResponse field is set in that callback and read
 * later by doShow, biddingECPMLoss and loadAdvertiserInfo, so those depend on a load having
 * returned an ad first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAd extends AbstractAdLoaderWithStats {

    /**
     * Created once in the constructor and reused by every loadAfterInit call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, then the first ad of that list. It stays
     * set even if rendering that ad fails.
     */
    private ExpressResponse expressResponse;

    // Style type that is shown at three quarters of the screen width
    private static final int EXPRESS_STYLE_TYPE = 41;

    /**
     * positionId is read only after super returns, so the manager gets whatever value the base
     * constructor assigned.
     */
    public BaiduExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String entryAdType) {
        super(context, adSource, adPosItem, adListener, adWorkerParams, entryAdType);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Runs the base loss handling first. It tells the SDK about the loss only if an ad was loaded;
     * if no response was ever kept, nothing is sent.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (null != expressResponse) {
            String ecpmDesc = getEcpmDescription();
            HashMap bidingParams = buildLoaderParams(adLoader);
            AppLogger.logDebugChunked(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDesc + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidingParams.toString());
            // Reports the loss to the SDK with the ECPM description and the parameters built from
            // the winning adLoader, the same values logged just above.
            expressResponse.biddingFail(ecpmDesc, bidingParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows only when the response exists, the SDK says it is still available, and both the banner
     * container and the ad view are non-null. Both failure branches report code -100, so the code
     * alone does not tell them apart.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (null != expressResponse && expressResponse.isAdAvailable()) {
            View expressAdView = expressResponse.getExpressAdView();

            if(params.getBannerContainer()!=null&&expressAdView!=null) {
                ViewGroup.LayoutParams layoutParams = null;
                // For the three-quarter style the width is computed in integer pixels, multiplying
                // before dividing. A screen width of 1080 gives 3240 / 4 = 810, and 1081 gives
                // 3243 / 4 = 810 after truncation. Every other style fills the container's width.
                if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                expressResponse.bindInteractionActivity(activity);
                // ViewGroup.addView throws IllegalStateException if expressAdView already has a
                // parent, so the view must not already be attached elsewhere.
                params.getBannerContainer().addView(expressAdView, layoutParams);

            } else {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports FEED, whatever style the SDK returned.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Adds nothing to the base answer; the result is passed through unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Reads a field of expressResponse by reflection, so it depends on onNativeLoad having stored
     * a response. Any reflection failure propagates to the caller through the declared Throwable.
     */
    @Override
    protected Object loadAdvertiserInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads an internal field of the SDK response by reflection
        Object advertiserInfo = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserInfo;
    }

    /**
     * Builds the request with the shared Baidu parameter helper and starts the load. Results
     * arrive later through the listener, so this method returns before any outcome is known.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder request = buildBaiduRequestParameters();

        RequestParameters adRequest = request.build();
        // The app sid from the AdCore singleton is set on the manager before loadExpressAd, so the
        // request uses the sid current at load time.
        nativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());
        nativeManager.loadExpressAd(adRequest, new BaiduNativeManager.ExpressAdListener() {

            // Landing-page close is only logged; it changes no state and notifies no listener.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504733L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Formats the failure as code, separator and message, logs it, and records it as a
            // load failure. It then hands over to the next source with loadNext.
            @Override
            public void onNativeFail(int code, String msg) {
                long startTime = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);

                loadFailStat(errorMsg);

                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504733L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onNativeFail, so a no-fill and an SDK error lead to the same
            // fallback.
            @Override
            public void onNoAd(int code, String msg) {
                long startTime = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);

                loadFailStat(errorMsg);

                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504733L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download outcomes are only logged and do not affect load or show state.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504733L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Like the success case, a failed video download only logs; it does not fail the load.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504733L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A null or empty list is treated as a failed load with a fixed message, and loading
            // moves to the next source. Otherwise only the first ad is kept and any further ads in
            // the list are ignored.
            @Override
            public void onNativeLoad(List<ExpressResponse> ads) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (ads == null || ads.size() == 0) {
                    // 广告请求失败
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                } else {
                    // 广告请求成功
                    expressResponse = ads.get(0);

                    // The price is recorded only for bidding positions. parseEcpm turns the SDK's
                    // ECPM level into the double stored as this source's current price.
                    if (isBiddingProperty()) {
                        /**
                         * 获取渠道出价
                         */
                        double ecpm = parseEcpm(expressResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // The listener is attached before render(), so render() reports its outcome
                    // through the callbacks below.
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        // A click is forwarded to the framework only when an adListener was
                        // supplied.
                        @Override
                        public void onAdClick() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            if (null != adListener) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700295504733L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // A render failure counts as a load failure even though the SDK returned
                        // an ad, and loading falls through to the next source. expressResponse
                        // keeps pointing at the unrendered ad.
                        @Override
                        public void onAdRenderFail(View v, String msg, int code) {
                            long startTime = System.currentTimeMillis();
                            String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                            AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);

                            loadFailStat(errorMsg);

                            loadNext();

                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700295504733L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // The framework hears onAdLoaded here rather than in onNativeLoad, so
                        // "loaded" means a rendered view is ready for doShow.
                        @Override
                        public void onAdRenderSuccess(View v, float w, float h) {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + w + StringDecoder.decode(new byte[]{}, new byte[]{}) + h);
                            if (null != adListener) {
                                adListener.onAdLoaded();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700295504733L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Only logs; unlike onAdClick it does not call adListener.onAdClicked.
                        @Override
                        public void onAdUnionClick() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700295504733L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Exposure is reported as a show to the framework. It also reports a
                        // bidding win to the SDK, using the response's own ECPM level as the
                        // price.
                        @Override
                        public void onAdExposed() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            if (null != adListener) {
                                adListener.onAdShowed();
                            }

                            if (null != expressResponse) {
                                AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());

                                expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700295504733L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Starts rendering, which ends in either onAdRenderSuccess or onAdRenderFail
                    // on the listener set above.
                    expressResponse.render();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504733L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
