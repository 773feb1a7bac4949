/*
 * Builds the ad loader for one placement from its ad source and its position settings. Only the
 * Sigmob source type is handled, and the position's integer ad type picks one of four Sigmob
 * loader classes. Any other source, any other type or null inputs give a null result, so callers
 * must check for null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** 按广告源和广告类型创建广告加载器 */
public class AdLoaderFactory3 {
    public static AdLoader createAdLoader(Context context, AdSource configInfo, PositionConfigBean.PositionConfigItem posBean, IAdListener listener, AdWorkerParams adParamsData, String posIdValue) {
        long cc = System.currentTimeMillis();
        // A null configInfo becomes an empty string, so the equals check below is safe and fails,
        // leaving the loader null.
        String adSourceType = configInfo != null ? configInfo.getSourceType() : "";
        // A null posBean becomes -1, which matches no case.
        int adType = posBean != null ? posBean.getAdType() : -1;
        SigmobBiddingLoader loader = null;
        if (adSourceType.equals(com.telmeno.core.sigmobcore.SigmobSource.SOURCE_TYPE)) {
            // 1 builds a splash loader, 2 a reward video loader, 3 an interstitial loader and 4 a
            // native feed loader; with no default case, any other value keeps loader null.
            switch (adType) {
                case 1: {
                    loader = new SigmobSplashAd(context, configInfo, posBean, listener, adParamsData, posIdValue);
                    break;
                }
                case 2: {
                    loader = new RewardVideoAdapter(context, configInfo, posBean, listener, adParamsData, posIdValue);
                    break;
                }
                case 3: {
                    loader = new SigmobInterstitialAdapter(context, configInfo, posBean, listener, adParamsData, posIdValue);
                    break;
                }
                case 4: {
                    loader = new SigmobNativeFeedAd(context, configInfo, posBean, listener, adParamsData, posIdValue);
                    break;
                }
            }
        }
        long cost = System.currentTimeMillis() - cc;
        // Prints the elapsed time only above this threshold; the loader is returned either way.
        if (cost > 1700295504860L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
