/*
 * Puts five arguments into a JSON body and sends one POST to the config path of the "ad" function.
 * The reply or network error goes straight to the caller's Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** 广告事件模块的接口：按场景、时长、来源拉取广告配置 */
public class ApiRequest extends com.telmeno.core.base.net.ApiRequest {

    private static final String FUN_NAME = "ad";
    private static final String CONFIG_PATH = "config";

    public ApiRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    /**
     * category goes in as a JSON number and the rest as strings; a null string drops its key,
     * since JSONObject.put removes a key whose value is null.
     */
    public void postForm(int category, String scene, String seconds, String scenerId, String adn,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        // put throws only for a null key or a non-finite double, and neither occurs here, so the
        // empty catch never runs.
        try {
            body.put("category", category);
            body.put("scene", scene);
            body.put("seconds", seconds);
            body.put("scenerId", scenerId);
            body.put("adn", adn);
        } catch (JSONException ignored) {
        }
        requestBuilder().url(getUrl(CONFIG_PATH)).body(body).method(Request.Method.POST)
                .responseListener(listener).errorListener(errorListener).build().send();
    }
}
