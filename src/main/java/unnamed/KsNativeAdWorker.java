/*
 * Loads one native ad through the KsAdSDK load manager and exposes it to the shared ad framework.
 * loadAd starts requestNativeAd, which reports its outcome later through a listener. On success it
 * stores the ad, records its request id, wraps it as nativeAdData and notifies adListener. On
 * failure it falls back via loadNext and records the failure. doShow renders from the stored data,
 * and getAdvertisersInformation reads ad details out of the stored ad, so both need a successful
 * load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsRewardLoader {

    /**
     * Holds the first ad from the latest accepted load. It stays null until onNativeAdLoad accepts
     * a list, and getAdvertisersInformation uses it without a null check.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdWorker(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener1, AdWorkerParams params, String appPosId) {
        super(context, config, positionConfigItem, adListener1, params, appPosId);
    }

    /**
     * Builds the request from createSceneBuilder and passes it to the SDK load manager. The result
     * arrives later through the listener, so this method returns before any ad is available.
     */
    private void requestNativeAd() {
        long start = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A load error and an unusable result both call loadNext and then loadFailStat, so
                // both fall back the same way. Here the failure text joins the numeric code and
                // the SDK message around a decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1700295504754L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                long start = System.currentTimeMillis();
                // Only the first entry is used. A null list, an empty list or a null first entry
                // counts as a failure, not as an empty success.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    nativeAd = list.get(0);
                    // The request id is set from the ad's media extra info before the wrapper is
                    // built and before onAdLoaded fires, so listeners already see it.
                    applyPlacementRequestId(nativeAd.getMediaExtraInfo());
                    nativeAdData = new NativeAdWrapper(nativeAd, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1700295504754L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1700295504754L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The native request is passed to runWithLoadManager as a callback instead of being called
        // directly.
        runWithLoadManager(() -> requestNativeAd());

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1700295504754L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Showing only renders the view from the stored native data; the activity argument is not
        // used here.
        renderNativeView();

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1700295504754L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads a non-public field of the concrete KsNativeAd class by reflection. A null nativeAd
        // throws NullPointerException. A missing field, or a value that is not an AdInfo, also
        // throws, and every such error propagates through the declared Throwable.
        Field f = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        AdInfo adInfo = (AdInfo) f.get(nativeAd);

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1700295504754L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1700295504754L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports eCPM calculation as supported for this worker.
        return true;
    }
}
