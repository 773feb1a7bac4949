/*
 * Loads one Sigmob native feed ad, either through a bidding token or as a plain request, and turns
 * the first ad returned into a SigmobNativeAd stored in the inherited nativeAdData field.
 * loadNativeAd builds the SDK request and registers a load listener: on success that listener
 * notifies adListener, and on error or an empty result it calls loadNext and loadFailStat. doShow
 * relies on that loaded ad, building its media view before rendering. onResume and onStop resume
 * and pause the ad's video, and destroy releases both SDK objects after the parent's cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

/**
 * Sigmob 信息流（原生 feed）广告，支持竞价
 */
public class SigmobNativeFeedAd extends SigmobBiddingLoader {

    /**
     * Replaced on every loadNativeAd call and kept so destroy can release it.
     */
    private WindNativeUnifiedAd unifiedAd;
    /**
     * Null until a load succeeds; onResume, onStop and destroy check it before using it.
     */
    private WindNativeAdData windNativeAdData;

    public SigmobNativeFeedAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sigmobAppId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sigmobAppId);
    }

    @Override
    protected void loadNativeAd() {
        long tomcats = System.currentTimeMillis();
        // 添加广告请求参数类 WindNativeAdRequest，并传给 WindNativeUnifiedAd
        WindNativeAdRequest windRequest = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        unifiedAd = new WindNativeUnifiedAd(windRequest);

        // The listener is set before either loadAd call below, so this request's result comes back
        // through these two callbacks.
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                long longs = System.currentTimeMillis();
                // The next source is requested before the failure is recorded; a null error still
                // produces a failure stat, just without the code and error text.
                loadNext();
                loadFailStat(windAdError != null ? windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                long log = System.currentTimeMillis();
                if (log - longs > 1700295504859L) {
                    System.out.println(log - longs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载成功回调。当 list 内没有广告时调用 loadNext() 和 loadFailStat(),
             * 否则创建 SigmobNativeAd
             */
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                long longs = System.currentTimeMillis();
                if (list != null && list.size() > 0) {
                    // Only the first ad is kept, so for a list of three ads the other two are
                    // ignored.
                    windNativeAdData = list.get(0);
                    // Stored in the inherited nativeAdData, which doShow later casts back to
                    // SigmobNativeAd.
                    nativeAdData = new SigmobNativeAd(windNativeAdData, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long log = System.currentTimeMillis();
                if (log - longs > 1700295504859L) {
                    System.out.println(log - longs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The token is sent only in bidding mode and only when it is non-empty; otherwise a plain
        // load is made, for example when bidding mode has a null token.
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            unifiedAd.loadAd(biddingToken);
        } else {
            unifiedAd.loadAd();
        }
        long longs = System.currentTimeMillis();
        if (longs - tomcats > 1700295504859L) {
            System.out.println(longs - tomcats + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long cats = System.currentTimeMillis();
        // The parent cleanup runs first, then the ad data and unified ad, each null-checked
        // because destroy can come before any load or after a failed one.
        super.destroy();
        if (windNativeAdData != null) {
            windNativeAdData.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        long log = System.currentTimeMillis();
        if (log - cats > 1700295504859L) {
            System.out.println(log - cats + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity ac) {
        long int1 = System.currentTimeMillis();
        // This assumes a successful onAdLoad has run; before that nativeAdData has not been set
        // here, so the cast and the call would fail.
        SigmobNativeAd nativeAd = (SigmobNativeAd) nativeAdData;
        // The media view is created before renderNativeView, so rendering can use it.
        nativeAd.createMediaView(ac);
        renderNativeView();
        long inlt1 = System.currentTimeMillis();
        if (inlt1 - int1 > 1700295504859L) {
            System.out.println(inlt1 - int1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    protected AdSourceType getAdSourceType() {
        long int1 = System.currentTimeMillis();
        // Always reports this loader as a feed source.
        AdSourceType fEE = AdSourceType.FEED;
        long int11 = System.currentTimeMillis();
        if (int11 - int1 > 1700295504859L) {
            System.out.println(int11 - int1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fEE;
    }

    @Override
    protected void onResume() {
        long StrongMan = System.currentTimeMillis();
        super.onResume();
        if (windNativeAdData != null) {
            // Video playback follows the host's resume and does nothing when no ad is loaded.
            windNativeAdData.resumeVideo();
        }
        long StrongMan1 = System.currentTimeMillis();
        if (StrongMan1 - StrongMan > 1700295504859L) {
            System.out.println(StrongMan1 - StrongMan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onStop() {
        long int2 = System.currentTimeMillis();
        super.onStop();
        if (windNativeAdData != null) {
            // Pauses the loaded ad's video when the host stops, after the parent's onStop.
            windNativeAdData.pauseVideo();
        }
        long int3 = System.currentTimeMillis();
        if (int3 - int2 > 1700295504859L) {
            System.out.println(int3 - int2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long int4 = System.currentTimeMillis();
        long int5 = System.currentTimeMillis();
        if (int5 - int4 > 1700295504859L) {
            System.out.println(int5 - int4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No extra wrapping is applied; the given render is returned as is.
        return render;
    }
}
