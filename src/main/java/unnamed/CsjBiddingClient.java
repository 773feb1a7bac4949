/*
 * Sends a server-to-server bid request for one ad slot and hands the parsed protobuf reply to a
 * ResultCallback. requestBid is the only public entry: it reads a flag from AdConfigManager and
 * routes to either the standard request or the custom request. Both paths build the slot id the
 * same way and allow one retry. The custom path's BidResponse is rebuilt into the standard
 * CSJS2SBiddingBean.Resp, so the caller sees one result type whichever path ran. The single shared
 * instance carries the Android context that every request is built with.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * Callers get it through getInstance; the private constructor stops other code from creating a
 * second instance with its own context.
 */
public final class CsjBiddingClient  extends ApiRequest {

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialization makes that creation happen once even across threads.
     */
    private static class InstanceHolder {
        private static final CsjBiddingClient INSTANCE = new CsjBiddingClient();
    }

    /**
     * Reads AdCore.getApplication() when the holder first initializes, so AdCore must already hold
     * its application before the first getInstance call.
     */
    private CsjBiddingClient() {
        super(AdCore.getApplication());
    }

    public static CsjBiddingClient getInstance() {
        long startMillis = System.currentTimeMillis();
        CsjBiddingClient rtn = InstanceHolder.INSTANCE;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700295504804L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rtn;
    }

    /**
     * Returns null for the function name that ApiRequest asks for; the requests here set their own
     * URLs through the builder.
     */
    @Override
    protected String getFunName() {
        long startMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700295504804L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * A null token is sent as an empty string, but userId and adTaskId are concatenated directly,
     * so a null there becomes the literal text "null" inside the slot id.
     */
    private void requestStandardBid(String svrToken, String userId,String adTaskId, ResultCallback<CSJS2SBiddingBean.Resp> cb) {
        long startMillis = System.currentTimeMillis();
        // The default Resp instance tells the builder which message type to parse the reply into.
        // DefaultRetryPolicy with 1 retry means at most two attempts. The default backoff
        // multiplier grows the timeout before the retry, for example 2500 ms then 5000 ms.
        ProtobufRequest<CSJS2SBiddingBean.Resp> request = (ProtobufRequest<CSJS2SBiddingBean.Resp>) ProtobufRequest.<CSJS2SBiddingBean.Resp>builder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(
                        CSJS2SBiddingBean.Req.newBuilder()
                                .setToken(StringUtils.nullToEmpty(svrToken))
                                .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCore.getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + userId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTaskId)
                                .build()
                )
                .url(DeviceInfoUtils.buildUrl(
                        DeviceInfoUtils.getHost(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                )
                .retryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .responseListener(new Response.Listener<CSJS2SBiddingBean.Resp>() {
                    @Override
                    public void onResponse(final CSJS2SBiddingBean.Resp response) {
                        long startMillis = System.currentTimeMillis();
                        if (AppLogger.isEnabled()) {
                            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                        }
                        // Passes the parsed reply on unchanged; any status checks are left to the
                        // callback.
                        cb.onSuccess(response);
                        long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1700295504805L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startMillis = System.currentTimeMillis();
                        // Throwable.getMessage can return null, so onFail may receive null when
                        // the Volley error has no message.
                        cb.onFail(error.getMessage());
                        long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1700295504805L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();
        request.send();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700295504804L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both paths finish through cb, onSuccess or onFail, when the response or error arrives. ip is
     * used only by the custom path.
     */
    public void requestBid(final String svrToken, final String userId, final String adTaskId, final String ip, final ResultCallback<CSJS2SBiddingBean.Resp> cb) {
        long startMillis = System.currentTimeMillis();
        // The flag is read on every call, so a change in configuration affects the next bid
        // without rebuilding the client.
        if(AdConfigManager.getInstance().isCustomBiddingEnabled()) {
            requestCustomBid(svrToken, userId, adTaskId, ip, cb);
        } else {
            requestStandardBid(svrToken, userId, adTaskId, cb);
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700295504804L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The reply is converted into CSJS2SBiddingBean.Resp inside the listener, so cb has the same
     * type as in the standard path.
     */
    private void requestCustomBid(String svrToken, String userId, String adTaskId, String ip, final ResultCallback<CSJS2SBiddingBean.Resp> cb) {
        long startMillis = System.currentTimeMillis();
        // setRawData is applied only on this path, and the URL is a fixed decoded string rather
        // than one built from DeviceInfoUtils.getHost. The request id comes from
        // AdStatisticsReporter.getDeviceInfo, with null sent as empty. The slot id is built
        // exactly as in requestStandardBid, so both paths identify a slot the same way.
        ProtobufRequest<CSJS2SBiddingCustomBean.BidResponse> request = (ProtobufRequest<CSJS2SBiddingCustomBean.BidResponse>) ProtobufRequest.<CSJS2SBiddingCustomBean.BidResponse>builder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setRawData()
                .setRequestMessage(
                        CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                                .setRequestId(StringUtils.nullToEmpty(AdStatisticsReporter.getDeviceInfo()))
                                .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .setIp(StringUtils.nullToEmpty(ip))
                                .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                        .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCore.getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + userId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTaskId).build())
                                .setSdkToken(StringUtils.nullToEmpty(svrToken))
                                .build()
                )
                .url(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .retryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .responseListener(new Response.Listener<CSJS2SBiddingCustomBean.BidResponse>() {
                    @Override
                    public void onResponse(final CSJS2SBiddingCustomBean.BidResponse response) {
                        long startMillis = System.currentTimeMillis();
                        // Unlike the standard path, this logs without checking
                        // AppLogger.isEnabled, so the response is turned into JSON on every
                        // success.
                        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                        // Status code, reason and description are copied even when the response
                        // has no ads, so the callback can still see why no bid was made.
                        CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                                .setStatusCode(response.getStatusCode())
                                .setReason(response.getReason())
                                .setDesc(response.getDesc());
                        // Only the first ad is read; further ads in the response are dropped. With
                        // zero ads, price, adm and notice URLs stay unset.
                        if(response.getAdsCount() > 0) {
                            // Divides by 100.0 to change units, so a price of 1234 becomes 12.34
                            // and 250 becomes 2.5. The floating divisor keeps the fraction that
                            // integer division would lose.
                            builder.setPrice(response.getAds(0).getPrice()/100.0);
                            // The creative supplies the ad markup and the win and loss notice URLs
                            // that are copied onto the standard response.
                            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta material = response.getAds(0).getCreative();
                            builder.setAdm(material.getAdm());
                            // Notice URLs are only forwarded when the creative carries them
                            if(material.getWinNoticeUrlCount() > 0 || material.getLossNoticeUrlCount() > 0) {
                                for(String url : material.getWinNoticeUrlList()){
                                    builder.addWinNoticeUrl(url);
                                }
                                for(String url : material.getLossNoticeUrlList()){
                                    builder.addLossNoticeUrl(url);
                                }
                            }
                        }
                        // build() is called once the ads check is done, so a response with no ads
                        // still reaches onSuccess, not onFail.
                        CSJS2SBiddingBean.Resp bidResp = builder.build();
                        cb.onSuccess(bidResp);
                        long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1700295504805L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startMillis = System.currentTimeMillis();
                        // Network and parse errors reach the caller only as a message string, the
                        // same as in the standard path.
                        cb.onFail(error.getMessage());
                        long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1700295504804L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();
        request.send();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700295504804L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
