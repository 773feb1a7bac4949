/*
 * Picks the ad loader for one ad position. When the ad source's type equals
 * BaiduSource.SOURCE_TYPE, the position config's ad type (2 to 15) selects one of fourteen loader
 * classes, and each is built from the same context, source, config, listener, worker params and
 * tag. Any other source type, a null config or an ad type outside 2 to 15 yields null, so callers
 * must check the result for null. The method keeps no fields, so calls do not affect each other.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory6 {
    /**
     * Returns a new loader on each matching call; nothing is cached, so two calls with equal
     * arguments give two separate instances.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                          IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        long startTime = System.currentTimeMillis();
// A null adSource becomes an empty type instead of being dereferenced, so the comparison below
// does not throw for it.
String sourceType = adSource == null ? "" : adSource.getSourceType();

        // A missing config gives -1, which no case matches, so the switch falls to its default
        // branch and returns null.
        int type = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        AdLoader adapter;
        // Only this source type is handled. For example, a matching source with ad type 7 returns
        // a RewardVideoLoader, while any other source returns null whatever its ad type.
        if (sourceType.equals(com.telmeno.core.baiducore.BaiduSource.SOURCE_TYPE)) {
                switch (type) {
                    case 2:
                        adapter = new SplashAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 3:
                        adapter = new BaiduFeedAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 4:
                        adapter = new FullScreenVideoLoader(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 5:
                        adapter = new BaiduBannerLoader(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 6:
                        adapter = new BaiduNativeAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 7:
                        adapter = new RewardVideoLoader(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 8:
                        adapter = new ExpressInterstitialAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    // Types 9 and 10 create worker-named classes but still go into the AdLoader
                    // variable, so they must be AdLoader subtypes.
                    case 9:
                        adapter = new SplashAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 10:
                        adapter = new RewardVideoAdWorker3(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    // Types 11 to 14 map to four separate feed loader classes with identical
                    // arguments; the configured number alone decides which one runs.
                    case 11:
                        adapter = new BaiduFeedAdLoader2(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 12:
                        adapter = new BaiduFeedAdLoader3(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 13:
                        adapter = new BaiduFeedAdLoader4(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 14:
                        adapter = new BaiduFeedAdLoader5(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    case 15:
                        adapter = new BaiduExpressAd(context, adSource, positionConfigItem, adListener, adWorkerParams,tag);
                        break;
                    // An unknown ad type raises no error here. The null result is the only signal,
                    // so a new type needs its own case in this switch.
                    default:
                        adapter = null;
                        break;
                }
        } else {
            adapter = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295504737L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return adapter;
    }
}
