/*
 * Runs a server-side bidding round for the Sigmob source before it loads, then reports the outcome
 * over HTTP. In bidding mode, loadAfterInit sends the app id, position id and SDK token through
 * DeviceReportClient. It hands a usable first price to notifyBidSuccess, which stores the bid data
 * and loads. On any failure it loads the next loader, records the failure and calls
 * sendBiddingRequest. The fields requestId, biddingToken, ecpmUrl and requestUrl are state shared
 * between notifyBidSuccess, sendBiddingRequest and reportEcpm, and subclasses supply the real ad
 * calls through the empty hooks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.LoaderChainHolder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Several methods cast getSource() to SigmobSource, so this loader must be built with a
 * SigmobSource or those casts throw ClassCastException.
 */
public abstract class SigmobBiddingLoader extends BiddingAdLoader {
    // Placeholder strings used for URL substitution
    private static final String APP_KEY_PLACEHOLDER = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * sendBiddingRequest replaces this in requestUrl with the chosen delay, as decimal text.
     */
    private static final String TIMEOUT_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * sendBiddingRequest replaces this in requestUrl with priorityCode, and also appends it to one
     * of its log messages.
     */
    private static final String SOURCE_CODE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The token is read from the shared WindAds instance each time loadAfterInit starts a bid, not
     * cached, and is then passed to uploadDeviceInfo.
     */
    private String fetchSdkToken() {
        long startTime = System.currentTimeMillis();
        String sdkToken = WindAds.sharedAds().getSDKToken();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return sdkToken;
    }

    /**
     * Failure callback of the GET sent by reportEcpm; it only logs, so a failed report is not
     * retried and leaves the loader's state untouched.
     */
    private void logVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /** 竞价请求 id、竞价 token（交给 SDK 加载竞得的广告）、竞价失败与胜出的通知地址（自有服务端的竞价应答给出） */
    protected String requestId;
    protected String biddingToken;
    /**
     * sendBiddingRequest writes the substituted URL back into this field, so later calls start
     * from the already replaced text rather than the template.
     */
    protected String requestUrl;
    /**
     * reportEcpm also writes back into this field after its replacement, in the same way as
     * requestUrl.
     */
    protected String ecpmUrl;
    /** 开屏最长等待时间（毫秒） */
    protected long bestWaiting = 5000L;

