/*
 * Chooses and builds the ad loader for one placement. When the ad source reports the Kuaishou
 * source type, the numeric ad type from the position config picks one of nine loader classes, and
 * each is built with the same six arguments passed through unchanged. Any other source, a missing
 * source or config, or an unlisted ad type yields null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory5 {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null source becomes the empty string, so the equals check below cannot throw and
        // simply fails to match.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        boolean matchesSource = false;
        // A missing config item gives -1, which no case lists, so it ends in the default null
        // branch.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (sourceType.equals(com.telmeno.core.kuaishoucore.KuaiShouSource.SOURCE_TYPE)) {
            matchesSource = true;
        }
        AdLoader loader;
        if (matchesSource) {
            // Only codes 1, 2, 3, 4, 5, 7, 9, 10 and 11 build a loader; for example 6 or 8 falls
            // to default and returns null. Codes 2 and 10 choose two different full-screen video
            // classes.
            switch (adType) {
                case 1:
                    loader = new KsRewardVideoWrapper(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 2:
                    loader = new KsFullScreenVideoAdapter2(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 3:
                    loader = new KsNativeAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 4:
                    loader = new KsFeedAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 5:
                    loader = new KsDrawAdWrapper(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 7:
                    loader = new KuaishouSplashAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 9:
                    loader = new KsInterstitialAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 10:
                    loader = new KsFullScreenVideoAdapter(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 11:
                    loader = new InteractionAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                default:
                    loader = null;
                    break;
            }
        } else {
            loader = null;
        }
        // Elapsed construction time in milliseconds is printed only when it exceeds the fixed
        // constant, and the loader is returned either way.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504758L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
