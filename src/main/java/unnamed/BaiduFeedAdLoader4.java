/*
 * Loads one Baidu native feed ad through BaiduNativeManager and fits it into the shared ad-loader
 * flow. The constructor creates the manager for positionId. loadAfterInit requests ads, and its
 * callback keeps the first NativeResponse, records its eCPM when bidding, wraps it as nativeAdData
 * and notifies adListener. doShow later attaches a show listener and renders, reporting a bidding
 * win once the ad shows, while biddingECPMLoss reports a loss. A failure or empty result records a
 * failure stat and moves on with loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduFeedAdLoader4 extends AbstractAdLoaderWithStats{

    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response from the latest load and stays null until onNativeLoad succeeds, so
     * both bidding reports are skipped when no ad arrived.
     */
    private NativeResponse nativeResponse;
    public BaiduFeedAdLoader4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams params, String srcAdId) {
        super(context, adSource, positionConfigItem, adWorkerListener, params, srcAdId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {


        // The parent's loss handling runs first, whether or not a response exists.
        super.biddingECPMLoss(adLoader);

        if(nativeResponse != null){
            String ecpm = getEcpmDescription();
            HashMap loserMap = buildLoaderParams(adLoader);
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+ StringDecoder.decode(new byte[]{},new byte[]{})+ecpm+StringDecoder.decode(new byte[]{},new byte[]{})+loserMap.toString());
            // Baidu receives the description from getEcpmDescription as the price, plus the map
            // built from the winning loader.
            nativeResponse.biddingFail(ecpm, loserMap);
        }

    }
    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null){
            // Only BaiduNativeAd gets the showing activity as its context; BaiduNativeAd2 keeps
            // the context given at load time.
            if(nativeAdData instanceof BaiduNativeAd){
                ((BaiduNativeAd) nativeAdData).setContext(activity);
            }
            nativeAdData.setAdListener(new AdShowListener(adListener,null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported on actual display, not on load, and only for bidding
                    // sources, with the ad's own eCPM level as the winning price.
                    if(isBiddingProperty()){
                        if(nativeResponse != null){
                            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+ StringDecoder.decode(new byte[]{},new byte[]{})+ nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        // Rendering is called even when nativeAdData is null.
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
        // Reads a field of the stored response by reflection, so the result depends on a prior
        // successful load; reflection errors propagate through the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder rpBuilder = buildBaiduRequestParameters();
        // Width stays 0 when params or the banner container is missing, or the container has no
        // width yet, and is then left off the request.
        int width = 0;
        if(params != null){
            ViewGroup viewGroup = params.getBannerContainer();
            if(viewGroup != null){
                width = viewGroup.getWidth();
            }
        }
        if(width > 0){
            rpBuilder.setWidth(width);
        }
        // The app SID from AdCore is set again before every load.
        nativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(rpBuilder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // Code and message are joined into one detail string that is used for both the
                // error log and the failure stat.
                String detailMsg = errorCode + StringDecoder.decode(new byte[]{},new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+detailMsg);
                loadFailStat(detailMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> adList) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty list is handled exactly like a load failure.
                if (adList == null || adList.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is used and any others are dropped.
                nativeResponse = adList.get(0);
                if(isBiddingProperty()){
                    // parseEcpm turns the SDK's eCPM level string into the price recorded for this
                    // source.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Style type 37 gets the BaiduNativeAd wrapper and a video preload, and the cast
                // assumes that response is an XAdNativeResponse.
                if (nativeResponse.getStyleType() == 37) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                }

                // adListener may be null, in which case loading ends silently.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                String detailMsg = errorCode + StringDecoder.decode(new byte[]{},new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + detailMsg);
                loadFailStat(detailMsg);
                // A no-fill result follows the same path as onNativeFail.
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results are only logged and do not change the load outcome.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
    }
}
