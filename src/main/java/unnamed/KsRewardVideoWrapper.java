/*
 * Loads one rewarded video ad through the Kuaishou SDK, keeps the first ad it returns, and, when
 * shown, forwards the SDK's playback callbacks to the shared IAdListener. loadAd passes
 * loadRewardVideo to runWithLoadManager; an error or an empty result calls loadNext and records a
 * load failure, while a usable result stores the ad and reports onAdLoaded. doShow depends on that
 * stored ad and does nothing until a load has succeeded. Just before showing, it starts an
 * AdActionControl monitor under monitorKey, and the play-start and play-error callbacks stop it.
 * getAdvertisersInformation reads the same stored ad through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoWrapper extends KsRewardLoader {


    /**
     * Holds the first ad from the most recent successful load and stays null until then. doShow
     * checks it for null, but getAdvertisersInformation does not, so calling that method before a
     * load throws a NullPointerException.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key for the AdActionControl monitor. It is a decoded prefix followed by the position type
     * and this instance's hash code, so two wrappers for the same position type normally get
     * different keys.
     */
    private String monitorKey;
    /**
     * Tag list handed to startMonitor together with monitorKey; the constructor adds one decoded
     * entry and nothing later changes it.
     */
    private ArrayList<String> monitorTags;
    /**
     * Passes every argument to the parent first and then builds the monitor key and tags. Building
     * the key calls positionConfigItem.getAdPositionType(), so a null config item fails here with
     * a NullPointerException.
     */
    public KsRewardVideoWrapper(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String positionName) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, positionName);
        monitorKey = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Builds the request from createSceneBuilder() and hands it to the SDK load manager. The
     * result arrives only through the listener callbacks below, not as a return value.
     */
    private void loadRewardVideo() {
        long startMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder()
                .build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long operatingSystem = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);
                // Hands over to the next source with loadNext before recording the failure stat,
                // which joins the error code and the message into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);
                long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                if (operatingSystem2 > 1700295504751L) {
                    System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long operatingSystem = System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A null list, an empty list and a null first element all take the same failure
                // path as onError. When the list holds several ads, only the first one is kept.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    rewardVideoAd = list.get(0);
                    // The request id from the ad's media extra info goes to
                    // applyPlacementRequestId before onAdLoaded fires. Listeners therefore see a
                    // loaded state only after that call has run.
                    applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                if (operatingSystem2 > 1700295504751L) {
                    System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                long operatingSystem = System.currentTimeMillis();
                long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                if (operatingSystem2 > 1700295504751L) {
                    System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    
                }
            }
        });
        long operatingSystem3 = System.currentTimeMillis() - startMillis;
        if (operatingSystem3 > 1700295504751L) {
            System.out.println(operatingSystem3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
        }
    }

    @Override
    protected void loadAd() {
        long startMillis = System.currentTimeMillis();
        runWithLoadManager(() -> {
            loadRewardVideo();
        });
        long operatingSystem = System.currentTimeMillis() - startMillis;
        if (operatingSystem > 1700295504751L) {
            System.out.println(operatingSystem + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startMillis = System.currentTimeMillis();
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()
                && activity != null) {
            // The interaction listener is attached before showRewardVideoAd, so no callback from
            // the show can arrive with no listener in place.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long operatingSystem = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (adListener != null) {
                        // The click-same flag is written to the statistics bean only when a
                        // listener exists, and it is written before onAdClicked so the listener
                        // sees the updated bean.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                    long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                    if (operatingSystem2 > 1700295504751L) {
                        System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int type) {
                    long operatingSystem = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + type);
                    // Only extra-reward type 1 is forwarded, and only to listeners that implement
                    // IAdListener2, which receive an empty ExtraRewardInfo. Every other type is
                    // logged as a warning and goes no further.
                    if (type == 1) {
                        if (adListener != null && adListener instanceof IAdListener2){
                            ((IAdListener2) adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    } else {
                        AppLogger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + type + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                    if (operatingSystem2 > 1700295504751L) {
                        System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        
                    }
                }

                @Override
                public void onPageDismiss() {
                    long operatingSystem = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (adListener != null) {
                        // On dismissal the click-same flag is refreshed again, then onRewardFinish
                        // and onAdClosed are called, always in that order.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                    if (operatingSystem2 > 1700295504751L) {
                        System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {
                    long operatingSystem = System.currentTimeMillis();
                    long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                    if (operatingSystem2 > 1700295504751L) {
                        System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        
                    }
                }

                @Override
                public void onRewardVerify() {
                    long operatingSystem = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                    if (adListener != null){
                        // Reward verification is the only place that reports onStimulateSuccess,
                        // and it is separate from onVideoPlayEnd. A video that finishes without
                        // verification does not trigger it.
                        adListener.onStimulateSuccess();
                    }
                    long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                    if (operatingSystem2 > 1700295504751L) {
                        System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long operatingSystem = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (adListener != null){
                        adListener.onVideoFinish();
                    }
                    long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                    if (operatingSystem2 > 1700295504751L) {
                        System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long operatingSystem = System.currentTimeMillis();
                    // Stops the monitor first, because a failed play never reaches
                    // onVideoPlayStart, which would otherwise stop it. It then logs the failure,
                    // records a show-fail stat with both codes, and reports the first code as the
                    // error while the second goes into the message.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i1);
                    showFailStat(i + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i1);
                    notifyShowFailed(i,StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i1);
                    long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                    if (operatingSystem2 > 1700295504751L) {
                        System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long operatingSystem = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The result of stopMonitor becomes the show-with-view flag, and the result of
                    // saveResuourceId for this placement request id becomes the same-resource
                    // flag. Both are set on the statistics bean before onAdShowed is called.
                    boolean isShowSame = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(isShowSame);
                    boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{},
                            new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSameResource);

                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                    if (operatingSystem2 > 1700295504751L) {
                        System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    long operatingSystem = System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (adListener != null){
                        // A skip is reported only as onSkippedVideo. The position value the SDK
                        // supplies is not passed on.
                        adListener.onSkippedVideo();
                    }
                    long operatingSystem2 = System.currentTimeMillis() - operatingSystem;
                    if (operatingSystem2 > 1700295504751L) {
                        System.out.println(operatingSystem2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        
                    }
                }
            });
            // Playback is set to portrait. A mutedConfig of 0 leaves the SDK's sound default alone
            // and 1 turns sound off; any other non-zero value turns sound on, so a value of 2
            // leads to setVideoSoundEnable(true).
            KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            if (mutedConfig != 0){
                ksVideoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }
            // The monitor starts right before the show call, so that the play-start or play-error
            // callback can stop it under the same key.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity, ksVideoPlayConfig);
        }
        long operatingSystem = System.currentTimeMillis() - startMillis;
        if (operatingSystem > 1700295504751L) {
            System.out.println(operatingSystem + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startMillis = System.currentTimeMillis();
        // read the SDK's internal ad info via reflection
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        field.setAccessible(true);

        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);

        long operatingSystem = System.currentTimeMillis() - startMillis;
        if (operatingSystem > 1700295504751L) {
            System.out.println(operatingSystem + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
        }
        return adInfo;
    }

    /**
     * Listeners that implement IAdListener2 receive an ErrorInfo built from the code and message.
     * A plain IAdListener only gets the no-argument onAdShowFailed, so the details are dropped,
     * and a null listener means nothing happens.
     */
    protected void notifyShowFailed(int error, String msg) {
        long startMillis = System.currentTimeMillis();
        if (this.adListener != null) {
            if (this.adListener instanceof IAdListener2) {
                ((IAdListener2) this.adListener).onAdShowFailed(new ErrorInfo(error, msg));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
        long operatingSystem = System.currentTimeMillis() - startMillis;
        if (operatingSystem > 1700295504751L) {
            System.out.println(operatingSystem + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startMillis = System.currentTimeMillis();
        long operatingSystem = System.currentTimeMillis() - startMillis;
        if (operatingSystem > 1700295504751L) {
            System.out.println(operatingSystem + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
        }
        return true;
    }
    @Override
    protected boolean isVideo() {
        long startMillis = System.currentTimeMillis();
        long operatingSystem = System.currentTimeMillis() - startMillis;
        if (operatingSystem > 1700295504751L) {
            System.out.println(operatingSystem + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
        }
        return true;
    }

}
