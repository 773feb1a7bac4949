/*
 * Loads ads through the TTAdSdk for one ad position, either directly or after a server-side bid.
 * In bidding mode loadAfterInit checks the subclass's bid token and asks CsjBiddingClient for a
 * bid. On the main thread it then either passes the returned markup, price and notice URL lists to
 * handleS2sBidResult or sends a coded failure through handleLoadFailure. The markup kept in
 * bidAdMarkup gets its price from updateBiddingPrice and is attached to the request by
 * buildAdSlot. Win notice URLs are sent by startBiddingNoticeRequests and loss notice URLs by
 * loadBiddingS2sAds and biddingS2sHadLoadGetNoAD, each as an ApiRequest whose callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract: subclasses supply getBidRequestToken, while this class holds the shared bidding,
 * notice and ad-slot logic on top of BaseBiddingAdLoader.
 */
public abstract class CsjBiddingAdLoader extends com.telmeno.core.adcore.ad.loader.BaseBiddingAdLoader {

    /**
     * Ad markup from the bid response. It is stored even when the bid fails, gets the price
     * written into it by updateBiddingPrice, and is attached with withBid in buildAdSlot only when
     * non-empty.
     */
    protected String bidAdMarkup;
    /**
     * When true, buildAdSlot calls supportRenderControl on the builder; nothing in this class
     * assigns it, so it keeps Java's default of false unless changed through the protected field.
     */
    protected boolean renderControlEnabled;
    /**
     * Passes every argument unchanged to the base loader; bidAdMarkup stays null until a bid
     * response is handled.
     */
    protected CsjBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adWorkerListener, params, sceneAdId);
    }
    /**
     * Response listener for win notice requests. The parameter holds the response body, not a URL,
     * and only a fixed debug message is logged, so the result never changes loading.
     */
    private void onBidSuccess(String url) {
        long ts_b = System.currentTimeMillis();
        AppLogger.logDebugChunked(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Hands handleLoadFailure to ThreadUtils2.postToMainThread instead of calling it in place, so
     * failures found before the bid request and inside its callbacks go through the same posted
     * path.
     */
    private void handleLoadFailureAsync(String code, String message) {
        long ts_b = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> handleLoadFailure(code, message));
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Error listener for win notice requests; logs a fixed message and ignores the error object.
     */
    private void onBidError(VolleyError error) {
        long ts_b = System.currentTimeMillis();
        AppLogger.logDebugChunked(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Error listener for the loss notices sent after an S2S no-fill; it only logs.
     */
    private void onS2sNoticeError(VolleyError error) {
        long ts_b = System.currentTimeMillis();
        AppLogger.logDebugChunked(AD_LOG_TAG + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Success listener for the no-fill loss notices; the argument is the response body and is used
     * for nothing beyond a fixed log message.
     */
    private void onS2sNoticeSuccess(String url) {
        long ts_b = System.currentTimeMillis();
        AppLogger.logDebugChunked(AD_LOG_TAG + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void handleLoadFailure(String code, String message) {
        long ts_b = System.currentTimeMillis();
        // Once the loader has timed out, a late failure returns here and starts no further
        // loading, statistics or notices.
        if (isTimeOut) {
            long ts_a = System.currentTimeMillis();
            {
                long tag = ts_a - ts_b;
                if (tag > 1700295504789L) {
                    System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        // The order is fixed: move on to the next source, then record the failure with code and
        // message joined by a fixed separator, then send loss notices through loadBiddingS2sAds.
        loadNext();
        loadFailStat(code + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + message);
        loadBiddingS2sAds();
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Error listener for the loss notices sent from loadBiddingS2sAds; only logs.
     */
    private void onBiddingNoticeError(VolleyError error) {
        long ts_b = System.currentTimeMillis();
        AppLogger.logDebugChunked(AD_LOG_TAG + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Success listener for those loss notices; logs a fixed message only.
     */
    private void onBiddingNoticeSuccess(String url) {
        long ts_b = System.currentTimeMillis();
        AppLogger.logDebugChunked(AD_LOG_TAG + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 按配置设置 primeRit 和请求序号
     */
    protected void applyBiddingParams(AdSlot.Builder builder) {
        // When the prime-rit switch in AdConfigManager is off, the builder is left untouched and
        // only a log line with the position id is written.
        long ts_b = System.currentTimeMillis();
        if (AdConfigManager.getInstance().isPrimeRitEnabled()) {
            AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + targetCSJPrimeId + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            // Both values come from fields of the base loader and are set together on the builder.
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 从扩展信息中读取请求 id 并记录到统计数据
     */
    protected void applyRequestIds(Map<String, Object> extraInfo) {
        // Reads two request ids from the extra info map under fixed keys and copies each into
        // mStatisticsAdBean only when it is a String. A null map, a missing key or a non-String
        // value leaves the statistics as they were, though present maps still get both values
        // logged.
        long ts_b = System.currentTimeMillis();
        if (extraInfo != null) {
            Object placementRequestId = extraInfo.get(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            Object csjRequestId = extraInfo.get(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLogger.logDebugChunked(AD_LOG_TAG + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + placementRequestId);
            AppLogger.logDebugChunked(AD_LOG_TAG + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + csjRequestId);
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if (csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long ts_b = System.currentTimeMillis();
        // Base handling runs first, then each loss notice URL is sent.
        super.biddingS2sHadLoadGetNoAD();
        // lossNoticeUrls holds JSON array text; if parsing gives null, no notice is sent.
        List<String> noticeUrlList = JSON.parseArray(lossNoticeUrls, String.class);
        if (noticeUrlList != null) {
            for (String url : noticeUrlList) {
                // Only one fixed token is replaced here; unlike loadBiddingS2sAds, neither the
                // winner price nor a source id goes into the URL.
                String realUrl = url.replace(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                AppLogger.logDebugChunked(AD_LOG_TAG + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + realUrl);

                ((ApiRequest) ApiRequest.builder(AdCore.getApplication()).url(realUrl).responseListener((String resStr) -> {
                    onS2sNoticeSuccess(resStr);
                }).errorListener(error -> onS2sNoticeError(error)).build()).send();

            }
        }
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void loadBiddingS2sAds() {
        long ts_b = System.currentTimeMillis();
        // Runs only in bidding mode and only once loss notice URLs are stored; otherwise nothing
        // is sent.
        if (lossNoticeUrls != null && isBiddingMode()) {
            String sourceIdValue = "";
            String sourceType = "";
            // With no winner, sourceType stays empty and matches none of the six fixed types,
            // leaving sourceIdValue empty.
            if (winnerAdLoader != null) {
                sourceType = winnerAdLoader.getSource().getSourceType();
            }
            // Maps the winner's source type to a fixed id string, first match wins; an unlisted
            // type also leaves the id empty.
            if (sourceType.equals(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))) {
                sourceIdValue = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            } else if (sourceType.equals(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))) {
                sourceIdValue = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            } else if (sourceType.equals(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))) {
                sourceIdValue = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            } else if (sourceType.equals(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))) {
                sourceIdValue = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            } else if (sourceType.equals(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))) {
                sourceIdValue = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            } else if (sourceType.equals(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))) {
                sourceIdValue = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            }
            List<String> noticeUrlList = JSON.parseArray(lossNoticeUrls, String.class);
            if (noticeUrlList != null) {
                for (String url : noticeUrlList) {
                    // Three fixed tokens are replaced in turn: one by a fixed string, one by
                    // winnerPrice as text, one by the source id. For example, a double winnerPrice
                    // of 12.5 with no winner puts "12.5" and an empty id into the URL.
                    String realUrl = url.replace(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})).replace(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice)).replace(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), sourceIdValue);
                    AppLogger.logDebugChunked(AD_LOG_TAG + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice) + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + sourceIdValue);

                    ((ApiRequest) ApiRequest.builder(AdCore.getApplication()).url(realUrl).responseListener((String resStr) -> {
                        onBiddingNoticeSuccess(resStr);
                    }).errorListener(error -> onBiddingNoticeError(error)).build()).send();
                }
            }
        }
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a request for exactly one ad sized to the app screen, then adds the bidding options;
     * later steps overwrite the size settings for splash slots.
     */
    protected AdSlot buildAdSlot() {
        long ts_b = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        // Image size is given in pixels and express view size in dp; a 1080x2340 px screen at
        // density 3.0 gives about 360x780 dp. Orientation is fixed at 1.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true).setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // Applied before build so prime rit and load sequence are part of this request.
        applyBiddingParams(builder);
        if (renderControlEnabled) {
            //添加渲染控制方法
            builder.supportRenderControl();
        }
        // A null or empty markup, as after a failed bid or outside bidding mode, leaves withBid
        // uncalled and builds a plain slot.
        if (!TextUtils.isEmpty(bidAdMarkup)) {
            //竞价模式下携带 adm
            builder.withBid(bidAdMarkup);
        }

        //开屏广告的实际宽高跟容器有关
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            // Splash slots use the container's measured size once it is laid out; a 0x0 container,
            // as before layout, falls back to the screen size, and a null container keeps the
            // screen size set above.
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        AdSlot json = builder.build();
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
        return json;
    }

    /**
     * Reports client-side bidding support to the base loader; the answer is fixed at true.
     */
    @Override
    protected boolean isSupportC2s() {
        long ts_b = System.currentTimeMillis();
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
        return true;
    }

    /**
     * Reports that this loader can compute eCPM; the answer is fixed at true.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long ts_b = System.currentTimeMillis();
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
        return true;
    }

    @Override
    protected void startBiddingNoticeRequests() {
        long ts_b = System.currentTimeMillis();
        // Sends every win notice URL exactly as stored, with no token replacement; needs bidding
        // mode and a stored list.
        if (winNoticeUrls != null && isBiddingMode()) {
            List<String> urlList = JSON.parseArray(winNoticeUrls, String.class);
            if (urlList != null) {
                for (String url : urlList) {
                    ((ApiRequest) ApiRequest.builder(AdCore.getApplication())
                            .url(url)
                            .responseListener((String resStr) -> onBidSuccess(resStr))
                            .errorListener(error -> onBidError(error))
                            .build())
                            .send();
                }
            }
        }
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void updateBiddingPrice() {
        long ts_b = System.currentTimeMillis();
        // Converts bidEcpm by dividing by 1000 and then by 100, so a bidEcpm of 250000 gives a
        // price of 2.5.
        double realEcpm = bidEcpm / 1000d / 100d;
        // Unless the config turns the price macro off, a fixed token in bidAdMarkup is replaced by
        // that price; the rewrite happens before the base class update runs.
        if (!AdConfigManager.getInstance().isAdmPriceMacroDisabled()) {
            bidAdMarkup = bidAdMarkup.replace(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), String.valueOf(realEcpm));
            AppLogger.logDebugChunked(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + getSceneAdId() + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + getPositionId() + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + realEcpm + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.logDebugChunked(AD_LOG_TAG, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + getSceneAdId() + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + getPositionId() + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        super.updateBiddingPrice();
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected TTAdNative createAdNative2() {
        long ts_b = System.currentTimeMillis();
        // Creates a new TTAdNative from the SDK's ad manager for this loader's context on each
        // call.
        TTAdNative json = TTAdSdk.getAdManager().createAdNative(context);
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
        return json;
    }

    /**
     * Returns null in this class, so setAdvertisersEvent records no class name on error unless
     * this is overridden.
     */
    protected Object getAdInstance() {
        long ts_b = System.currentTimeMillis();
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * Token sent with the bid request; an empty value in bidding mode fails the load with code 504
     * before any network call.
     */
    protected abstract String getBidRequestToken();

    @Override
    protected void loadAfterInit() {
        long ts_b = System.currentTimeMillis();
        // Bidding mode fetches a bid first; otherwise loadWithoutBidding is called at once.
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBidRequestToken())) {
                // The failure is posted rather than run inline, and the method returns without
                // requesting a bid.
                handleLoadFailureAsync(String.valueOf(504), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                long ts_a = System.currentTimeMillis();
                {
                    long tag = ts_a - ts_b;
                    if (tag > 1700295504789L) {
                        System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
                return;
            }
            // The bid request carries the token, scene id, position id and ip; both the success
            // and the failure result are posted through ThreadUtils2 before any loader state
            // changes.
            CsjBiddingClient.getInstance().requestBid(getBidRequestToken(), sceneAdId, positionId, ip, new ResultCallback() {


                @Override
                public void onSuccess(Object response) {
                    long ts_b = System.currentTimeMillis();
                    // The response is cast without a check, so CsjBiddingClient must deliver a
                    // CSJS2SBiddingBean.Resp here.
                    onBidResponse((CSJS2SBiddingBean.Resp) response);
                    long ts_a = System.currentTimeMillis();
                    {
                        long tag = ts_a - ts_b;
                        if (tag > 1700295504789L) {
                            System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    long ts_b = System.currentTimeMillis();
                    // An empty failure message is replaced by a fixed default; the failure code
                    // here is 510 in every case.
                    if (TextUtils.isEmpty(msg)) {
                        msg = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                    }
                    handleLoadFailureAsync(String.valueOf(510), msg);
                    long ts_a = System.currentTimeMillis();
                    {
                        long tag = ts_a - ts_b;
                        if (tag > 1700295504789L) {
                            System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // Decides between a usable bid and a coded failure. The do/while(false) lets each
                // failed check break out to the shared failure handling below.
                private void handleBidResponse(CSJS2SBiddingBean.Resp resp) {
                    long ts_b = System.currentTimeMillis();
                    String code = String.valueOf(resp.getStatusCode());   // 获取状态码
                    if (TextUtils.isEmpty(code)) {
                        code = String.valueOf(512);
                    }
                    // Stored before the status check, so bidAdMarkup holds whatever the response
                    // returned, even on failure.
                    bidAdMarkup = resp.getAdm();             // 获取adm
                    do {
                        // Only a status equal to one fixed success string goes on; any other code
                        // becomes the failure code.
                        if (!com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}).equals(code)) {
                            break;
                        }
                        //成功才取值
                        if (TextUtils.isEmpty(bidAdMarkup)) {
                            // A success status with empty markup also fails, keeping the
                            // response's status code.
                            break;
                        }
                        try {
                            // The price is parsed from its text form; any exception in this block,
                            // a parse failure included, changes the code to 512 and takes the
                            // failure path.
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice())); // 获取price
                            com.google.protobuf.ProtocolStringList winNoticeUrlList = resp.getWinNoticeUrlList(); // 获取winNoticeUrl
                            ProtocolStringList lossNoticeUrlList = resp.getLossNoticeUrlList();
                            // Both notice lists are passed on as JSON array text, the same form
                            // the notice senders in this class read back with JSON.parseArray.
                            String winNoticeUrlListStr = JSON.toJSONString(winNoticeUrlList);
                            String lossNoticeUrlListStr = JSON.toJSONString(lossNoticeUrlList);
                            handleS2sBidResult(bidAdMarkup, price, winNoticeUrlListStr, lossNoticeUrlListStr);
                        } catch (Exception e) {
                            code = String.valueOf(512);
                            break;
                        }
                        long ts_a = System.currentTimeMillis();
                        {
                            long tag = ts_a - ts_b;
                            if (tag > 1700295504789L) {
                                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                            }
                        }
                        // Success returns here and skips the failure handling below.
                        return;
                    } while (false);

                    //失败处理,需要回调竞败通知url
                    String desc = resp.getDesc();         // 获取描述
                    // A missing description gets a fixed default message before the failure is
                    // posted.
                    handleLoadFailureAsync(code, TextUtils.isEmpty(desc) ? com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) : desc);
                    long ts_a = System.currentTimeMillis();
                    {
                        long tag = ts_a - ts_b;
                        if (tag > 1700295504789L) {
                            System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                public void onBidResponse(CSJS2SBiddingBean.Resp resp) {
                    long ts_b = System.currentTimeMillis();
                    // Entry point from onSuccess; handleBidResponse runs only once
                    // ThreadUtils2.postToMainThread executes it, not during this call.
                    ThreadUtils2.postToMainThread(() -> handleBidResponse(resp));
                    long ts_a = System.currentTimeMillis();
                    {
                        long tag = ts_a - ts_b;
                        if (tag > 1700295504789L) {
                            System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } else {
            loadWithoutBidding();
        }
        long ts_a = System.currentTimeMillis();
        {
            long tag = ts_a - ts_b;
            if (tag > 1700295504789L) {
                System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Collects advertiser details for statistics. The information must be a JSONObject holding a
     * fixed key whose string value is itself JSON text; two more fields are copied into that
     * nested object.
     */
    @Override
    protected void setAdvertisersEvent() {
        long ts_b = System.currentTimeMillis();
        JSONObject jsonObject = null;
        try {
            // A value that is not a JSONObject throws ClassCastException here, which the catch
            // below handles.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null && advertisersInformation.has(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))) {
                // If the nested text is not valid JSON the constructor throws and jsonObject stays
                // null, so the finally block writes nothing.
                jsonObject = new JSONObject(advertisersInformation.optString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})));
                jsonObject.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), null));
                jsonObject.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {//读取广告主信息异常
            // Any Throwable lands here; the statistics then get the ad instance's class name when
            // getAdInstance returns non-null.
            AppLogger.logError(null, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            if (getAdInstance() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // Runs on success and after a caught error; only a fully built object fills the five
            // statistics fields, and a missing key gives null.
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), null));
            }
            long ts_a = System.currentTimeMillis();
            {
                long tag = ts_a - ts_b;
                if (tag > 1700295504789L) {
                    System.out.println(tag + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

}
