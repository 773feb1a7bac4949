/*
 * Reports ad outcomes to a backend by POSTing a small JSON body through the app's JsonApiRequest
 * builder. Each public report method fills two fields, one of them the ecpm string, then asks
 * getUrl for the endpoint and sends the request. getUrl joins getBaseHost, getFunName and a
 * per-call function name through DeviceInfoUtils.buildUrl. The host depends on the net mode read
 * from IModuleSceneAdService. The success and error listeners do nothing with what they receive,
 * so each report is sent once and its outcome is not checked.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.JsonApiRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fire-and-forget reporter: it keeps no state of its own beyond what ApiRequest holds, so one
 * instance can send any number of reports.
 */
public class AdReportRequest extends ApiRequest {
    /**
     * Protected, so only subclasses or classes in this package can create one; the builders below
     * read the inherited mContext, so the context given here is the one each request is built
     * with.
     */
    protected AdReportRequest(Context context) {
        super(context);
    }

    /**
     * Chooses the host that getUrl puts at the front of every report URL, decoding it again on
     * each call rather than caching it.
     */
    private String getBaseHost() {
        long startTime = System.currentTimeMillis();
        // The service is looked up on every call, so a change of net mode takes effect on the next
        // report without recreating this object.
        boolean isServer = ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0;
        if(isServer) {
            String host = StringDecoder.decode(new byte[0],
                    new byte[0]);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0],
                        new byte[0]));
            }
            return host;
        }
        // Any net mode other than 0 (for example 1 or -1) falls through to this second host.
        String host = StringDecoder.decode(new byte[0],
                new byte[0]);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
        return host;
    }

    /**
     * Supplies the middle path segment of the URL; getUrl calls it directly, so a subclass
     * override also changes where reports go.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[0],
                new byte[0]);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
        return funName;
    }

    /**
     * Builds the full endpoint for one report; functionName is the last of the three parts, and
     * each report method passes its own decoded name.
     */
    @Override
    protected String getUrl(String functionName) {
        long startTime = System.currentTimeMillis();
        // Argument order matters to buildUrl: host first, then the fixed segment from getFunName,
        // then the caller's function name.
        String url = DeviceInfoUtils.buildUrl(getBaseHost(), getFunName(), functionName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
        return url;
    }

    /**
     * Sends one event report; status is not sent as is but passed through
     * EventReporter.describeMode, while ecpm is sent as the given string, including null.
     */
    public void reportEvent(String ecpm ,int status) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the trace is printed and the request is still sent with whatever fields
        // were added before the failure.
        try {
            jsonObject.put(StringDecoder.decode(new byte[0],
                    new byte[0]), EventReporter.describeMode(status));
            jsonObject.put(StringDecoder.decode(new byte[0],
                    new byte[0]), ecpm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[0],
                new byte[0]));
        // POST with the JSON object as body; the cast is needed because the builder's build
        // returns a wider type than JsonApiRequest.
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(mContext)
                .url(url)
                .body(jsonObject)
                .method(Request.Method.POST)
                .responseListener(new Response.Listener() {
                    // Receives the typed response but reads nothing from it, so the server's reply
                    // has no effect on this client.
                    public void handleResponse(JSONObject response) {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1700295505356L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[0],
                                    new byte[0]));
                        }
                    }

                    // The listener is raw, so the response arrives as Object and is cast to
                    // JSONObject before being handed on.
                    @Override
                    public void onResponse(Object response) {
                        long callbackStart = System.currentTimeMillis();
                        handleResponse((JSONObject) response);
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1700295505356L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[0],
                                    new byte[0]));
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    // Network or server errors are ignored here: there is no retry and the caller
                    // is not told, so a failed report is lost.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1700295505356L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[0],
                                    new byte[0]));
                        }
                    }
                })
                .build();
        // send returns without waiting; the listeners above run later, after reportEvent has
        // already returned.
        request.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
    }

    /**
     * Failure counterpart of reportEvent: same two-field body and send path, but the first field
     * carries a fixed value instead of a status.
     */
    public void reportFailure(String ecpm) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // The literal 2 is stored as an integer, not run through describeMode as reportEvent
            // does with its status.
            jsonObject.put(StringDecoder.decode(new byte[0],
                    new byte[0]), 2);
            jsonObject.put(StringDecoder.decode(new byte[0],
                    new byte[0]), ecpm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like reportEvent, the URL is built fresh for this call, so it follows the net mode
        // current at send time.
        String url = getUrl(StringDecoder.decode(new byte[0],
                new byte[0]));
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(mContext)
                .url(url)
                .body(jsonObject)
                .method(Request.Method.POST)
                .responseListener(new Response.Listener() {
                    public void handleResponse(JSONObject response) {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1700295505356L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[0],
                                    new byte[0]));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        long callbackStart = System.currentTimeMillis();
                        handleResponse((JSONObject) response);
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1700295505356L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[0],
                                    new byte[0]));
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1700295505356L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[0],
                                    new byte[0]));
                        }
                    }
                })
                .build();
        request.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
    }

}
