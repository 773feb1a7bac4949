/*
 * A singleton network controller that builds encrypted JSON requests for account operations. Each
 * public method resolves a URL through ApiUrlBuilder and starts from the shared parameter object
 * from getParamJsonObject(context). The URL comes either from getApiPath or from the base host
 * plus getBaseServiceName. The method then adds its own fields, wraps everything in a
 * ServerJsonRequest marked for encryption, registers it with RequestTracker and returns a
 * RequestHandle around it. Responses go straight to the caller's listeners, except in
 * requestWithDeviceInfo, which adds the host used to the response first.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.net.ServerJsonRequest;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi extends BaseNetController {

    /**
     * Lazily created shared instance; it is read and written only inside the synchronized
     * getInstance, so concurrent first calls construct at most one controller.
     */
    private static AccountApi instance;

    /**
     * The base controller receives the holder's context. The methods below pass the inherited
     * context field to getParamJsonObject to build their common parameters.
     */
    protected AccountApi() {
        super(AppContextHolder.getContext());
    }

    public synchronized static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * Endpoint reported to the base controller; it is decoded on each call rather than cached.
     */
    @Override
    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Path shared by the getUrl-based methods: requestPlain, requestDefault, submitProfile,
     * submitProfileTag and submitAlipayAuth.
     */
    protected String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestHandle requestPlain(final Response.Listener<JSONObject> listener,
                                          final Response.ErrorListener errorListener) throws Exception {
        String path = getApiPath();
        // isDebug() is passed to both the URL builder and the body builder, so the two are built
        // with the same debug flag as long as it does not change between the calls.
        String requestUrl = ApiUrlBuilder.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), path, DebugUtils.isDebug());

        JSONObject params = ApiUrlBuilder.getParamJsonObject(context);

        // 请求
        ServerJsonRequest request = new ServerJsonRequest(requestUrl, ApiUrlBuilder.buildRequestBody(params, DebugUtils.isDebug()), listener, errorListener);
        // Every request built in this class sets this flag before it is registered, so its body
        // goes through the encrypting path of ServerJsonRequest.
        request.setShouldEncrypt(true);

        // The tracked request and the returned handle refer to the same request object, so the
        // caller's handle reflects the request that was actually queued.
        RequestTracker.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle requestDefault(final Response.Listener<JSONObject> listener,
                                            final Response.ErrorListener errorListener) throws Exception {
        String path = getApiPath();
        String requestUrl = ApiUrlBuilder.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), path, DebugUtils.isDebug());

        JSONObject params = ApiUrlBuilder.getParamJsonObject(context);

        // 请求
        ServerJsonRequest request = new ServerJsonRequest(requestUrl, ApiUrlBuilder.buildRequestBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setShouldEncrypt(true);

        RequestTracker.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle requestWithDeviceInfo(final Response.Listener<JSONObject> listener,
                                                   final Response.ErrorListener errorListener) throws Exception {
        // The host is kept in a final local so the anonymous listener below can copy it into the
        // response.
        final String baseUrl = ApiUrlBuilder.getBaseHost(DebugUtils.isDebug());
        String requestUrl = ApiUrlBuilder.getUrlWithHost(baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseServiceName(), DebugUtils.isDebug());

        JSONObject params = ApiUrlBuilder.getParamJsonObject(context);
        // The bind-source value is sent only when positive; zero or negative values leave the
        // field out entirely.
        int phoneBindFrom = AppConfigStore.getInstance().getPhoneBindFrom();
        if (phoneBindFrom > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), phoneBindFrom);
        }

        // The union id from the account provider is added only when TextUtils.isEmpty is false, so
        // null and "" are both skipped.
        String weworkUnionId = ComponentManager.Companion.getInstance().getAccountProvider().getUnionId();
        if (!TextUtils.isEmpty(weworkUnionId)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), weworkUnionId);
        }

        // Always put, unlike the two fields above. With org.json, putting a null value removes the
        // key, so a null extra-info result simply leaves the field absent.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigStore.getInstance().getExtraInfo());

        // 请求，响应中附上所用的域名
        ServerJsonRequest request = new ServerJsonRequest(requestUrl, ApiUrlBuilder.buildRequestBody(params, DebugUtils.isDebug()), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                // A JSONException here is swallowed. The caller's listener is still invoked with
                // the unmodified response, just without the host field.
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrl);
                } catch (JSONException e) {

                }
                // The caller's listener runs after the host field has been added, so it sees the
                // same object with one extra entry.
                listener.onResponse(jsonObject);
            }
        }, errorListener);
        request.setShouldEncrypt(true);

        RequestTracker.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle requestWithToken(final Response.Listener<JSONObject> listener,
                                              final Response.ErrorListener errorListener) throws Exception {
        // Same host-based URL shape as requestWithDeviceInfo, but the body carries only the common
        // parameters.
        String requestUrl = ApiUrlBuilder.getUrlWithHost(ApiUrlBuilder.getBaseHost(DebugUtils.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseServiceName(), DebugUtils.isDebug());

        JSONObject params = ApiUrlBuilder.getParamJsonObject(context);

        // 请求
        ServerJsonRequest request = new ServerJsonRequest(requestUrl, ApiUrlBuilder.buildRequestBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setShouldEncrypt(true);

        RequestTracker.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Copies seven ResultData fields into the common parameters under separate decoded keys. data
     * must be non-null, and any JSONException from put propagates through the declared throws.
     */
    public RequestHandle submitProfile(final ResultData data,
                                           final Response.Listener<JSONObject> listener,
                                           final Response.ErrorListener errorListener) throws Exception {
        String requestUrl = ApiUrlBuilder.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugUtils.isDebug());

        JSONObject params = ApiUrlBuilder.getParamJsonObject(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.profileType);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.profileGroup);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.profileCategory);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.profileTag);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.profileLevel);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.profileSource);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.profileExtra);

        // 请求
        ServerJsonRequest request = new ServerJsonRequest(requestUrl, ApiUrlBuilder.buildRequestBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setShouldEncrypt(true);

        RequestTracker.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Like submitProfile, but it sends only profileTag on top of the common parameters.
     */
    public RequestHandle submitProfileTag(final ResultData data,
                                  final Response.Listener<JSONObject> listener,
                                  final Response.ErrorListener errorListener) throws Exception {
        String requestUrl = ApiUrlBuilder.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugUtils.isDebug());

        JSONObject params = ApiUrlBuilder.getParamJsonObject(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.profileTag);

        // 请求
        ServerJsonRequest request = new ServerJsonRequest(requestUrl, ApiUrlBuilder.buildRequestBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setShouldEncrypt(true);

        RequestTracker.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Uses the host-based URL and adds the int code as a single extra field.
     */
    public RequestHandle submitWithId(final int code,
                                          final Response.Listener<JSONObject> listener,
                                          final Response.ErrorListener errorListener) throws Exception {
        String requestUrl = ApiUrlBuilder.getUrlWithHost(ApiUrlBuilder.getBaseHost(DebugUtils.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseServiceName(), DebugUtils.isDebug());

        JSONObject params = ApiUrlBuilder.getParamJsonObject(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        // 请求
        ServerJsonRequest request = new ServerJsonRequest(requestUrl, ApiUrlBuilder.buildRequestBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setShouldEncrypt(true);

        RequestTracker.add(request);
        return RequestHandle.of(request);
    }

    /**
     * 提交支付宝授权信息
     */
    public RequestHandle submitAlipayAuth(final AlipayAuthBean alipayAuthBean,
                                              final Response.Listener<JSONObject> listener,
                                              final Response.ErrorListener errorListener) throws Exception {
        // Sends the open id and user id from the Alipay authorization bean alongside the common
        // parameters.
        String requestUrl = ApiUrlBuilder.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugUtils.isDebug());

        JSONObject params = ApiUrlBuilder.getParamJsonObject(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliUserId);

        // 请求
        ServerJsonRequest request = new ServerJsonRequest(requestUrl, ApiUrlBuilder.buildRequestBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setShouldEncrypt(true);

        RequestTracker.add(request);
        return RequestHandle.of(request);
    }

}
