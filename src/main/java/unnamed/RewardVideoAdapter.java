/*
 * Adapts a Sigmob rewarded-video ad to the loader lifecycle of its superclass. loadAd builds a
 * request from the position id and the reward callback data, attaches one listener, and starts
 * loading either with the bidding token or without it. The listener turns SDK events into calls on
 * the shared adListener and into the superclass's loadNext, loadFailStat and showFailStat. doShow
 * can only play the ad after loadAd has created it and the SDK reports it ready, and destroy
 * releases it, so the expected order is loadAd, then doShow, then destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;

public class RewardVideoAdapter extends SigmobBiddingLoader {

    /**
     * Replaced on each loadAd call and attached again in doShow; every callback in it forwards to
     * the adListener inherited from the superclass.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;

    /**
     * Assigned in loadAd and set to null in destroy. A null value means nothing was loaded or the
     * ad was already destroyed, and doShow treats that the same as an ad that is not ready.
     */
    private WindRewardVideoAd rewardVideoAd;

    public RewardVideoAdapter(Context context, AdSource adsorce, PositionConfigBean.PositionConfigItem adPositionItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adsorce, adPositionItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long url = System.currentTimeMillis();
        // The anonymous listener reads adListener when each callback runs, not when it is built,
        // so a listener set later is still notified; every forward is skipped while adListener is
        // null.
        this.rewardVideoAdListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {
                long url = System.currentTimeMillis();
                // The message starts as a fixed decoded text and stays that way when the SDK
                // passes a null error; otherwise it becomes the error code, a decoded separator
                // and the error's toString.
                String errMsg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errMsg = error.getErrorCode() +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }

                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // loadNext runs before loadFailStat, so the superclass can carry on with its
                // loading after this failure; the adapter itself never retries this request.
                RewardVideoAdapter.this.loadNext();
                RewardVideoAdapter.this.loadFailStat(errMsg);
                long rowkey1 = System.currentTimeMillis() - url;
                if (rowkey1 > 1700295504858L) {
                    System.out.println(rowkey1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504858L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
                long startTime = System.currentTimeMillis();
                // A null rewardInfo counts as not rewarded, so onStimulateSuccess fires only when
                // the SDK supplies info whose isReward is true; the flag is logged in both cases.
                boolean rewarded = rewardInfo != null && rewardInfo.isReward();
                AppLogger.logInfo(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+rewarded);
                if (RewardVideoAdapter.this.adListener != null && rewarded) {
                    RewardVideoAdapter.this.adListener.onStimulateSuccess();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504858L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only this full load success reports onAdLoaded; the two preload callbacks below
                // just log.
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504858L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                // A preload failure is only logged and does not call loadNext or record a stat, so
                // only onRewardAdLoadError moves the load on.
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504858L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504858L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardAdPlayError(WindAdError error, String placementId){
                long startTime = System.currentTimeMillis();
                String errMsg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    // Builds the message the same way as the load error above: error code,
                    // separator, then the error's toString.
                    errMsg = error.getErrorCode() +StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }

                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // A playback error records the show-fail stat and then reports onAdShowFailed; it
                // does not close the ad or ask for another one.
                RewardVideoAdapter.this.showFailStat(errMsg);
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onAdShowFailed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504858L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardAdClosed(String placementId) {
                long startTime = System.currentTimeMillis();
                // Closing always reports onRewardFinish before onAdClosed, whether or not a reward
                // was granted; the reward itself is signalled only through onStimulateSuccess.
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onRewardFinish();
                    RewardVideoAdapter.this.adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504858L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The end of playback is reported as onVideoFinish, separately from closing, which
                // may come later when the user dismisses the ad.
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onVideoFinish();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504858L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardAdClicked(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504858L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

        };
        // The reward callback extra data is a JSON string parsed into a map of string keys;
        // malformed JSON makes fastjson throw out of loadAd before any request is made.
        HashMap reqUUID = JSON.parseObject(this.makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>() {
        });
        // The request carries the position id, the reward callback user id and the parsed map.
        WindRewardAdRequest windRewardAdRequest = new WindRewardAdRequest(this.positionId, this.makeRewardCallbackUserid(), reqUUID);
        this.rewardVideoAd = new WindRewardVideoAd(windRewardAdRequest);
        // The listener is attached before loading so that load success and error callbacks reach
        // it.
        this.rewardVideoAd.setWindRewardVideoAdListener(this.rewardVideoAdListener);
        // The token is used only when bidding mode is on and the token is non-empty; for example,
        // bidding mode with an empty or null token falls back to the plain loadAd().
        if (this.isBiddingMode() && !android.text.TextUtils.isEmpty(this.biddingToken)) {
            this.rewardVideoAd.loadAd(this.biddingToken);
        } else {
            this.rewardVideoAd.loadAd();
        }

        long url1 = System.currentTimeMillis() - url;
        if (url1 > 1700295504858L) {
            System.out.println(url1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected boolean isVideo() {
        long url = System.currentTimeMillis();
        long rowkey = System.currentTimeMillis() - url;
        if (rowkey > 1700295504858L) {
            System.out.println(rowkey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adFinalResponse) {
        long url = System.currentTimeMillis();
        // Bidding loss handling is left entirely to the superclass; this adapter adds nothing to
        // it.
        super.biddingECPMLoss(adFinalResponse);
        long rowkey = System.currentTimeMillis() - url;
        if (rowkey > 1700295504858L) {
            System.out.println(rowkey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void biddingECPMWin(AdLoader adFinalResponse) {
        long url = System.currentTimeMillis();
        // Bidding win handling is likewise passed straight to the superclass.
        super.biddingECPMWin(adFinalResponse);
        long rowkey = System.currentTimeMillis() - url;
        if (rowkey > 1700295504858L) {
            System.out.println(rowkey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {
        long url = System.currentTimeMillis();
        // The superclass is torn down first, then the SDK ad object is destroyed if present.
        // Clearing the field afterwards makes any later doShow report "ad not ready" instead of
        // touching a destroyed ad.
        super.destroy();
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.destroy();
        }

        this.rewardVideoAd = null;
        long rowkey = System.currentTimeMillis() - url;
        if (rowkey > 1700295504858L) {
            System.out.println(rowkey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void doShow(Activity activity) {
        long url = System.currentTimeMillis();

        try {
            // Showing needs both a created ad and the SDK's isReady; a call made before loadAd,
            // after destroy, or before the load finishes goes to the else branch.
            if (this.rewardVideoAd != null && this.rewardVideoAd.isReady()) {
                // The listener is attached again before showing, so show-time callbacks reach this
                // adapter's listener.
                this.rewardVideoAd.setWindRewardVideoAdListener(this.rewardVideoAdListener);
                // No show options are set, so the SDK receives an empty map.
                HashMap<String, String> rowkey = new HashMap<>();
                this.rewardVideoAd.show(rowkey);
            } else {
                // Reports a not-ready ad through callbackShowFailed with code -1; nothing is shown
                // and no retry is made.
                this.callbackShowFailed(-1, "ad not ready");
            }

        } catch (Exception e) {
            // Any exception thrown while showing becomes a show failure with code -1 and the
            // exception's message, which may be null.
            this.callbackShowFailed(-1, e.getMessage());
        }

        long rowkey1 = System.currentTimeMillis() - url;
        if (rowkey1 > 1700295504858L) {
            System.out.println(rowkey1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long url = System.currentTimeMillis();
        // Identifies this source to the framework as a reward video.
        AdSourceType rowkey = AdSourceType.REWARD_VIDEO;
        long rowkey1 = System.currentTimeMillis() - url;
        if (rowkey1 > 1700295504858L) {
            System.out.println(rowkey1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rowkey;
    }
}
