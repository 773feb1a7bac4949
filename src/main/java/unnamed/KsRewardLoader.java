/*
 * Rewarded-ad loader built on the Kuaishou SDK that adds a server-to-server bidding path to the
 * base bidding loader. In bidding mode, loadAfterInit gets a bid token from the SDK load manager
 * and sends it through KuaiShouBidRequest. It then rewrites the first returned bid, keeps it as
 * JSON in bidResponse and passes price and notice URLs to handleS2sBidResult; createSceneBuilder
 * later puts that JSON on the scene. Failures are posted to the UI thread, which moves on to the
 * next loader, records the failure and sends the loss notice. biddingECPMWin keeps the runner-up
 * price for the win notice, and loadBiddingS2sAds fills the loss notice with requestId and a code
 * for the winning channel.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsRewardLoader extends com.telmeno.core.adcore.ad.loader.BaseBiddingAdLoader {

    /**
     * JSON text of the rewritten bid response; stays unset until a bid succeeds, and
     * createSceneBuilder only passes it to the scene when non-empty.
     */
    protected String bidResponse;
    /** 服务端竞价的请求 id；竞价胜出时第二高的价格（胜出通知里报给快手） */
    protected String requestId;
    /**
     * Runner-up eCPM set in biddingECPMWin (0 when there is no second loader) and substituted into
     * the win notice URL.
     */
    protected double floorPrice;
    /** 广告位配置的静音设置：0 不指定，1 静音，其它有声 */
    protected int mutedConfig;
    /**
     * Codes substituted into the loss notice: 1 when the winning channel matches one fixed
     * constant, 2 for every other channel.
     */
    private static final int SOURCE_TYPE_PRIMARY = 1;
    private static final int SOURCE_TYPE_SECONDARY = 2;
    /**
     * mutedConfig falls back to 0 when no position config item is given.
     */
    public KsRewardLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener baseAdListener, AdWorkerParams adWorkerParams, String ritId) {
        super(ctx,adSource,positionConfigItem,baseAdListener,adWorkerParams,ritId);
        mutedConfig = positionConfigItem != null ? positionConfigItem.getMuted() : 0;

    }

    @Override
    protected void loadAfterInit(){
        if (isBiddingMode()) {
            String ksBidRequestToken = requestBidToken();
            // A null token also comes back when the SDK load manager is absent; either way the
            // load fails with code 504 and no bid request is sent.
            if (TextUtils.isEmpty(ksBidRequestToken)) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // Sends the token with the base loader's positionId and ip; the callback decides
            // between the bid path and the failure path.
            KuaiShouBidRequest.getInstance().requestBid(ksBidRequestToken, positionId, ip, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    // Assumes the success callback always delivers a KuaiShouS2SBiddingBean.Resp;
                    // any other type throws ClassCastException here.
                    handleBidResponse((KuaiShouS2SBiddingBean.Resp) o);
                }

                @Override
                public void onFail(String msg) {
                    // Transport failures map to code 510 and keep the callback's message.
                    postLoadFailure(String.valueOf(510), msg);
                }

                public void handleBidResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                    // requestId is stored before any check, so a later loss notice carries it even
                    // when this bid fails.
                    requestId = resp.getRequestId();
                    // The raw result code becomes the failure code, so a result other than 1 is
                    // reported as is.
                    long result = ksOriginResponse.getResult();
                    String errorMsg = ksOriginResponse.getErrorMsg();
                    String errorCode = String.valueOf(result);
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    // Only a result of 1 with at least one bid counts as success, and only the
                    // first bid is used.
                    if (ksOriginResponse.getResult() == 1 && !adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                            String winNoticeUrl = adBids.getWinNoticeUrl();
                            // The bid's ecpm is copied into bidEcpm and replaces the placeholder
                            // in the win notice URL.
                            long newEcpm = adBids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(newEcpm));
                            }
                            try {
                                // Protobuf messages are immutable, so the response and its first
                                // bid are rebuilt through builders with the new bidEcpm and win
                                // notice URL.
                                KuaiShouS2SBiddingBean.KsOriginResponse response = ksOriginResponse.toBuilder()
                                        .setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder()
                                                .setBidEcpm(newEcpm)
                                                .setWinNoticeUrl(winNoticeUrl)
                                                .build())
                                        .build();
                                // Printed with protobuf-java-format's JsonFormat;
                                // createSceneBuilder reads this text later.
                                bidResponse = JsonFormat.printToString(response);
                                // Divides the integer ecpm by 100, e.g. 1500 becomes 15.0.
                                Double eCpm = adBids.getEcpm() / 100.0d;
                                handleS2sBidResult(bidResponse, eCpm, winNoticeUrl, adBids.getLossNoticeUrl());
                                // Returning here skips the failure report below.
                                return;
                            } catch (Exception exception) {
                                // Any exception from rebuilding or printing turns into code 512
                                // with a fixed message and falls through to the failure report.
                                errorCode = String.valueOf(512);
                                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                    }
                    // Reached when the result is not 1, the bid list is empty, or rebuilding
                    // failed; a missing code becomes 512 and a missing message a fixed text.
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = String.valueOf(512);
                    }
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    postLoadFailure(errorCode, errorMsg);
                }
            });
        } else {
            // Without bidding mode the load goes straight to loadWithoutBidding.
            loadWithoutBidding();
        }
    }


    /**
     * The token comes from a scene built by createSceneBuilder, so it includes bidResponse only if
     * an earlier bid stored one.
     */
    private String requestBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }

        return
                KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
    }

    /**
     * Runs the task only when the SDK load manager exists; otherwise it moves to the next loader
     * and records a failure, and the task never runs.
     */
    protected void runWithLoadManager(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
    }

    /**
     * Copies advertiser details into the statistics bean. A failed lookup or cast is logged and
     * ends the method. With an app name set, the app name, developer and package are copied;
     * otherwise only the product name is. The description is copied whenever base info exists.
     */
    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable throwables) {
            throwables.printStackTrace();
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null) {
            AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
            if (adBaseInfo != null) {
                if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                    mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                    mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                    mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
                } else {
                    mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
                }
                mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
            }
        }
    }

    protected KsScene.Builder createSceneBuilder() {
        // Long.parseLong throws NumberFormatException when positionId is not numeric.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> extra = new HashMap<>();
        // Two reward callback extras, the user id and extra data, go to the SDK through
        // rewardCallbackExtraData.
        extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(extra);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    /**
     * Client-side bidding is reported as supported in every mode.
     */
    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // eCPM calculation is claimed only in bidding mode, matching the server-to-server path
        // above.
        return isBiddingMode();
    }

    @Override
    protected void startBiddingNoticeRequests() {
        // Does nothing when no win notice URL was stored.
        if (winNoticeUrls != null) {
            AppLogger.logDebugChunked(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            // Replaces one placeholder with this loader's eCPM and another with floorPrice; a
            // floorPrice of 12 becomes the text "12.0".
            String url = winNoticeUrls.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty())).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(floorPrice));
            AppLogger.logDebugChunked(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // Sent once as a GET on the shared Volley queue; both outcomes are only logged, with
            // no retry.
            RequestQueueFactory.getRequestQueue(AdCore.getContext()).add(new StringRequest(Request.Method.GET, url, this::onEcpmReportSuccess, this::onEcpmReportError));
        }
    }
    private void onEcpmReportError(VolleyError volleyError) {
        AppLogger.logDebugChunked(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onEcpmReportSuccess(String s) {
        AppLogger.logDebugChunked(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies one entry of the eCPM info map into the placement request id via toString; a null map
     * or missing entry leaves the bean unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> eCPMInfoMap) {
        if (eCPMInfoMap != null) {
            Object pId = eCPMInfoMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (pId != null) {
                mStatisticsAdBean.setPlacementRequestId(pId.toString());
            }
        }
    }

    @Override
    protected void loadBiddingS2sAds() {
        // winnerAdLoader is read without a null check, so it must be set whenever lossNoticeUrls
        // is.
        if (lossNoticeUrls != null) {
            String channel = winnerAdLoader.getSource().getSourceType();
            int sourceType;
            if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sourceType = SOURCE_TYPE_PRIMARY;
            } else {
                sourceType = SOURCE_TYPE_SECONDARY;
            }
            // The primary channel keeps the default style text; secondary channels pick one of
            // three fixed texts or a fallback.
            String styleS = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (sourceType == SOURCE_TYPE_SECONDARY) {
                if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    styleS = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    styleS = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    styleS = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    styleS = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // String.valueOf turns a requestId that was never set into the text "null" in the URL.
            String reportUrl = lossNoticeUrls.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(requestId))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceType))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), styleS);
            AppLogger.logDebugChunked(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrls);
            AppLogger.logDebugChunked(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reportUrl);
            // Fire-and-forget GET; the result callbacks below only log.
            RequestQueueFactory.getRequestQueue(AdCore.getContext()).add(new StringRequest(Request.Method.GET, reportUrl, this::onAdReportSuccess, this::onAdReportError));
        }
    }

    private void onAdReportSuccess(String data) {
        AppLogger.logDebugChunked(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private void onAdReportError(VolleyError err) {
        AppLogger.logDebugChunked(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Failure handling is moved to the main thread.
    private void postLoadFailure(String errCode, String errMsg) {
        ThreadUtils.runInUIThread(() -> handleLoadFailure(errCode, errMsg));
    }

    private void handleLoadFailure(String errCode, String errMsg) {
        // A failure that arrives after the timeout flag is set is dropped, so it neither advances
        // the chain nor reports.
        if (isTimeOut) {
            return;
        }
        // The order is: move to the next loader, record code and message joined by a fixed
        // separator, then send the loss notice.
        loadNext();
        loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
        loadBiddingS2sAds();
    }

    @Override
    protected void biddingECPMWin(AdLoader secondLoader) {
        // Set before delegating to super, so any win notice that super triggers already sees the
        // runner-up price.
        floorPrice = secondLoader != null ? secondLoader.getEcpmByProperty() : 0;
        super.biddingECPMWin(secondLoader);
    }
}
