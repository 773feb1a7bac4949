/*
 * Loads GDT reward video ads (the com.qq.e SDK) inside a bidding-aware loader, optionally running
 * a server-side auction before the SDK load. loadAfterInit picks the path: for PROPERTY_BIDDING
 * with biddingType 1 it gets a buyer id, asks GdtBidRequester for a bid, and on a priced bid
 * onS2sBiddingResult stores token, price and notice URLs before startLoad calls loadAd; every
 * other path clears the bid fields and loads directly. Once the auction is settled, reportEcpm
 * fires the win URL and sendBiddingRequest fires the loss URL; client-side outcomes go to the
 * abstract reportBiddingWin and reportBiddingLoss instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract: subclasses supply loadAd and the client-side win and loss reports, while this class
 * owns the bidding state and builds the SDK ad object through createRewardVideoAd.
 */
public abstract class GdtRewardVideoLoader extends BiddingAdLoader {

    /**
     * Macro tokens that sendBidReport and reportEcpm replace inside the notice URLs;
     * placeholderRank receives the price in units of 1/100, placeholderSourceType the winner's
     * source id and placeholderLoadType a numeric reason code.
     */
    private static final String placeholderRank = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String placeholderSourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String placeholderLoadType = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 5-竞价类型为比价 ，
     */
    public interface LoaderConstants {
        /**
         * PROPERTY_BIDDING is compared with the inherited property field to choose the bidding
         * branches; NO_VALUE is the "no cpm" sentinel that setEcpmPrice skips.
         */
        int SOURCE_ONE = 1;
        int SOURCE_TWO = 2;
        int SOURCE_THREE = 3;
        int SOURCE_FOUR = 4;
        int PROPERTY_BIDDING = 5;
        int NO_VALUE = -1;
    }

