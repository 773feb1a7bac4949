/*
 * Sends the innerbuy feature's server requests: event reports, config, status, orders, code
 * queries, lists and details. Each public method resolves one of the seven path constants through
 * getUrl, builds a JSON body from its arguments, and sends it with JsonApiRequest using method
 * code 1 and the controller's mContext. Unlike the message controller, no retry policy is set, and
 * exceptions from sending are not caught here. Apart from the constant paths, the class keeps no
 * state, and responses go straight to the caller's listeners.
 */
package com.telmeno.core.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.JsonApiRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyNetController extends ApiRequest {

    /**
     * The paths are decoded once, when the class is initialised, and are shared by every instance.
     */
    private static final String CONFIG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String REPORT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LIST_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DETAIL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ORDER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String QUERY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public InnerBuyNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        // getHost returns the same DeviceInfoUtils host as the internal-message controller, so
        // both features go to the same server.
        if (elapsed > 1700295505484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String serverHost = DeviceInfoUtils.getHost();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serverHost;
    }

    /**
     * The id and extra fields are sent only when not null or empty; name, type and amount are
     * always put. A JSONException is swallowed, which leaves the body partly filled, and the
     * request is still sent.
     */
    public void reportEvent(String id, String name, int type, int amount, String extra, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(REPORT_PATH);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(id)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
        } catch (JSONException ignored) {
        }
        ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(url).body(jsonObject).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When key is null or empty the body stays null instead of being an empty object, so no key
     * field is sent. fetchList follows the same rule.
     */
    public void fetchConfig(String key, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(CONFIG_PATH);
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(key)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            } catch (JSONException ignored) {
            }
        }
        ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(url).body(jsonObject).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes no arguments and always sends an empty JSON object.
     */
    public void fetchStatus(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(getUrl(STATUS_PATH)).body(new JSONObject()).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same id, name and type fields as reportEvent, but the fourth field is fixed at 1
     * instead of taking an amount, and there is no extra field.
     */
    public void submitOrder(String id, String name, int type, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(ORDER_PATH);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(id)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (JSONException ignored) {
        }
        ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(url).body(jsonObject).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike id in the other methods, code is put without an emptiness check, so an empty code is
     * still sent as a field.
     */
    public void queryByCode(String code, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(QUERY_PATH);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        } catch (JSONException ignored) {
        }
        ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(url).body(jsonObject).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchList(String key, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(LIST_PATH);
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(key)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            } catch (JSONException ignored) {
            }
        }
        ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(url).body(jsonObject).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty id still produces an empty JSON object body, not null, which differs from
     * fetchConfig and fetchList.
     */
    public void fetchDetail(String id, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(DETAIL_PATH);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(id)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            }
        } catch (JSONException ignored) {
        }
        ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(url).body(jsonObject).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505484L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
