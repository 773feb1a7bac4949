/*
 * Loads and shows a full-screen video ad through KsAdSDK and relays the SDK's callbacks to the
 * host's IAdListener. requestAd hands loadFullScreenAd to the parent's runWithLoadManager. The
 * load callback either keeps the first returned ad in fullScreenVideoAd and reports onAdLoaded, or
 * calls loadNext and records a failure stat. doShow and getAdvertisersInformation both read the
 * stored ad, so they only work after a successful load. doShow attaches an interaction listener
 * and plays the ad in portrait.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter2 extends KsRewardLoader {

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Set only by a successful load and null until then; doShow checks it for null, but
     * getAdvertisersInformation does not.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    /**
     * Every argument goes unchanged to KsRewardLoader, and this class keeps no construction state
     * of its own.
     */
    public KsFullScreenVideoAdapter2(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adConfig, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Builds the request from createSceneBuilder and gets the outcome back through the listener
     * below rather than as a return value, so fullScreenVideoAd is not yet set when this call
     * comes back.
     */
    private void loadFullScreenAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // The SDK error code and message are logged here and then joined again for the
                // failure stat.
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before loadFailStat, so the fallback to the next source is started
                // ahead of recording this failure.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504753L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only index 0 of a non-empty list is used, and only if it is non-null. For
                // example, a list of two ads keeps the first and ignores the second. A null list,
                // an empty list or a null first element all take the failure branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    // The ad's media extra info goes to applyPlacementRequestId before any
                    // listener hears of the load, so the request id is applied first.
                    applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // This is the same fallback as onError, except that the stat carries no SDK
                    // error code or message.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504753L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504753L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void requestAd() {
        long startTime = System.currentTimeMillis();
        // runWithLoadManager receives loadFullScreenAd as a callback and decides whether and when
        // it runs.
        runWithLoadManager(this::loadFullScreenAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Nothing is shown, and no listener is told, when no ad is stored, when isAdEnable reports
        // false or when activity is null.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) requests portrait playback.
            KsVideoPlayConfig pConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The listener is attached before showFullScreenVideoAd is called, so callbacks raised
            // once playback starts reach it.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504753L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // On dismissal, onRewardFinish is sent before onAdClosed, so closing this
                    // full-screen video counts as the end of a reward for KsRewardLoader's
                    // listeners.
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504753L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // A skip is passed on as is. onPageDismiss still sends onRewardFinish
                        // afterwards if the page is then closed.
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504753L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // onVideoFinish fires when playback reaches its end, which is separate
                        // from the page being dismissed.
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504753L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504753L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    // onAdShowed is tied to the start of video playback, not to the page opening.
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504753L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, pConfig);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The SDK keeps its AdInfo in a private field, read it by reflection
        Field adInfo = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed because getDeclaredField returns the private field, and reading
        // it without this step fails with an access error.
        adInfo.setAccessible(true);
        // The field is read from the stored ad instance, and the cast fails with
        // ClassCastException if it holds some other type.
        AdInfo adInfoObj = (AdInfo) adInfo.get(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfoObj;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}
