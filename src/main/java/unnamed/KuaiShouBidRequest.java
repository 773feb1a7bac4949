/*
 * Requests a server-to-server bid for one ad position and reports the outcome to a ResultCallback
 * as a KuaiShouS2SBiddingBean.Resp. requestBid chooses the path on each call from AdConfigManager.
 * postBidRequest posts a JSON body through the shared Volley queue and rebuilds the JSON reply
 * into the protobuf response field by field. requestBidViaSdk sends a protobuf Req through
 * ProtobufRequest and hands the decoded Resp straight on. One shared instance, created by the
 * holder class with the AdCore context, serves every caller through getInstance.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.base.utils.TokenUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends ApiRequest, which receives the context here and this class's answers from getFunName and
 * getHost.
 */
public class KuaiShouBidRequest extends ApiRequest {



    /**
     * Uses whatever context AdCore holds when the holder class first loads, which happens on the
     * first getInstance call.
     */
    protected KuaiShouBidRequest() {
        super(com.telmeno.core.adcore.core.AdCore.getContext());
    }

    /**
     * Class initialisation runs once, on first access of INSTANCE, so concurrent first callers
     * still share one object.
     */
    private static class SingletonHolder {
        private static final KuaiShouBidRequest INSTANCE = new KuaiShouBidRequest();
    }

