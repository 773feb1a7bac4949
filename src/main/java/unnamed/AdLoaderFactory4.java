/*
 * Picks and builds the ad loader for one ad slot, based on the ad source's platform name and the
 * configured ad type. A null source leaves the platform empty and a null config leaves the type at
 * -1, so either case gives a null result. The type switch runs only when the platform equals one
 * decoded constant. It then chooses one of eighteen worker classes and passes each the same six
 * arguments unchanged. Callers must handle a null return for other platforms or unlisted types
 * such as 3, 9 or 13.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {

    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                                          AdWorkerParams workerParams, String adPositionName) {
        // Start time for the elapsed-milliseconds measurement taken after the loader is chosen and
        // built.
        long inputTime = System.currentTimeMillis();
        AdLoader adLoaderInstance = null;
        // The empty default lets the equals check below run when source is null, and it matches no
        // platform.
        String platform = "";
        // -1 matches no case, so a missing config falls through to a null loader.
        int adType = -1;
        if (source != null) {
            platform = source.getSourceType();
        }
        if (config != null) {
            adType = config.getAdType();
        }
        // Only one platform is handled. For any other platform the type is never looked at and
        // null is returned.
        if (platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // For example, type 12 builds AdWorkerType12, while type 3 reaches the default branch
            // and leaves the loader null.
            switch (adType) {
                case 1:
                    adLoaderInstance = new AdWorkerType1(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 2:
                    adLoaderInstance = new AdWorkerType2(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 4:
                    adLoaderInstance = new AdWorkerType4(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 5:
                    adLoaderInstance = new AdWorkerType5(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 6:
                    adLoaderInstance = new AdWorkerType6(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 7:
                    adLoaderInstance = new AdWorkerType7(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 8:
                    adLoaderInstance = new AdWorkerType8(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 12:
                    adLoaderInstance = new AdWorkerType12(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 15:
                    adLoaderInstance = new AdWorkerType15(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 16:
                    adLoaderInstance = new AdWorkerType16(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 17:
                    adLoaderInstance = new AdWorkerType17(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 20:
                    adLoaderInstance = new AdWorkerType20(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 21:
                    adLoaderInstance = new AdWorkerType21(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 22:
                    adLoaderInstance = new AdWorkerType22(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 23:
                    adLoaderInstance = new AdWorkerType23(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 25:
                    adLoaderInstance = new AdWorkerType25(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 26:
                    adLoaderInstance = new AdWorkerType26(context, source, config, listener, workerParams, adPositionName);
                    break;
                case 27:
                    adLoaderInstance = new AdWorkerType27(context, source, config, listener, workerParams, adPositionName);
                    break;
                // Unlisted types are not an error; the method simply returns null.
                default:
                    break;
            }
        }
        // Time spent choosing and constructing the loader, including the worker constructor's own
        // work.
        long costTime = (System.currentTimeMillis() - inputTime);
        if (costTime > 1700295504804L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // May be null; this method does not signal a failure in any other way.
        return adLoaderInstance;
    }
}
