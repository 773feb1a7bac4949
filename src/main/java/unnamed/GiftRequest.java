/*
 * Builds small JSON bodies and posts them through the request builder inherited from ApiRequest,
 * passing the caller's Volley listeners along. sendPayload wraps one string under a single key,
 * while sendStats sends a count, a total time and a code to the URL_PATH endpoint. Failures while
 * building or sending are logged under TAG instead of thrown.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;

import org.json.JSONObject;

public class GiftRequest extends ApiRequest {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String URL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected GiftRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startt = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long mstime = System.currentTimeMillis() - startt;
        if (mstime > 1700295505479L)
            System.out.println(mstime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return funName;
    }

    /**
     * Puts the whole payload string under one key; the URL path is decoded here rather than taken
     * from URL_PATH.
     */
    void sendPayload(String payload, Response.Listener<JSONObject> response, Response.ErrorListener error) {
        long startt = System.currentTimeMillis();
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            // Method 1 matches Volley's Request.Method.POST constant, and the JSON object is sent
            // as the body.
            this.requestBuilder().url(url).body(json).responseListener(response).errorListener(error).method(1).build().send();
        } catch (Exception e) {
            // An exception from put or send is only logged, so neither listener is called from
            // here and the caller gets no callback.
            AppLogger.logThrowable(TAG, e);
        }
        long mstime = System.currentTimeMillis() - startt;
        if (mstime > 1700295505479L)
            System.out.println(mstime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends count, totalTime and code as three separate keys of one JSON object.
     */
    void sendStats(long totalTime, int count, int code, Response.Listener<JSONObject> response, Response.ErrorListener error) {
        long startt = System.currentTimeMillis();
        String url = this.getUrl(URL_PATH);

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalTime);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            this.requestBuilder().url(url).body(json).responseListener(response).errorListener(error).method(1).build().send();
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
            // Unlike sendPayload, this also prints the stack trace after logging it.
            e.printStackTrace();
        }
        long mstime = System.currentTimeMillis() - startt;
        if (mstime > 1700295505479L)
            System.out.println(mstime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