    /**
     * Builds the body from all four arguments and enqueues an asynchronous POST. The callback
     * fires later from a listener, except when building or enqueueing throws; then onFail runs
     * before this method returns.
     */
    private final void postBidRequest(String sdkTokenExtra, String adId, String enterSource, String accountId, ResultCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[0], new byte[0]);
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[0], new byte[0]), enterSource);
            requestBody.put(StringDecoder.decode(new byte[0], new byte[0]), accountId);
            requestBody.put(StringDecoder.decode(new byte[0], new byte[0]), sdkTokenExtra);
            // The impression list always holds exactly one entry: the requested adId paired with
            // the integer 1.
            JSONArray adImpArray = new JSONArray();
            JSONObject adImpItem = new JSONObject();
            adImpItem.put(StringDecoder.decode(new byte[0], new byte[0]), adId);
            adImpItem.put(StringDecoder.decode(new byte[0], new byte[0]), 1);
            adImpArray.put(0, adImpItem);
            requestBody.put(StringDecoder.decode(new byte[0], new byte[0]), adImpArray);

            AppLogger.logInfoBlock(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            AppLogger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + url);
            AppLogger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + requestBody.toString());
            AppLogger.logInfoBlock(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            // Method 1 is POST in Volley's method constants; the request joins the queue
            // RequestQueueFactory keeps for the AdCore context.
            RequestQueueFactory.getRequestQueue(AdCore.getContext()).add(new JsonObjectRequest(1, url, requestBody,
                    response -> {
                        long callbackStartTime = System.currentTimeMillis();
                        AppLogger.logInfoBlock(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                        AppLogger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + url);
                        AppLogger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + response.toString());
                        AppLogger.logInfoBlock(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                        try {
                            // Each missing field gets a default: -1 for result and llsid, an empty
                            // string for the text fields. The builder is therefore always filled
                            // even when the reply is sparse.
                            long result = response.optLong(StringDecoder.decode(new byte[0], new byte[0]), -1);
                            String errorMsg = response.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
                            long llsid = response.optLong(StringDecoder.decode(new byte[0], new byte[0]), -1);
                            String egid = response.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
                            String cookie = response.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
                            String impAdInfo = response.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
                            String extra = response.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder responseBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                    .setResult(result)
                                    .setErrorMsg(errorMsg)
                                    .setLlsid(llsid)
                                    .setEgid(egid)
                                    .setCookie(cookie)
                                    .setImpAdInfo(impAdInfo)
                                    .setExtra(extra);
                            // When the bid array is absent or empty, the response carries no
                            // AdBids. Entries that are not JSON objects are skipped, so the built
                            // list can be shorter than the source array.
                            JSONArray adBidsArray = response.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
                            if (adBidsArray != null && adBidsArray.length() > 0) {
                                for (int i = 0; i < adBidsArray.length(); i++) {
                                    JSONObject adBidJson = adBidsArray.optJSONObject(i);
                                    if (adBidJson != null) {
                                        KuaiShouS2SBiddingBean.AdBids.Builder builder = KuaiShouS2SBiddingBean.AdBids.newBuilder();
                                        // Defaults per bid: creativeId -1, ecpm and bidEcpm 0,
                                        // notice URLs empty. A bid whose price fields are missing
                                        // therefore reads as priced at 0.
                                        long creativeId = adBidJson.optLong(StringDecoder.decode(new byte[0], new byte[0]), -1);
                                        long ecpm = adBidJson.optLong(StringDecoder.decode(new byte[0], new byte[0]), 0);
                                        long bidEcpm = adBidJson.optLong(StringDecoder.decode(new byte[0], new byte[0]), 0);
                                        String winNoticeUrl = adBidJson.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
                                        String lossNoticeUrl = adBidJson.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
                                        builder.setCreativeId(creativeId);
                                        builder.setEcpm(ecpm);
                                        builder.setBidEcpm(bidEcpm);
                                        builder.setWinNoticeUrl(winNoticeUrl);
                                        builder.setLossNoticeUrl(lossNoticeUrl);
                                        responseBuilder.addAdBids(builder.build());
                                    }
                                }
                            }
                            // The request id is llsid as decimal text; a reply without llsid
                            // yields the id "-1".
                            callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder()
                                    .setRequestId("" + llsid)
                                    .setKsOriginResponse(responseBuilder.build()).build());
                        } catch (Exception e) {
                            callback.onFail(e.getMessage());
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                        if (callbackElapsed > 1700295504758L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }, error -> {
                // The message starts as a fixed text and is replaced by the Volley error's message
                // only when an error object is present.
                long callbackStartTime = System.currentTimeMillis();
                String message = StringDecoder.decode(new byte[0], new byte[0]);
                if (error != null) {
                    message = error.getMessage();
                }
                AppLogger.logInfoBlock(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                AppLogger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + url);
                AppLogger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + message);
                AppLogger.logInfoBlock(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                // On this path the callback sees only the message text, not the error object or
                // any status code.
                callback.onFail(message);
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1700295504758L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }));
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
        // Measures only the synchronous part of the call; the network round trip finishes after
        // this method returns.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Only reads the holder field; the first call triggers creation of the instance.
     */
    public static KuaiShouBidRequest getInstance() {
        long startTime = System.currentTimeMillis();
        KuaiShouBidRequest instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return instance;
    }

    /**
     * Converts the token with TokenUtils and sends a single AdImpInfo. Long.parseLong throws
     * NumberFormatException for a non-numeric adId such as "abc"; nothing here catches it, so the
     * exception reaches the caller of requestBid instead of the callback.
     */
    private void requestBidViaSdk(String sdkTokenExtra, String adId, ResultCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ((ProtobufRequest) ProtobufRequest.builder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                .setSdkToken(TokenUtils.toSdkToken(sdkTokenExtra))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                        .setPosId(Long.parseLong(adId))
                        .build())
                .build())
                .url(DeviceInfoUtils.buildUrl(DeviceInfoUtils.getHost(), StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0])))
                .method(1)
                .responseListener((com.android.volley.Response.Listener<KuaiShouS2SBiddingBean.Resp>) resp -> {
                    long callbackStartTime = System.currentTimeMillis();
                    // Logs the decoded response as text via JsonFormat before passing the
                    // unchanged Resp to onSuccess.
                    AppLogger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + JsonFormat.printToString(resp));
                    callback.onSuccess(resp);
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1700295504758L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }).errorListener(error -> {
                    long callbackStartTime = System.currentTimeMillis();
                    // Forwards only the error message, as the JSON path's error listener does.
                    callback.onFail(error.getMessage());
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1700295504758L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[0], new byte[0]);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return funName;
    }

    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String host = DeviceInfoUtils.getHost();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return host;
    }

    // Sends the JSON bidding request when enabled in the config, otherwise the protobuf request.
    public final void requestBid(String ldid, String s2SPosId, String posId, ResultCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The flag is read on every call, so a config change applies to the next bid without
        // rebuilding the instance.
        if (AdConfigManager.getInstance().isDirectRequestEnabled()) {
            // Arguments map by position: ldid becomes the token field, s2SPosId the impression's
            // adId, posId the account field, and the configured enter source fills the remaining
            // body field.
            postBidRequest(ldid, s2SPosId, AdConfigManager.getInstance().getEnterSource(), posId, callback);
        } else {
            // This path sends only ldid and s2SPosId; posId and the enter source are not sent.
            requestBidViaSdk(ldid, s2SPosId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
