/*
 * Subclass of ApiRequest that sends JSON POST requests through the inherited request builder and
 * reports results through Volley listeners. getFunName supplies a fixed decoded name to the base
 * class, and postJson resolves its URL through the inherited getUrl before sending. Each method
 * times itself and prints the elapsed milliseconds only when they exceed the fixed constant.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class JsonApiRequest extends com.telmeno.core.base.net.ApiRequest {
    private final String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The constructor is protected, so instances come only from subclasses or from classes in this
     * package.
     */
    protected JsonApiRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long t = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295505517L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected void postJson(@NonNull JSONObject params,
                                  com.android.volley.Response.Listener<JSONObject> resultListener,
                                  com.android.volley.Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method code 1 is Volley's POST. The params object becomes the request body, and both
            // listeners are passed through to the built request before send.
            requestBuilder().url(url)
                    .body(params)
                    .responseListener(resultListener)
                    .errorListener(errorListener)
                    .method(1)
                    .build()
                    .send();
        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295505517L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected void postForm(int requestCode, String actionName, String fields,final String groupName, final String ad_id, final com.android.volley.Response.Listener<JSONObject> resultListener, final com.android.volley.Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        try {

        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295505517L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