    /**
     * All arguments go unchanged to BiddingAdLoader; the bidding fields stay null until
     * notifyBidSuccess or a subclass sets them, and while null both reporting methods send
     * nothing.
     */
    public SigmobBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bidId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, bidId);
    }

    /**
     * Handles success of the ecpm report request.
     *
     * @param response response of the request
     */
    private void logRequestSuccess(String response) {
        // The response body is ignored; only a fixed message is logged.
        long startTime = System.currentTimeMillis();
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Failure callback of the GET sent by sendBiddingRequest; it logs under a longer tag and
     * changes no state.
     */
    private void logRequestError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtils.logd(
                AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Handles response from the bidding request.
     *
     * @param response response of the request
     */
    private void logResponse(String response) {
        // Success callback of the GET sent by sendBiddingRequest; the body is not read.
        long startTime = System.currentTimeMillis();
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void sendBiddingRequest() {
        long startTime = System.currentTimeMillis();
        // Both conditions must hold; otherwise nothing is sent and only the timing check runs.
        if (requestUrl != null && isBiddingMode()) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            int delay;
            LoaderChainHolder loaderChainHolder = getParentAdLoaderStratifyGroup();
            // Java binds && before ||, so this reads (holder non-null and parallel) or timed out;
            // a timeout alone gives 2000 even with no holder, while a serial group without timeout
            // gives 2.
            if (loaderChainHolder != null && loaderChainHolder.isParallel() || isTimeOut) {
                delay = 2000;
            } else {
                delay = 2;
            }

            // Missing loader or unrecognised source type
            int priorityCode = 10001;
            if (winnerAdLoader != null) {
                // equals is called on the winner's source type, so that source and its type must
                // be non-null here.
                String sourceType = winnerAdLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    priorityCode = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    priorityCode = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    priorityCode = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    priorityCode = 4;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    priorityCode = 6;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    priorityCode = 1;
                }
            }
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + SOURCE_CODE_PLACEHOLDER + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityCode);

            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            SigmobSource sigmobSource = (SigmobSource) getSource();
            // String.valueOf turns a null requestId into the text "null" before it is encrypted
            // with the source's app key.
            String encRequestId = AesUtils.encrypt(sigmobSource.getSigmobAppKey(), String.valueOf(requestId));

            // The three replacements run in order on one string: the encrypted id, then the delay,
            // then the priority code; the result replaces the field.
            requestUrl = requestUrl.replace(APP_KEY_PLACEHOLDER, encRequestId)
                    .replace(TIMEOUT_PLACEHOLDER, String.valueOf(delay))
                    .replace(SOURCE_CODE_PLACEHOLDER, String.valueOf(priorityCode));

            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            // Sent as a GET on the Volley queue built from AdCore's context; both callbacks only
            // log, so the reply never changes the loader.
            RequestQueueFactory.getRequestQueue(AdCore.getContext()).add(new StringRequest(Request.Method.GET, requestUrl, response -> logResponse(response), error -> logRequestError(error)));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // ECPM calculation is supported exactly when the loader is in bidding mode.
        boolean biddingMode = isBiddingMode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return biddingMode;
    }

    @Override
    protected void reportEcpm() {
        long startTime = System.currentTimeMillis();
        // Sends nothing unless a win URL was stored and the loader is in bidding mode.
        if (ecpmUrl != null && isBiddingMode()) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            double ecmp = getEcpmByProperty();
            // The price is scaled by 100 and turned into text through BigDecimal.valueOf, which
            // uses the double's canonical string, so 1.5 becomes "150.0".
            String ecmp100 = BigDecimal.valueOf(ecmp * 100d).toString();

            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecmp100);
            SigmobSource sigmobSource = (SigmobSource) getSource();
            // The scaled price is encrypted with the source's app key, the same key used for the
            // request id in sendBiddingRequest.
            String encryptedEcpm = AesUtils.encrypt(sigmobSource.getSigmobAppKey(), ecmp100);
            // Only the first placeholder is replaced in this URL; the delay and source-code
            // placeholders are left as they are.
            ecpmUrl = ecpmUrl.replace(APP_KEY_PLACEHOLDER, encryptedEcpm);

            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmUrl);

            // Fire-and-forget GET; success and failure are both only logged.
            RequestQueueFactory.getRequestQueue(AdCore.getContext()).add(new StringRequest(Request.Method.GET, ecpmUrl, response -> logRequestSuccess(response), error -> logVolleyError(error)));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Outside bidding mode the ad loads at once through loadWithoutBidding and no upload
        // happens.
        if (isBiddingMode()) {
            SigmobSource source = (SigmobSource) getSource();
            // The callback below decides between loading with the won bid and falling back; both
            // paths switch to the main thread first.
            DeviceReportClient.getInstance().uploadDeviceInfo(source.getAppId(),
                    positionId, fetchSdkToken(), new ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    long startTime = System.currentTimeMillis();
                    // The result is cast to ApiResponse, so any other result type throws
                    // ClassCastException in this callback.
                    postBidResponse((ApiResponse) obj);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504856L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onFail(String error) {
                    long startTime = System.currentTimeMillis();
                    // A failed upload is reported with the code 504 and the error text, then takes
                    // the same fallback path as a bid without a usable price.
                    postFallback(String.valueOf(504), error);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504856L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                /**
                 * On the main thread, unless timed out: loads the next loader, reports the
                 * failure and sends the bidding request.
                 *
                 * @param error error code for this failure
                 * @param message message explaining the error
                 */
                private void postFallback(String error, String message) {
                    long startTime = System.currentTimeMillis();
                    ThreadUtils2.postToMainThread(() -> {
                        long taskStartTime = System.currentTimeMillis();
                        // Once isTimeOut is set, the task returns without loading, recording a
                        // failure or sending a request.
                        if (isTimeOut) {
                            long taskElapsed = System.currentTimeMillis() - taskStartTime;
                            if (taskElapsed > 1700295504856L) {
                                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return;
                        }

                        // The next loader starts before the failure is recorded;
                        // sendBiddingRequest then sends only if requestUrl was set earlier, for
                        // example by an earlier successful bid.
                        loadNext();
                        loadFailStat(error + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        sendBiddingRequest();
                        long taskElapsed = System.currentTimeMillis() - taskStartTime;
                        if (taskElapsed > 1700295504856L) {
                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    });
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504856L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                /**
                 * Handles the bid response on the main thread; falls back when it carries
                 * no usable price.
                 * @param apiResponse the response which should hopefully contain our bid information
                 */
                public void postBidResponse(ApiResponse apiResponse) {
                    long startTime = System.currentTimeMillis();
                    // The timeout check and all loading run in this posted task on the main
                    // thread, not in the network callback.
                    ThreadUtils2.postToMainThread(() -> {
                        long taskStartTime = System.currentTimeMillis();
                        if (isTimeOut) {
                            long taskElapsed = System.currentTimeMillis() - taskStartTime;
                            if (taskElapsed > 1700295504856L) {
                                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return;
                        }

                        String id = apiResponse.id;
                        List<ApiResponse.BidItem> bids = apiResponse.bids;
                        // A null or empty bid list, null or empty price list, empty price text or
                        // any exception leaves this block and reaches the fallback below; only a
                        // successful notifyBidSuccess returns directly.
                        priceCheck:
                        {
                            if (bids != null && !bids.isEmpty()) {
                                // Only the first bid and its first price are read; any further
                                // entries are ignored.
                                List<ApiResponse.BidItem.PriceInfo> prices = bids.get(0).prices;
                                if (prices != null && !prices.isEmpty()) {
                                    ApiResponse.BidItem.PriceInfo priceInfo = prices.get(0);
                                    String price = priceInfo.price;
                                    if (!TextUtils.isEmpty(price)) {
                                        try {
                                            // For example "1.25" parses to 1.25, while "abc"
                                            // throws NumberFormatException and leads to the
                                            // fallback.
                                            Double dPrice = Double.parseDouble(price);
                                            // The catch also covers exceptions thrown inside
                                            // notifyBidSuccess, including those from
                                            // loadWithoutBidding, so they too end in the fallback.
                                            notifyBidSuccess(id, dPrice, priceInfo.currency, priceInfo.unit);
                                        } catch (Exception e) {
                                            break priceCheck;
                                        }
                                        long taskElapsed = System.currentTimeMillis() - taskStartTime;
                                        if (taskElapsed > 1700295504856L) {
                                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                        // apiResponse.message is used as the error code text that postFallback
                        // passes to loadFailStat.
                        postFallback(apiResponse.message,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long taskElapsed = System.currentTimeMillis() - taskStartTime;
                        if (taskElapsed > 1700295504856L) {
                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    });
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504856L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        } else {
            // Loads with no bid data, so requestId, ecpmUrl and requestUrl keep whatever values
            // they already had.
            loadWithoutBidding();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /** 竞价应答有价：记下请求 id（即 SDK 加载用的 token）、价格与胜出/失败通知地址，然后带 token 加载 */
    protected void notifyBidSuccess(String id, Double price, String winUrl, String lossUrl) {
        // The same bid id fills both requestId and biddingToken.
        requestId = id;
        biddingToken = id;
        // The third argument becomes the URL used by reportEcpm and the fourth the URL used by
        // sendBiddingRequest.
        ecpmUrl = winUrl;
        requestUrl = lossUrl;
        // The price is stored before loading starts, so it is already set when the load runs.
        setCurADSourceEcpmPrice(price);
        loadWithoutBidding();
    }

    /** 各广告形式的加载：开屏覆盖 loadSplashAd，信息流覆盖 loadNativeAd，其余覆盖 loadAd */
    @Override
    protected void loadAd() {
        loadSplashAd();
        loadNativeAd();
    }

    /**
     * Empty here, so a subclass that overrides neither this nor loadNativeAd loads nothing through
     * loadAd.
     */
    protected void loadSplashAd() {
    }

    protected void loadNativeAd() {
    }

    /** 页面回到前台、离开前台时（视频类广告续播、暂停） */
    protected void onResume() {
    }

    /**
     * Empty here; nothing in this class calls it or onResume, so callers outside this class decide
     * when they run.
     */
    protected void onStop() {
    }
}
