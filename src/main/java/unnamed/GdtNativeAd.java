/*
 * Loads one self-rendered native ad from the Tencent ad SDK (com.qq.e), wraps it for display and
 * handles its bidding and lifecycle on top of the parent loader. loadAd sends an asynchronous
 * request, and its listener stores the first returned ad in nativeAd, records its eCPM, and builds
 * nativeAdData. If nothing comes back, the listener moves on to the next source with loadNext.
 * Showing, bidding win and loss reports, reflective JSON reading, destroy and resume all act on
 * that stored ad.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通自渲染
 */
public class GdtNativeAd extends GdtRewardVideoLoader {

    /**
     * Stays null until onADLoaded gets a non-empty list; the bidding, destroy and resume methods
     * skip their work while it is null, but getNativeAdJson does not check it.
     */
    private NativeUnifiedADData nativeAd;

    /**
     * Passes every argument to the parent unchanged; this class keeps no state of its own beyond
     * nativeAd.
     */
    public GdtNativeAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener appAdapterListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, appAdapterListener,adWorkerParams, sceneAdId);
    }

    /**
     * Returns right after starting the request; the result arrives later through one of the two
     * listener callbacks below.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        NativeADUnifiedListener gdtNativeAdListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failure and goes to loadNext; unlike onNoAD,
                // this path sends no bid report and no fail stat.
                if (list != null && !list.isEmpty()) {
                    // Only one ad is requested, so only the first element is used.
                    nativeAd = list.get(0);
                    // The price is recorded before the item is built and onAdLoaded fires, so
                    // bidding code reading it afterwards sees this ad's values.
                    setEcpmPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                    applyPlacementRequestId(nativeAd.getExtraInfo());
                    VideoOption videoOption = null;
                    //0-未设置，按广点通平台策略；1-无声；其他-有声
                    if (mutedConfig != 0) {
                        boolean isMuted = mutedConfig == 1;

                        videoOption = new VideoOption
                                .Builder()
                                .setAutoPlayMuted(isMuted) //设置自动播放视频是否静音。
                                .setDetailPageMuted(isMuted) //设置详情页视频是否静音。
                                .build();
                    }
                    // loadSucceed is set before onAdLoaded, so a listener that checks load state
                    // inside the callback already sees success.
                    nativeAdData = new UnifiedNativeAdItem(nativeAd, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1700295504925L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Reports this source as lost or empty to the bidding side with an empty price and
                // 0 before falling back.
                sendBidReport("", 0, 3);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // The next source is started before the failure stat is recorded, so fallback is
                // not delayed by stat reporting.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1700295504925L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD gdtNativeAd = null;
        // TextUtils.isEmpty treats null and "" alike; only a non-empty token selects the
        // constructor that carries the bid token.
        if (!TextUtils.isEmpty(bidToken)) {
            gdtNativeAd = new NativeUnifiedAD(application, positionId, gdtNativeAdListener, bidToken);
        } else {
            gdtNativeAd = new NativeUnifiedAD(application, positionId, gdtNativeAdListener);
        }
        // 请求 1 条广告
        gdtNativeAd.loadData(1);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700295504925L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Does nothing if no ad was loaded; otherwise it hands the SDK the winning eCPM, reason code 1
     * and errorStr.
     */
    @Override
    protected void reportBiddingLoss(String errorStr, int winECPM) {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            // 竞价失败时回传胜出价格与原因
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + winECPM);
            nativeAd.sendLossNotification(winECPM, 1, errorStr);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700295504925L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes show events through an AdShowListener wrapping adListener. renderNativeInteraction
     * runs even when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // Calling super keeps the wrapper's forwarding of the show event to
                    // adListener.
                    super.onAdShowed();
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1700295504925L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700295504925L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The advertiser information is exactly the JSON object reached by getNativeAdJson; any
     * reflection failure propagates to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject aidJson = getNativeAdJson();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700295504925L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aidJson;
    }

    /**
     * Throws if nativeAd is null, because nativeAd.getClass() is called directly, or if any field
     * along the chain is missing.
     */
    protected JSONObject getNativeAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 通过反射逐层读取广告数据内部的 JSON 对象
        Object unifiedADData = ReflectUtil.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second hop reads a field declared on the runtime class of the first hop's value.
        Object unifiedADDataWrapper = ReflectUtil.getFieldValue(unifiedADData, unifiedADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the wrapper's superclass, not its own class, and a
        // non-JSONObject value fails the cast with ClassCastException.
        JSONObject adObject = (JSONObject) ReflectUtil.getFieldValue(unifiedADDataWrapper, unifiedADDataWrapper.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700295504925L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    /**
     * Unconditionally allows this ad to be cached.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700295504925L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always true, since the price comes from the loaded ad's getECPM in onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700295504925L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends the settlementPrice held by the parent; skipped when no ad was loaded.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.sendWinNotification(settlementPrice);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700295504925L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parent cleanup runs first, then the SDK ad is destroyed; nativeAd itself is left set.
     */
    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700295504925L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parent resume runs first, then the SDK ad is resumed if one was loaded.
     */
    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700295504925L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
