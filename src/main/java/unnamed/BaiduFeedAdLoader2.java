/*
 * Loads one feed ad through BaiduNativeManager, wraps the first returned NativeResponse in a
 * BaiduNativeAd2 and renders it when shown. loadAfterInit sends the request, and its listener
 * either stores the response and reports onAdLoaded, or records a failure and calls loadNext. The
 * nativeResponse field is shared state: it supplies the bidding price, the win report sent from
 * doShow, the loss report in biddingECPMLoss and the field read in loadAdvertiserInfo. doShow and
 * biddingECPMLoss skip their reports while that field is null.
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

public class BaiduFeedAdLoader2 extends AbstractAdLoaderWithStats {

    private final BaiduNativeManager baiduNativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem placementConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPositionId) {
        super(context, adSource, placementConfigItem, adListener, adWorkerParams, adPositionId);
        // Reads the inherited positionId, so the manager can only be built after the super call
        // has run.
        baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        // A loss is reported to the SDK only when a response was received, since biddingFail is
        // called on that response.
        if (nativeResponse != null) {
            String winEcpm = getEcpmDescription();
            HashMap<String, Object> loserDataMap = buildLoaderParams(winner);
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loserDataMap.toString());
            // Hands the SDK this loader's ecpm description together with the parameter map built
            // from the winning loader.
            nativeResponse.biddingFail(winEcpm,loserDataMap);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            if (nativeAdData instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) nativeAdData).setContext(activity);
            }
            // Wraps the outer adListener so that, for bidding loaders, a show also reports a win
            // at the response's own ECPM level.
            nativeAdData.setAdListener(new AdShowListener(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(isBiddingProperty() && nativeResponse != null){
                        AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // adStyle is set and rendering runs even when nativeAdData is null.
        adStyle = 2;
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
    protected Object loadAdvertiserInfo() throws Throwable{
        // Reads a field of the stored response by reflection, and any failure propagates through
        // the declared Throwable.
        Object advertisingInfo = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return advertisingInfo;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildBaiduRequestParameters();
        RequestParameters requestParameters = builder.build();
        // The app sid is set before each loadFeedAd, so every request uses the value AdCore holds
        // at that moment.
        baiduNativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                String log = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + log);
                // A failure records its reason code and message in the stats, then loadNext hands
                // over to the next source.
                loadFailStat(log);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure and takes the same path as onNoAd. When
                // the list is not empty, only the first response is kept.
                if (responses == null || responses.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                } else {
                    nativeResponse = responses.get(0);
                }
                if (isBiddingProperty()){
                    // Parsing the response's ECPM level gives this source a numeric price that
                    // bidding can compare.
                    double curADSourceEcpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(curADSourceEcpmPrice);
                }
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                // onAdLoaded fires only after nativeAdData is assigned, so a show triggered from
                // that callback finds the ad data.
                if(adListener != null)
                    adListener.onAdLoaded();
            }

            @Override
            public void onNoAd(int reason, String message) {
                String log = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + log);
                loadFailStat(log);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                // The outcome of the video download is only logged and does not change the load
                // state.
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        });
    }
}
