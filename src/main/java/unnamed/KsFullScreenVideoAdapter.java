/*
 * Adapts a Ks SDK full-screen video ad to the shared ad pipeline and reports it as a reward-video
 * source. loadAd asks the SDK for an ad. On an error or an empty result, it passes the slot to the
 * next source through loadNext and records the failure. Otherwise it keeps the first ad, records
 * its eCPM and signals onAdLoaded. doShow only works after a successful load: it attaches a
 * listener that forwards playback events to adListener, then plays the ad.
 * getAdvertisersInformation also reads the loaded ad.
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
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KsRewardLoader {

    /**
     * Null until a load succeeds; only the load callback assigns it. doShow and
     * getAdvertisersInformation both read it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, tag);
    }

    @Override
    protected void loadAd() {
        runWithLoadManager(() -> loadFullScreenAd());
    }

    private void loadFullScreenAd() {
        // Results arrive asynchronously in the listener below, not as the return value of this
        // call.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.formatTag(new byte[]{}, new byte[]{}) + code + StringDecoder.formatTag(new byte[]{}, new byte[]{}) + msg);
                // An SDK error passes the slot to the next source, then records the code and
                // message as the failure reason.
                loadNext();
                loadFailStat(code + StringDecoder.formatTag(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.formatTag(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first entry all count as a failed load,
                // handled the same way as an SDK error. Only the first ad in the list is ever
                // used.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.formatTag(new byte[]{}, new byte[]{}));
                    return;
                }
                fullScreenAd = list.get(0);
                applyPlacementRequestId(fullScreenAd.getMediaExtraInfo());
                // The integer eCPM is divided by 100 as a double, so 1250 becomes a price of 12.5.
                // Zero or negative values leave the source price untouched.
                if (fullScreenAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice((double) fullScreenAd.getECPM() / 100);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            // Left empty, because the loaded ads are handled entirely in onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }
        });
    }


    @Override
    protected void doShow(Activity activity) {
        // If the ad was never loaded, is no longer enabled, or activity is null, nothing is shown
        // and no listener event fires.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            if (activity != null) {
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.formatTag(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                    }

                    @Override
                    public void onPageDismiss() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.formatTag(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every dismissal, including one after a skip, reports the reward as
                            // finished before reporting the close.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.formatTag(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.formatTag(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        // Play errors are only logged. adListener gets no event from this path.
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.formatTag(new byte[]{}, new byte[]{}) + i + StringDecoder.formatTag(new byte[]{}, new byte[]{}) + i1);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.formatTag(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The showed event is tied to the video actually starting, not to the
                            // show call below returning.
                            adListener.onAdShowed();
                        }
                    }
                });
                // Portrait orientation is always requested.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // 0 leaves the SDK default; 1 means muted
                if (mutedConfig != 0) {
                    // Any nonzero value other than 1 enables sound: 1 gives
                    // setVideoSoundEnable(false), and 2 gives true.
                    config.setVideoSoundEnable(!(mutedConfig == 1));
                }
                fullScreenAd.showFullScreenVideoAd(activity, config);
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as reward video even though the ad is a full-screen video, matching the reward
        // loader this class extends.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The SDK keeps its AdInfo in a private field, read it via reflection
        Field adInfoField = fullScreenAd.getClass().getDeclaredField(StringDecoder.formatTag(new byte[]{}, new byte[]{}));
        // A missing field throws NoSuchFieldException, and an unloaded ad throws
        // NullPointerException. Both reach the caller through the throws clause.
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(fullScreenAd);
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true because a successful load sets the source price from the SDK's eCPM.
        return true;
    }


}
