/*
 * Loads one native feed ad through the SDK's BaiduNativeManager and adapts it to the loader
 * framework inherited from AbstractAdLoaderWithStats. loadAfterInit issues the request. Its
 * listener either records a failure and calls loadNext, or keeps the first NativeResponse, wraps
 * it as nativeAdData and tells adListener the ad is loaded. doShow depends on that load: it gives
 * the wrapped ad the showing Activity, installs a show listener and renders. The stored
 * nativeResponse is shared by show, bidding-loss reporting and loadAdvertiserInfo, so a win (on
 * show) and a loss (through biddingECPMLoss) are both reported against the ad that was loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class BaiduFeedAdLoader3 extends AbstractAdLoaderWithStats {

    /**
     * Created once in the constructor for this loader's position; every load request goes through
     * it.
     */
    private BaiduNativeManager feedAdManager;
    /**
     * First ad of the last successful load. It stays null until onNativeLoad receives a non-empty
     * list, and each null check below relies on that.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String unionPositionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, unionPositionId);
        // positionId is read after super(...) has run, so it holds whatever that constructor set
        // up; the manager stays bound to that one position for the loader's lifetime.
        feedAdManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Parameters are assembled by buildBaiduRequestParameters and fixed with build() before
        // the request is sent.
        RequestParameters requestParameters = buildBaiduRequestParameters().build();
        // The app SID from the AdCore singleton is applied to the manager before loadFeedAd, so
        // the request issued by that call carries it.
        feedAdManager.setAppSid(AdCore.getInstance().getBaiduAppSid());
        // The result comes back through this listener rather than as a return value, so any work
        // that depends on the loaded ad belongs in these callbacks.
        feedAdManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener(){

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                // Combines the numeric code and the SDK message into one string, which is both
                // logged and handed to loadFailStat.
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                //错误日志打印
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                // loadNext runs only after the failure has been counted for this source by
                // loadFailStat.
                loadNext();
                long endTime = System.currentTimeMillis();
                if((endTime - startTime) >  1700295504728L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failure, just like onNativeFail, so the
                // get(0) below is never reached with nothing to read.
                if(list == null || list.size()  == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                }else{
                    // Only the first response is kept; any further entries in the list are
                    // ignored.
                    nativeResponse = list.get(0);
                    // For bidding positions, the SDK's ECPM level string is parsed into a number
                    // and stored as this source's price.
                    if(isBiddingProperty()){
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }

                    // Responses with style type 37 get the BaiduNativeAd wrapper and have their
                    // video material preloaded right away; every other style uses BaiduNativeAd2.
                    // The preload cast requires the response to be an XAdNativeResponse.
                    if (nativeResponse.getStyleType() == 37) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                        //预加载
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    }else{
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    }
                    // nativeAdData is assigned before onAdLoaded fires, so a listener that reacts
                    // by showing the ad finds the wrapper ready.
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }
                long endTime = System.currentTimeMillis();
                if((endTime - startTime) >  1700295504728L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                //错误日志打印
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();

                long endTime = System.currentTimeMillis();
                if((endTime - startTime) >  1700295504728L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if((endTime - startTime) >  1700295504728L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if((endTime - startTime) >  1700295504728L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if((endTime - startTime) >  1700295504728L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) >  1700295504729L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // Only BaiduNativeAd is given the showing Activity as its context; BaiduNativeAd2
            // keeps the Context it was built with.
            if (nativeAdData instanceof BaiduNativeAd){
                ((BaiduNativeAd) nativeAdData).setContext(activity);
            }
            // The replacement listener wraps adListener. Its onAdShowed calls the super
            // implementation first, so the AdShowListener behaviour on show happens before the
            // bidding report.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported to the SDK only once the ad is actually shown, and only
                    // for bidding positions with a loaded response. The price sent back is the
                    // response's own ECPM level.
                    if (BaiduFeedAdLoader3.this.isBiddingProperty() && nativeResponse != null) {
                        AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader3.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long endTime = System.currentTimeMillis();
                    if((endTime - startTime) >  1700295504728L){
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is assigned before renderNativeView is called, so any use of it during rendering
        // sees this value.
        adStyle = 2;
        renderNativeView();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) >  1700295504729L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always FEED, whatever style type the loaded response has.
        AdSourceType adSourceType = AdSourceType.FEED;
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) >  1700295504729L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long startTime = System.currentTimeMillis();
        // The base class handles the loss first. The SDK is told only if an ad was actually
        // loaded, since nativeResponse is still null otherwise.
        super.biddingECPMLoss(loser);
        if (nativeResponse != null){
            String ecmpInfo = getEcpmDescription();
            // The loss report carries the text from getEcpmDescription and a raw map that
            // buildLoaderParams builds from the loser argument. Both are logged and then passed to
            // biddingFail.
            HashMap map = buildLoaderParams(loser);
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecmpInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(ecmpInfo, map);
        }
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) >  1700295504729L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Behaves exactly like the base class; the override only returns super's answer.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) >  1700295504729L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected Object loadAdvertiserInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the stored response by reflection, using a name produced by
        // StringDecoder. Nothing is caught here, so a failed lookup propagates through the
        // declared throws Throwable.
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) >  1700295504729L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }
}
