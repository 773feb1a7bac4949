/*
 * Loads one feed ad through BaiduNativeManager, wraps the first NativeResponse it returns in a
 * BaiduNativeAd2 and shows it as an interaction-type ad. loadAfterInit starts the request, and its
 * FeedAdListener callbacks either record a load failure and hand over to the next loader, or store
 * nativeResponse and nativeAdData. doShow, biddingECPMLoss and loadAdvertiserInfo read those
 * fields later, so they only have a response to work with after a successful load. In bidding mode
 * the response's eCPM level sets the current price. It is reported back as a win when the ad is
 * shown, and the current ceiling is reported as a loss when biddingECPMLoss runs.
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

public class BaiduNativeAdLoader extends AbstractAdLoaderWithStats {
    /**
     * Created once per loader and bound to positionId, so every request from this loader goes to
     * the same placement.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Assigned only in onNativeLoad when a non-empty list arrives and null before that, which is
     * why each reader checks it first.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String sdkAdSourceId) {
        super(context, adSource, positionItem, adListener, params, sdkAdSourceId);
        // positionId is a base-class field and is usable here because the super constructor has
        // already run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader lossAdLoader) {
            long startTime = System.currentTimeMillis();
        // The base handling always runs, but the loss is sent to the SDK only when a response was
        // actually loaded; with no response nothing is reported.
        super.biddingECPMLoss(lossAdLoader);
        if (nativeResponse != null) {
            String currentCeiling = getEcpmDescription();
            // Built from the loader passed in, and sent to the SDK together with this loader's
            // ceiling description.
            HashMap loaderParams = buildLoaderParams(lossAdLoader);
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCeiling
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderParams.toString());
            // The same ceiling string and parameter map that were just logged are what the SDK
            // receives.
            nativeResponse.biddingFail(currentCeiling, loaderParams);
        }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    @Override
    protected void doShow(Activity act) {
            long startTime = System.currentTimeMillis();
        // If nothing has loaded, no show listener is attached, but renderNativeInteraction is
        // still called below.
        if (nativeAdData != null) {
            if (nativeAdData instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) nativeAdData).setContext(act);
            }
            // Subclassing AdShowListener keeps the normal show callbacks reaching adListener
            // through super, with the win report added on top.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
            long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported only in bidding mode and only once the ad is really shown.
                    // It sends the same eCPM level that set the price in onNativeLoad.
                    if (BaiduNativeAdLoader.this.isBiddingProperty() && nativeResponse != null) {
                        AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduNativeAdLoader.this.getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                }
            });
        }
        renderNativeInteraction(act);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    @Override
    protected AdSourceType getAdSourceType() {
            long startTime = System.currentTimeMillis();
                    // Fixed to INTERACTION whatever the loaded response contains.
                    AdSourceType sourceType = AdSourceType.INTERACTION;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
            long startTime = System.currentTimeMillis();
                    // Delegates unchanged to the base class, so this loader adds no eCPM logic of
                    // its own here.
                    boolean supportCalculateECPM = super.isSupportCalculateECPM();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return supportCalculateECPM;
    }

    @Override
    protected Object loadAdvertiserInfo() throws Throwable {
            long startTime = System.currentTimeMillis();
                    // Reads a field of nativeResponse by reflection, using a name decoded at run
                    // time; any reflection failure propagates to the caller through the declared
                    // Throwable.
                    Object advertiserInfo = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return advertiserInfo;
    }

    @Override
    protected void loadAfterInit() {
            long startTime = System.currentTimeMillis();
        // Parameters come from the base-class builder, so placement-wide request settings are
        // shared with other Baidu loaders.
        RequestParameters requestParameters = buildBaiduRequestParameters().build();
        // The app sid is taken from the AdCore singleton and set on every load, before the request
        // starts.
        nativeManager.setAppSid(AdCore.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onNativeFail(int i, String s) {
            long startTime = System.currentTimeMillis();
                // The error code and SDK message are joined into one string that is both logged
                // and passed to the failure statistics.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The failure is recorded before loadNext hands the slot to the next source.
                // onNoAd follows the same order.
                loadFailStat(msg);
                loadNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
            long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or null result counts as a failure in the same way as onNativeFail, so
                // the chain still moves on.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                } else {
                    // Only the first response is used and any further entries are ignored.
                    nativeResponse = list.get(0);
                    if (isBiddingProperty()) {
                        // The SDK gives the level as a string, so it is parsed into the numeric
                        // price used for bidding comparison.
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // The wrapper is stored before onAdLoaded fires, so a show triggered from that
                    // callback finds nativeAdData set.
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    if (adListener != null) {
                        // adListener may be null, in which case the load completes silently.
                        adListener.onAdLoaded();
                    }
                }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onNoAd(int i, String s) {
            long startTime = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onVideoDownloadFailed() {
            long startTime = System.currentTimeMillis();
                // A video download failure is only logged and does not mark the load as failed or
                // move to the next loader.
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onVideoDownloadSuccess() {
            long startTime = System.currentTimeMillis();
                // A successful video download is only logged; load completion was already
                // signalled in onNativeLoad.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }
        });
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }
}
