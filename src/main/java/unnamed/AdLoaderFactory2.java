/*
 * Picks a concrete AdLoader from the ad source's type and the position's numeric ad type, handing
 * the same six constructor arguments to whichever class is chosen. Only the GDTSource source type
 * is handled. Any other source type, or an ad type with no matching case, leaves the result null,
 * so callers must expect a null loader. A null adInfo or positionConfigItem is turned into an
 * empty source type or -1, and either of these also ends in null.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告加载工厂类
 */
public class AdLoaderFactory2 {
    /**
     * Keeps no state of its own, so each call builds a fresh loader; ctx, listener, params and
     * appId are passed through without being read here.
     */
    public static AdLoader createAdLoader(Context ctx, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String appId) {
        long startTime = System.currentTimeMillis();

        // The empty-string default lets the equals call below run on a null adInfo and simply fail
        // to match.
        String adSourceType = adInfo != null ? adInfo.getSourceType() : "";
        // -1 matches none of the cases, so a missing position config yields a null loader even for
        // the GDTSource type.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        AdLoader adLoader = null;
        if (adSourceType.equals(com.telmeno.core.gdtcore.GDTSource.SOURCE_TYPE)) {
                // The switch has no default branch. For example, adType 8 gives SplashAdWorker3
                // and 22 gives SplashAdWorker2, while values such as 1, 4 or 5 fall through and
                // leave adLoader null.
                switch (adType) {
                    case 3:
                        adLoader = new NativeExpressBannerWorker(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                    case 6:
                        adLoader = new GdtRewardVideoAdapter(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                    case 7:
                        adLoader = new GdtNativeAd2(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                    case 8:
                        adLoader = new SplashAdWorker3(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                    case 9:
                        adLoader = new GdtInterstitialAd(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                    case 10:
                        adLoader = new BannerAdAdapter(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                    case 11:
                        adLoader = new GdtNativeAd(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                    case 12:
                        adLoader = new GdtInterstitialAdapter(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                    case 13:
                        adLoader = new RewardVideoAdWorker(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                    case 22:
                        adLoader = new SplashAdWorker2(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                    case 23:
                        adLoader = new InterstitialVideoAd(ctx, adInfo, positionConfigItem, listener, params, appId);
                        break;
                }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504933l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here means no loader exists for this source and ad type pair.
        return adLoader;
    }
}
