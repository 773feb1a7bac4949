/*
 * Loads and shows a Kuaishou SDK interstitial ad and forwards its lifecycle to the shared ad
 * listener. loadAd hands the request to runWithLoadManager. The SDK callback then takes one of two
 * paths: it falls back with loadNext and records a failure, or it keeps the first returned ad,
 * attaches an interaction listener and reports onAdLoaded. doShow displays that stored ad later,
 * so it does nothing until a load has succeeded. getAdvertisersInformation reads the SDK's
 * AdTemplate out of the stored ad by reflection and returns its first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 *  kuaishou interstitial ad adapter
 */

public class KsInterstitialAdWorker extends KsRewardLoader {
    /**
     * Null until onInterstitialAdLoad receives a non-empty list; doShow and
     * getAdvertisersInformation both read it.
     */
    private KsInterstitialAd ad;
    /**
     * Built anew on each successful load, and attached again at show time.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adpid, IAdListener listener, AdWorkerParams params,String logtag) {
        super(ctx, adSource, adpid, listener, params,logtag);
    }

    private void requestInterstitialAd(){
        // The scene comes from the parent's createSceneBuilder, so placement settings are decided
        // there.
        KsScene mKsScene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadInterstitialAd(mKsScene, new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onError(int code, String msg) {
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + code
                        + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + msg);
                // On a request error the worker first moves on to the next source, then records
                // the code and message joined into one failure reason.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + list);
                // A null list and an empty list both count as a failed load, on the same path as
                // onError, so onAdLoaded fires only when an ad exists.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only the first ad is kept; any further ads in the list are dropped.
                ad = list.get(0);
                applyPlacementRequestId(ad.getMediaExtraInfo());
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (adListener != null)
                            adListener.onAdShowed();
                    }

                    @Override
                    public void onAdClosed() {
                        // Only logs here; the listener hears about closing from onPageDismiss, so
                        // a close is reported once, when the page goes away.
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onPageDismiss() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (adListener != null)
                            adListener.onAdClosed();
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + code
                                + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedAd() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (adListener != null)
                            adListener.onSkippedVideo();
                    }
                };
                // Attached right after loading so that callbacks fired while showing reach
                // adListener.
                ad.setAdInteractionListener(interactionListener);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + adNumber);
            }
        });
    }

    @Override
    protected void loadAd() {
        // The parent's runWithLoadManager decides when the request actually runs.
        runWithLoadManager(() -> {
            requestInterstitialAd();
        });
    }

    @Override
    protected void doShow(final Activity mActivity) {
        // Without a loaded ad or an activity, showing is silently skipped and no callback fires.
        if (ad != null && mActivity != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            // Set again before every show, so a stored ad always reports to the current listener.
            ad.setAdInteractionListener(interactionListener);
            // A mutedConfig of 0 keeps the SDK's default sound. A value of 1 gives
            // setVideoSoundEnable(false). Any other value, such as 2, gives !(false), which is
            // true, so sound is on.
            if(mutedConfig != 0) {
                config.setVideoSoundEnable(!(mutedConfig == 1));
            }
            ad.showInterstitialAd(mActivity, config);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Interstitials are reported to the mediation layer as the INTERACTION source type.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The SDK's private AdTemplate is reached through a declared field looked up by name. Any
        // lookup or access exception, or a null ad, propagates to the caller through the throws
        // clause.
        Field field = ad.getClass().getDeclaredField(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adtemplate = (AdTemplate) field.get(ad);
        AdInfo adInfo = null;
        // Returns null when the template is missing or holds no AdInfo entries; otherwise only the
        // first entry is returned.
        if (adtemplate != null && adtemplate.adInfoList.size() > 0) {
            adInfo = adtemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
