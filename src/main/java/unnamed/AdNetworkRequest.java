/*
 * Singleton network controller that sends an encrypted request for a MatchInfo to the backend.
 * performRequest builds the URL from a fixed path, the controller's host and the current
 * environment, and adds three MatchInfo fields to the base parameters. It then registers the
 * request with RequestTracker before returning a handle to it.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.EnvUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class AdNetworkRequest extends BaseNetController {
    /**
     * Volatile so that the instance built inside the lock is fully visible to threads that return
     * it after the unlocked null check.
     */
    private static volatile AdNetworkRequest instance;

    protected AdNetworkRequest() {
        super(AppContextHolder.getContext());
    }

    public static AdNetworkRequest getInstance() {
        if (instance == null) {
            synchronized (AdNetworkRequest.class) {
                if (instance == null) {
                    instance = new AdNetworkRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Throws if adding a field to the JSON fails; both callbacks are passed to the request
     * unchanged.
     */
    public RequestHandle performRequest(MatchInfo ad, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), EnvUtils.currentEnv());
        JSONObject jsonObject = NetUtils.getBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.match);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.owner);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.testName);
        ApiRequest jsonObjectRequest = new ApiRequest(url,
                NetUtils.buildRequestBody(jsonObject, EnvUtils.currentEnv()), responseListener, errorListener);
        jsonObjectRequest.setEncrypt(true);
        RequestTracker.add(jsonObjectRequest);
        return RequestHandle.of(jsonObjectRequest);
    }


    @Override
    protected String getUrlPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
