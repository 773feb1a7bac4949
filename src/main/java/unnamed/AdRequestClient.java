/*
 * Builds encoded JSON POST requests through a singleton client for the whole process. Each post
 * method passes the caller's parameters through encodeParams, which adds three fields and encodes
 * the text with ByteDecodeUtil and then Base64. It stores that result as one field of the base
 * parameters from ApiUrlBuilder. The ServerJsonRequest is then registered with RequestTracker and
 * returned wrapped in a RequestHandle.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.net.BaseRequestClient;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.net.ServerJsonRequest;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.ByteDecodeUtil;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AdRequestClient extends BaseRequestClient {
    /**
     * Declared volatile so that the double-checked getInstance sees a fully constructed client
     * from any thread.
     */
    private static volatile AdRequestClient instance;

    private AdRequestClient() {
        super(AppContextHolder.getContext());
    }

    /**
     * Changes the passed object in place, adding a constant, the common parameters and a
     * millisecond timestamp. If encoding throws, it returns the plain JSON text instead of the
     * encoded form.
     */
    private String encodeParams(JSONObject object) {
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants.constantString41);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiUrlBuilder.commonParams(requestInfo));
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] bytes = ByteDecodeUtil.encode(object.toString().getBytes(), 3);
            // NO_WRAP keeps the Base64 output on a single line with no trailing newline.
            bytes = Base64.encode(bytes, Base64.NO_WRAP);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return object.toString();
        }
    }

    public static AdRequestClient getInstance() {
        if (instance == null) {
            synchronized (AdRequestClient.class) {
                if (instance == null) {
                    instance = new AdRequestClient();
                }
            }
        }
        return instance;
    }


    @Override
    protected String getPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    public RequestHandle postWithSignature(JSONObject params,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener)
            throws Exception {
        String url = ApiUrlBuilder.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getSecret(),
                DebugUtils.isDebug()
        );

        JSONObject baseParams = ApiUrlBuilder.baseParams(requestInfo);
        int channel = AppConfigStore.getInstance().getVersionCode();
        // Writes the app version code into the caller's own params object, so that object still
        // carries the field after the call returns.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodeParams(params));
        ServerJsonRequest request = new ServerJsonRequest(url,
                ApiUrlBuilder.encodeBody(baseParams, DebugUtils.isDebug()),
                listener, errorListener);

        request.setUseBaseUrl(true);
        RequestTracker.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Works like postWithSignature, but adds no version-code field and sets its own Volley retry
     * policy.
     */
    public RequestHandle postWithRetry(JSONObject params,
                                       Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener)
            throws Exception {
        String url = ApiUrlBuilder.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getSecret(),
                DebugUtils.isDebug()
        );

        JSONObject baseParams = ApiUrlBuilder.baseParams(requestInfo);
        baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodeParams(params));
        ServerJsonRequest request = new ServerJsonRequest(url,
                ApiUrlBuilder.encodeBody(baseParams, DebugUtils.isDebug()),
                listener, errorListener);

        request.setUseBaseUrl(true);
        // Sets a 5000 ms timeout, zero retries and a backoff multiplier of 0, so a timed-out
        // request fails after a single attempt.
        request.setRetryPolicy(
                new com.android.volley.DefaultRetryPolicy(5000, 0, 0f)
        );
        RequestTracker.add(request);
        return RequestHandle.wrap(request);
    }
}
