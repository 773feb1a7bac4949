/*
 * Provides one shared request object that builds a JSON request carrying a code, a union id and a
 * new-user flag on top of the inherited baseParams. getInstance creates the object lazily with
 * double-checked locking, and enqueueRequest builds the URL and body, registers the request with
 * RequestTracker and returns a handle to it.
 */
package unnamed;

import org.json.JSONObject;

import com.android.volley.Response;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.net.BaseApiRequest;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.net.ServerJsonRequest;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * Api请求
 */
public class ApiRequest2 extends BaseApiRequest {
    /**
     * Volatile so a thread that reads this field outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile ApiRequest2 instance;

    /**
     * Private, so getInstance is the only way to get an instance; it always uses the context held
     * by AppContextHolder.
     */
    private ApiRequest2() {
        super(AppContextHolder.getContext());
    }

    public static ApiRequest2 getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (ApiRequest2.class) {
                if (instance == null) {
                    instance = new ApiRequest2();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 构建请求并加入队列
     */
    public RequestHandle enqueueRequest(String code, String unionId, int isNewUser, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = ApiUrlBuilder.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugUtils.getDebugInfo());
        // The three request fields are added to the object that buildParams returns, after the
        // base parameters are in it.
        JSONObject object = ApiUrlBuilder.buildParams(baseParams);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unionId);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isNewUser);
        ServerJsonRequest request = new ServerJsonRequest(url, ApiUrlBuilder.buildRequestBody(object, DebugUtils.getDebugInfo()), listener, errorListener);
        request.setUseBaseUrl(true);
        // The request is not executed here; it is handed to RequestTracker, and the returned
        // handle wraps this same request.
        RequestTracker.add(request);
        return RequestHandle.of(request);
    }

}
