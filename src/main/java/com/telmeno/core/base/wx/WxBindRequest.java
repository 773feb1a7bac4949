/*
 * Sends a WeChat account-bind request. postBind packs four user fields into a JSON object and
 * posts it through the request builder inherited from ApiRequest, to a URL made from the class
 * constant bindPath via the one-argument getUrl. The overrides getFunName and getUrl supply the
 * function name and a host-based URL form to ApiRequest.
 */
package com.telmeno.core.base.wx;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;

import org.json.JSONObject;

public class WxBindRequest extends ApiRequest {

    private static final String bindPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so only subclasses and classes in this package can create instances.
     */
    protected WxBindRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long id = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505592L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    protected String getUrl(String pathApi, String funName) {
        long id = System.currentTimeMillis();
        // Joins the host from DeviceInfoUtils with pathApi and then funName, in that order.
        String string = DeviceInfoUtils.buildUrl(DeviceInfoUtils.getHost(), pathApi, funName);
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505592L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public void postBind(String openId,String unionId,String nickname,String headImg,Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener){
        long id = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // A failed put is printed and skipped, so the request is still sent with whatever fields
        // were set before it.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),openId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),unionId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),nickname);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),headImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Method code 1 is Volley's Request.Method.POST. Both listeners are handed straight to the
        // request, so the outcome arrives only through them and postBind itself returns nothing.
        requestBuilder()
                .url(getUrl(bindPath))
                .params(jsonObject)
                .responseListener(responseListener)
                .errorListener(errorListener)
                .method(1).build().send();
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505592L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
