/*
 * Loads a Baidu native feed ad for one position and fits it into the shared ad-loader flow.
 * loadAfterInit sends the request through the manager built in the constructor. A non-empty result
 * keeps the first response, stores its eCPM as the bid price when the slot is bidding, wraps the
 * response as native ad data and signals onAdLoaded. An empty result or an error logs, records a
 * failure stat and calls loadNext. doShow later gives the wrapper the showing activity and reports
 * a bidding win on display, while biddingECPMLoss reports a loss; neither report is sent until a
 * response has been stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
import java.util.List;

/**
 * 百度信息流（原生广告）
 */
public class BaiduFeedAdLoader5 extends AbstractAdLoaderWithStats {

    /**
     * Set only by a non-empty load callback and null before that, so the bidding reports and the
     * advertiser lookup depend on a finished load.
     */
    private NativeResponse nativeResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAdLoader5(Context context, AdSource poolItem, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, poolItem, positionConfigItem, adListener, params, positionId);
        // Built from the inherited positionId, so the manager stays bound to this loader's slot.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Skipped when nothing has loaded, because the SDK loss report is made on the response
        // object.
        if (nativeResponse != null) {
           String ecpm = getEcpmDescription();
            // Parameters describing the competing loader passed in are sent with the loss report.
            HashMap LoaderParams = buildLoaderParams(adLoader);
            AppLogger.logDebugChunked(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{})+LoaderParams.toString());
            nativeResponse.biddingFail(ecpm,LoaderParams);
        }
    }

    @Override
    protected void doShow(Activity activity) {

        if (nativeAdData != null) {
            // Only the Baidu wrapper takes the activity; other ad data types keep the context they
            // already have.
            if (nativeAdData instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) nativeAdData).setContext(activity);
            }

            // The wrapper listener passes show events on to the caller's listener through
            // super.onAdShowed before the win is reported.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingProperty()) {
                        if (nativeResponse != null) {
                            AppLogger.logDebugChunked(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader5.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader5.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // The win is reported at the response's own eCPM level, the same value
                            // that was parsed into the source price at load time.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }

        // Rendering comes after the listener is attached, so the show callback is in place before
        // the ad is displayed.
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }



    @Override
    protected Object loadAdvertiserInfo() throws Throwable {
        // The reflective field read can throw, and the throws clause passes that on to the caller.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildBaiduRequestParameters().build();
        // The app id is taken from the shared AdCore instance and set before the request is sent.
        nativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> adList) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list is treated as a failure, so the next source is tried rather
                // than waiting.
                if (adList == null || adList.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }

                // Only the first response is kept; any others in the list are ignored.
                nativeResponse = adList.get(0);

                if (isBiddingProperty()) {
                    // The eCPM level arrives as a string and is turned into a number that becomes
                    // this source's bid price.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The wrapper is created before onAdLoaded fires, so doShow finds the data once
                // the listener reacts.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                String errorInfo = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                // Same path as an empty list: the error text is recorded, then control moves on to
                // the next source.
                loadFailStat(errorInfo);
                loadNext();
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                String errorInfo = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                loadFailStat(errorInfo);
                // A no-fill result is handled exactly like a load error.
                loadNext();
            }

            @Override
            public void onLpClosed() {

            }

        });
    }
}
