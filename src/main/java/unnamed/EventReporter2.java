/*
 * Sends event reports and fetches channel-specific JSON through one lazily created reporter bound
 * to the AdCore context. sendReport puts an event code, optional data and a tag into a body and
 * sends it to a URL from getUrl, unless the AdCore config disables reporting. fetchJson builds a
 * path from the configured channel, the current or default channel code and an optional page code,
 * requests it and passes only one nested object of the reply to the caller's listener. getUrl
 * joins the base URL from DeviceInfoUtils, getFunName and a given path. Each method times its own
 * work and prints the elapsed time only when it passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报类
 */

public class EventReporter2 extends ApiRequest {

    /**
     * Protected constructor; the single shared instance comes from InstanceHolder.
     */
    protected EventReporter2() {
        super(AdCore.getContext());
    }

    /**
     * The holder class is initialised on first access to its field, and JVM class initialisation
     * makes that creation happen once, without explicit locking.
     */
    private static class InstanceHolder {
        private static final EventReporter2 instance = new EventReporter2();
    }

    public static EventReporter2 getInstance() {
        long startTime = System.currentTimeMillis();
        EventReporter2 instance = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> 1700295505355L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> 1700295505355L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * The argument is only the last path piece; getFunName is called again here to supply the
     * middle segment.
     */
    @Override
    protected String getUrl(String funName) {
        long startTime = System.currentTimeMillis();
        String url = DeviceInfoUtils.buildUrl(DeviceInfoUtils.getBaseUrl(), getFunName(), funName);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> 1700295505355L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * @param code  事件类型
     * @param data      事件数据
     * @param tag      事件标签
     */
    public void sendReport(String code, String data, String tag) {
        long startTime = System.currentTimeMillis();
        // When reporting is disabled, the method returns before any URL or body is built, so
        // nothing is sent.
        if (AdCore.getConfig().isReportDisabled()) {
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed> 1700295505355L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The URL is built before the try block, so an exception from getUrl is not caught by the
        // handler below.
        String lastUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            // The data field is added only when data is neither null nor empty; code and tag are
            // put every time.
            if (!TextUtils.isEmpty(data)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);

            requestBuilder().setUrl(lastUrl).setBody(params).onSuccess(jsonObject -> {
                long callbackStart =System.currentTimeMillis();
                // The success callback only writes a debug log; the response content is not used.
                AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackElapsed = System.currentTimeMillis()-callbackStart;
                if(callbackElapsed> 1700295505355L){
                    System.out.println(callbackElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).onError(volleyError -> {
                long callbackStart = System.currentTimeMillis();
                // The error callback logs the error message appended to a fixed text; the caller
                // is not told of the failure.
                AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                long callbackElapsed = System.currentTimeMillis()-callbackStart;
                if(callbackElapsed> 1700295505355L){
                    System.out.println(callbackElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).setMethod(1).build().execute();
        } catch (Exception e) {
            // Any exception from building the body or sending the request is printed and
            // swallowed, so the caller never sees it.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 注意，这里需要适应所有渠道都没有
     */
    public void fetchJson(String pageCode, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Falls back to the default channel code when AdCore has none, so the path still has a
        // channel segment.
        String channel = TextUtils.isEmpty(AdCore.getChannelCode()) ? AdCore.getDefaultChannelCode() : AdCore.getChannelCode();
        String appId = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCore.getConfig().getChannel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        String url = appId;
        // The page code becomes part of the path only when it is non-empty; otherwise the path
        // ends at the channel.
        if (!TextUtils.isEmpty(pageCode)) {
            url = appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + pageCode;
        }
        // No method or body is set here, unlike sendReport, so the builder's defaults apply.
        RequestBuilder.newBuilder(AdCore.getContext()).setUrl(getUrl(url)).
                onSuccess(response -> {
                    long callbackStart = System.currentTimeMillis();

                    try {
                        JSONObject rootJson = new JSONObject(response);
                        // Only the nested object is passed on; if it is missing or not an object,
                        // the error listener gets a new VolleyError instead.
                        JSONObject dataJson = rootJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (dataJson != null) {
                            listener.onResponse(dataJson);
                        } else {
                            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (JSONException e) {
                        // Reply text that cannot be parsed as JSON goes to the same error path.
                        errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long callbackElapsed = System.currentTimeMillis()-callbackStart;
                    if(callbackElapsed> 1700295505355L){
                        System.out.println(callbackElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).
                onError(volleyError -> {
                    long callbackStart = System.currentTimeMillis();
                    // Transport errors reach the caller's error listener unchanged; neither
                    // listener is checked for null before it is called.
                    errorListener.onErrorResponse(volleyError);
                    long callbackElapsed = System.currentTimeMillis()-callbackStart;
                    if(callbackElapsed> 1700295505355L){
                        System.out.println(callbackElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build().execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