    /**
     * Field initializers run after super() returns, so biddingType is set before this body runs;
     * mutedConfig falls back to 0 (not specified) when the config item is null, and getActivity
     * fills activityRef early.
     */
    public GdtRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,requestId);
        mutedConfig = positionConfigItem != null ? positionConfigItem.getMuted() : 0;
        getActivity();
    }
    /**
     * Read once per loader instance; 1 selects server-side bidding everywhere in this class, any
     * other value is treated as client-side bidding.
     */
    protected final int biddingType = AdConfigManager.getInstance().getBiddingType();

    protected WeakReference<Activity> activityRef;
    /** 服务端竞价：竞价 token（交给 SDK 加载竞得的广告）与出价（元），胜出、失败通知地址 */
    protected String bidToken;
    protected Double bidPrice;
    protected String winUrl;
    protected String lossUrl;
    /** 竞价失败时胜出方的价格、竞价胜出时的结算价格（分） */
    protected int cpm;
    protected int settlementPrice;
    /** 广告位配置的静音设置：0 不指定，1 静音，其它有声 */
    protected int mutedConfig;

    /**
     * IAdListener2 receives the code and message wrapped in an ErrorInfo; a plain IAdListener is
     * only told that showing failed; a null listener is ignored.
     */
    protected void notifyAdShowFailed(int code, String message) {
        IAdListener listener = this.adListener;
        if (listener != null) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                listener.onAdShowFailed();
            }
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Only client-side bidding reports here; the winner type passed on is one of two fixed
        // values chosen by comparing the winner's source type, and the price is this.cpm, which
        // stays 0 unless sendBiddingRequest has run.
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingLoss(adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ?
                            StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.cpm);
        }
    }

    /**
     * Receives the winner type picked in biddingECPMLoss and the winner price in the same 1/100
     * unit as cpm.
     */
    protected abstract void reportBiddingLoss(String winnerType, int winnerPrice);

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        // The server-side win notice is sent by reportEcpm, so only the client-side mode reaches
        // the subclass here.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
    }

    protected abstract void reportBiddingWin();

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    @Override
    protected void sendBiddingRequest() {
        // Converts the winning price to 1/100 units with rounding, e.g. 2.5 becomes 250; the
        // winner's source type is sent as an MD5 hex string with reason code 1.
        cpm = (int) Math.round(winnerPrice * 100);
        sendBidReport(HexMd5Utils.md5(winnerAdLoader.getSource().getSourceType()), this.cpm, 1);
    }

    /**
     * Bidding ads: server-side uses bidPrice as is and skips when it is null; client-side divides
     * cpm by 100, e.g. 350 gives 3.5, and skips NO_VALUE. Other ads parse cpmPrice, and a null or
     * unparsable string is swallowed, leaving the price unchanged.
     */
    protected void setEcpmPrice(int cpm, String cpmPrice) {
        if (property == LoaderConstants.PROPERTY_BIDDING) {
            if (biddingType == 1) {
                if (bidPrice != null) {
                    setCurADSourceEcpmPrice(bidPrice);
                }
            } else {
                if (cpm != LoaderConstants.NO_VALUE) {
                    setCurADSourceEcpmPrice(cpm * 1.0 / 100);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(cpmPrice));
            } catch (Exception e) {
            }
        }
    }

    // Fills the macros of the loss notice URL and sends it (server-side bidding only)
    protected void sendBidReport(String adSourceType, int bidPrice, int sourceType) {
        // Nothing is sent until onS2sBiddingResult has stored a loss URL. The field is overwritten
        // with the filled URL, so a later call finds no macros left and sends the same URL again;
        // a price of 0 becomes an empty string, e.g. 250 becomes "250".
        if (this.lossUrl != null && property == LoaderConstants.PROPERTY_BIDDING) {
            if (biddingType == 1) {
                this.lossUrl = this.lossUrl.replace(placeholderRank, bidPrice == 0 ? "" : String.valueOf(bidPrice))
                        .replace(placeholderSourceType, adSourceType)
                        .replace(placeholderLoadType, String.valueOf(sourceType));
                AppLogger.logInfo(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossUrl);
                // Fire-and-forget GET through the shared Volley queue; both the response and the
                // error handler only log, so the result never affects loading.
                RequestQueueFactory.getRequestQueue(AdCore.getContext()).add(new StringRequest(Request.Method.GET, this.lossUrl, this::onBidResponse, this::handleLoadError));
            }
        }
    }

    private void onBidResponse(String s) {
        AppLogger.logInfo(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleLoadError(VolleyError error) {
        AppLogger.logInfo(AD_LOG_TAG +StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return biddingType == 1;
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    @Override
    public boolean isSupportCache() {
        // Caching needs a live Activity; getActivity may resolve a new one when the cached
        // reference was cleared.
        return getActivity() != null;
    }

    // Fills the price macro of the win notice URL and sends it (server-side bidding only)
    @Override
    protected void reportEcpm() {
        // Computed even when no URL is sent, e.g. an eCPM of 3.5 gives 350; only the price macro
        // is replaced in the win URL, and 0 becomes an empty string.
        settlementPrice = (int) Math.round(getEcpmByProperty() * 100);
        if (this.winUrl != null && property == LoaderConstants.PROPERTY_BIDDING && biddingType == 1) {
            this.winUrl = this.winUrl.replace(placeholderRank, settlementPrice == 0 ? "" : String.valueOf(settlementPrice));
            RequestQueueFactory.getRequestQueue(AdCore.getContext()).add(new StringRequest(Request.Method.GET, this.winUrl, this::handleLoadResponse, this::logVolleyError));
        }
    }

    private void logVolleyError(VolleyError error) {
        AppLogger.logInfo( AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleLoadResponse(String response) {
        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only a String value under the fixed key is copied to the statistics bean; a null map, a
     * missing key or another type leaves it untouched.
     */
    protected void applyPlacementRequestId(Map<String, Object> map) {
        if (map != null) {
            Object placementRequestId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
        }
    }

    /**
     * Returns the cached Activity while it is still reachable; otherwise resolves it from the
     * context, falls back to the top Activity, and caches the result even when it is null, so the
     * next call tries again.
     */
    protected Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        
        Activity activity = ActivityUtils.getActivityByContext(context);
        activity = activity == null ? ActivityUtils.getTopActivity() : activity;
        
        activityRef = new WeakReference<>(activity);
        return activityRef.get();
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String adPlaceId, RewardVideoADListener listener, String requestId) {
        // Stays null when mutedConfig is 0; otherwise the flag passed to the SDK is false for
        // mutedConfig 1 and true for any other non-zero value.
        Boolean muted = null;
        if(mutedConfig != 0) {
            muted = !(mutedConfig == 1);
        }
        RewardVideoAD rewardVideoAD = null;
        // An empty request id picks the constructors without one; with a request id and no muted
        // setting, true is passed for the flag.
        if (TextUtils.isEmpty(requestId)) {
            if (muted == null) {
                rewardVideoAD = new RewardVideoAD(context, adPlaceId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, adPlaceId, listener, muted);
            }
        } else {
            if (muted != null) {
                rewardVideoAD = new RewardVideoAD(context, adPlaceId, listener, muted, requestId);
            } else {
                rewardVideoAD = new RewardVideoAD(context, adPlaceId, listener, true, requestId);
            }
        }

        // Every ad gets server-side reward verification data built from makeRewardCallbackUserid
        // and makeRewardCallbackExtraData.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions
                .Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();

        rewardVideoAD.setServerSideVerificationOptions(options);
        return rewardVideoAD;
    }

    public String getAppId2() {
        // Assumes the source is a GDTSource; any other source type throws ClassCastException.
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    protected void loadAfterInit() {
        if (property == LoaderConstants.PROPERTY_BIDDING) {
            if (biddingType == 1) {
                Map map = new HashMap();
                // Without a buyer id no bid can be requested, so this source is recorded as failed
                // and the loader moves to the next one without a loss notice.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(map);
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // The callback may arrive off the main thread; every branch below posts back to
                // the main thread before touching loader state.
                GdtBidRequester.getInstance().requestBid(getAppId2(), positionId, buyerId, ip, new ResultCallback<GDTS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp resp) {
                        ThreadUtils2.postToMainThread(() -> {
                            // This token becomes bidToken and is what the later SDK load uses to
                            // fetch the won ad.
                            String reqId = resp.getToken();
                            List<GDTS2SBiddingBean.SeatBid> seatList = resp.getSeatbidList();
                            // Only the first bid of the first seat is considered; anything else in
                            // the response is ignored.
                            if (!seatList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = seatList.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            // The bid price comes in 1/100 units and is converted,
                                            // e.g. 350 becomes 3.5; an exception here falls
                                            // through to the failure report.
                                            Double price = Double.valueOf(bid.getPrice() / 100.0);
                                            onS2sBiddingResult(reqId, price, bid.getNurl(), bid.getLurl());
                                            return;
                                        } catch (Exception e) {
                                            // falls through to the failure report below
                                        }
                                    }
                                }
                            }
                            // Reached when no usable bid was found: code 512 by default, replaced
                            // by the response's no-bid reason when present, whose known values
                            // each append their own text to the message.
                            String errorCode = String.valueOf(512);
                            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

                            if (!TextUtils.isEmpty(resp.getNbr())) {
                                errorCode = resp.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                            reportFail(errorCode, errorMsg);
                        });
                    }

                    @Override
                    public void onFail(String e) {
                        // Request-level failure reported with code 510 and the callback's message.
                        reportFail(String.valueOf(510), e);
                    }

                    private void reportFail(String code, String message) {
                        ThreadUtils2.postToMainThread(() -> {
                            // Moves on to the next source first, then records the failure and
                            // fills any stored loss URL with an empty type, price 0 and reason
                            // code 4; without an earlier bid there is no loss URL and nothing is
                            // sent.
                            loadNext();
                            loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                            sendBidReport("", 0, 4);
                        });
                    }
                });
                
            } else {
                // Clears values left from any earlier server-side round, so bidToken and bidPrice
                // are null on the direct load path.
                bidToken = null;
                bidPrice = null;
                startLoad();
            }
        } else {
            bidToken = null;
            bidPrice = null;
            startLoad();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // Copies advertiser details from getAdvertisersInformation into a flat JSON object, logs
        // it in debug builds, and then into the statistics bean; any failure, including the cast,
        // is caught and logged.
        JSONObject jsonObject = null;

        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested value is a JSON string parsed here; if parsing fails, jsonObject
                // already holds the first three fields, so the finally block still copies them.
                JSONObject ext = new JSONObject(
                        advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                );
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }

            if (AdCore.isDebug()) {
                AppLogger.logDebugChunked(AD_LOG_TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(jsonObject != null ? jsonObject.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs on success and failure alike, so fields gathered before an exception still
            // reach the statistics bean.
            if (jsonObject != null) {
                this.mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Native renders are wrapped in NativeAdRenderWrapper and interaction renders below in
        // TimedAdRenderWrapper.
        return new NativeAdRenderWrapper(render);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return new TimedAdRenderWrapper(render);
    }

    /** 服务端竞价有价：记下 token、出价与通知地址，然后带 token 加载 */
    protected void onS2sBiddingResult(String token, Double price, String nurl, String lurl) {
        bidToken = token;
        bidPrice = price;
        winUrl = nurl;
        lossUrl = lurl;
        // Must follow the assignments: with server-side bidding setEcpmPrice reads the bidPrice
        // just stored, so the price is set before loadAd starts.
        setEcpmPrice(LoaderConstants.NO_VALUE, null);
        startLoad();
    }

    /** 向广告网络请求广告（各广告形式覆盖 loadAd） */
    protected void startLoad() {
        loadAd();
    }

    /** 页面回到前台时（视频类广告续播） */
    protected void onResume() {
    }
}
