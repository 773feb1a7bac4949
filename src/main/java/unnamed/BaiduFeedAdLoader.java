/*
 * Loads one feed ad through the Baidu native SDK for this ad framework, reports the bidding result
 * back to that SDK, and shows the ad in a banner container. loadAfterInit sends a request sized to
 * the screen width. The onNativeLoad callback keeps the first response in nativeResponse, wraps it
 * as nativeAdData and tells adListener the ad has loaded. Every failure callback records a failure
 * stat and calls loadNext. doShow needs a finished load; when the ad shows, it reports a bidding
 * win. biddingECPMLoss reports a loss when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduFeedAdLoader extends AbstractAdLoaderWithStats {

    /**
     * Built once in the constructor for this loader's positionId, then used for the one feed
     * request made in loadAfterInit.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Assigned only in onNativeLoad, so it stays null until a load succeeds; the loss, show and
     * advertiser-info paths all read this shared value.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource source,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams params, String tag) {
        super(context, source, positionConfigItem, adListener, params, tag);
        // positionId is inherited and is read only after the superclass constructor has run.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    /**
     * 向百度上报竞价失败
     *
     * @param winAdLoader 竞价获胜的广告加载器
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long startTime = System.currentTimeMillis();
        // The superclass loss handling runs first and runs in every case; the SDK report below is
        // extra.
        super.biddingECPMLoss(winAdLoader);
        // Nothing is sent to the SDK when no ad has loaded.
        if (nativeResponse != null) {
            // The win's eCPM description and the parameters built from the winning loader are
            // passed together to biddingFail.
            String winEcpmDescription = getEcpmDescription();
            HashMap loadParams = buildLoaderParams(winAdLoader);
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpmDescription + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadParams.toString());
            nativeResponse.biddingFail(winEcpmDescription, loadParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504734L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示广告
     */
    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing needs params that carry a banner container; without one, the show is counted as
        // a load failure and the next source is tried.
        if (params != null && params.getBannerContainer() != null) {
            if (nativeAdData != null) {
                // The Baidu wrapper gets the showing Activity as its context, in place of the
                // Context it was built with at load time.
                if (nativeAdData instanceof BaiduNativeAd) {
                    ((BaiduNativeAd) nativeAdData).setContext(activity);
                }
                nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long startTime = System.currentTimeMillis();
                        super.onAdShowed();
                        // A bidding win is reported at the moment of impression, not at load, and
                        // only when this loader takes part in bidding. The price sent is the
                        // response's own eCPM level.
                        if (BaiduFeedAdLoader.this.isBiddingProperty() && nativeResponse != null) {
                            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1700295504734L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
            // The native view is rendered once a container exists, even when no ad data was set.
            renderNativeView();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This failure path does the same as the SDK failure callbacks: it logs, records a stat
        // and falls through to loadNext.
        String error = StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLogger.logError(AD_LOG_TAG, error);
        loadFailStat(error);
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504734L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This loader always reports itself as a feed source.
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504734L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Defers to the superclass with no Baidu-specific rule.
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504734L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // Always true, which matches the video material preload done on load.
        boolean video = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504734L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    @Override
    protected Object loadAdvertiserInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The key names a non-public field on the response object; the read returns whatever that
        // field holds.
        final String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Reads a private field of the Baidu response by reflection
        Object fieldValue = ReflectUtils.reflect(nativeResponse).field(key).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504734L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fieldValue;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Height is width divided by 16/9, then truncated; for example, a width of 1080 gives
        // 607.5, which becomes 607.
        int width = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildBaiduRequestParameters()
                .setWidth(width).setHeight((int) (width / (16f / 9f))).build();
        // The app SID comes from the AdCore singleton and is set just before each load.
        nativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504734L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long startTime = System.currentTimeMillis();
                // The error text joins the numeric reason and the SDK message, and is used for
                // both the log and the failure stat.
                String error = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504734L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. When there are several responses, only
                // the first is used and the rest are dropped.
                if (nativeResponses != null && nativeResponses.size() != 0) {
                    nativeResponse = nativeResponses.get(0);
                    if (isBiddingProperty()) {
                        // When bidding, the eCPM level string is parsed into a number and kept as
                        // this source's current price for comparison with other sources.
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // The wrapper gets the load-time context; doShow swaps in the Activity later.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();

                    // A loader may have no listener, so the loaded event is sent only when one
                    // exists.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty result takes the same failure path as the SDK error callbacks.
                    String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(error);
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504734L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                long startTime = System.currentTimeMillis();
                String error = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504734L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504734L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504734L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504734L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
