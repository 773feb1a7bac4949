/*
 * Chooses an ad loader for a source and position config. It builds a NativeAdLoader only for one
 * source type combined with ad type 1, and returns null for every other input, including missing
 * ones.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams params, String adSourceId) {
        long startTimeForTime = System.currentTimeMillis();
        AdLoader __result = null;
        // A null source becomes an empty type and a null config becomes -1, so missing inputs fall
        // through to the null result instead of throwing.
        final String sourceType = source != null ? source.getSourceType() : "";
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Only ad type 1 is handled; for example, adType 2 with a matching source leaves
            // __result null.
            if (adType == 1) {
                __result = new NativeAdLoader(context, source, positionConfig, listener, params, adSourceId);
            }
        }

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505270L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }
}
