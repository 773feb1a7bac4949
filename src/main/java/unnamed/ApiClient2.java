/*
 * Builds JSON bodies for a set of POST endpoints and hands them to the networking layer along with
 * the caller's Volley listeners. Every post method gets its URL from the inherited getUrl, fills a
 * JSONObject, and sends it through either JsonApiRequest.newBuilder(mContext) or the inherited
 * requestBuilder(). The methods that take an amount put their fields and a nonce into an inner
 * object, AES-encrypt its JSON text, and send only that ciphertext inside an outer object. The
 * nonce field is the only state the methods share, and getNonce advances it once for each
 * encrypted request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.JsonApiRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class ApiClient2 extends ApiRequest {
    /**
     * Running nonce value, seeded once in the constructor and then advanced by getNonce, which
     * each encrypted post method calls exactly once per request.
     */
    private long nonce;

    // Advances the request nonce by the current nanosecond clock.
    private long getNonce() {
        long startTime = System.currentTimeMillis();
        // Adds the current System.nanoTime() reading to the stored value and both stores and
        // returns the sum, so each result depends on the seed and on every earlier call; long
        // addition wraps on overflow rather than throwing.
        long currentNonce = this.nonce + System.nanoTime();
        this.nonce = currentNonce;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentNonce;
    }

    /**
     * Overrides the base class hook; the value comes only from StringDecoder.decode and does not
     * depend on any field of this object.
     */
    @Override // com.telmeno.core.base.net.ApiRequest
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    protected ApiClient2(Context context) {
        super(context);
        // Seeds the nonce from wall-clock milliseconds plus the hash of a random UUID, so two
        // clients created in the same millisecond usually start from different values.
        this.nonce = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }


    /**
     * Sends an encrypted POST carrying the code i, an optional amount d and str, and the caller's
     * listeners receive the response.
     */
    public void postEncryptedWithAmount(String str, int i, Double d, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            if (d != null) {
                // The amount goes out as a string with exactly three decimals, so 2.5 becomes
                // "2.500". A null amount leaves this key out entirely.
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToThreeDecimals(d.doubleValue()).toString());
            }
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            // Drawing the nonce advances the shared field, so repeated calls with identical
            // arguments normally produce different plaintext before encryption.
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getNonce());
            // Only the ciphertext of the inner JSON text goes on the wire, held by the outer
            // object under a single key.
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(jSONObject2.toString()));
            ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(url).body(jSONObject).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        } catch (Exception e) {
            // Any exception from building, encrypting or sending ends up here. The trace is
            // printed and this method calls neither listener, so a caller waiting on a callback
            // gets none from this path.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts str as the only field, unencrypted, but builds the request with
     * JsonApiRequest.newBuilder like the encrypted methods instead of the inherited
     * requestBuilder().
     */
    public void postSimpleRequest(String str, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(url).body(jSONObject).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same payload and uses the same encryption as postEncryptedWithAmount, plus a step
     * that logs the plaintext.
     */
    public void postSignedWithAmount(String str, int i, Double d, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            if (d != null) {
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToThreeDecimals(d.doubleValue()).toString());
            }
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getNonce());
            // Logs the inner JSON after the nonce is added and before encryption, so the logged
            // text is exactly what is encrypted on the next line.
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject2.toString());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(jSONObject2.toString()));
            ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(url).body(jSONObject).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postWithoutEncryption(String str, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            // Method code 1 matches Volley's Request.Method.POST, the verb every method in this
            // class passes.
            requestBuilder().url(url).body(jSONObject).responseListener(responseListener).errorListener(errorListener).method(1).build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts an empty JSON object, so the endpoint receives no fields from the caller.
     */
    public void postDefault(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            requestBuilder().url(url).body(new JSONObject()).responseListener(responseListener).errorListener(errorListener).method(1).build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the code and str as plain top-level fields, with no nonce and no encryption.
     */
    public void postJsonWithCode(String str, int i, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            requestBuilder().url(url).body(jSONObject).responseListener(responseListener).errorListener(errorListener).method(1).build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a body identical to postWithoutEncryption's and sends it through the same
     * requestBuilder() path.
     */
    public void postJsonWithData(String str, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            requestBuilder().url(url).body(jSONObject).responseListener(responseListener).errorListener(errorListener).method(1).build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Encrypted POST carrying nine caller values plus the nonce. The inner object is logged and
     * then encrypted as in postSignedWithAmount.
     */
    public void postEncryptedFullParams(String str, int i, Double d, String str2, Double d2, String str3, String str4, String str5, String str6, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            if (d != null) {
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToThreeDecimals(d.doubleValue()).toString());
            }
            // On Android's org.json, putting a null value removes the key, so a null among str
            // through str6 simply drops that field from the payload.
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
            if (d2 != null) {
                // Unlike d, d2 is stored as a raw double without rounding. JSONObject.put rejects
                // NaN and infinite doubles with a JSONException, which the catch below absorbs, so
                // no request is sent.
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), d2.doubleValue());
            }
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str5);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str3);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str6);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str4);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getNonce());
            AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject2.toString());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(jSONObject2.toString()));
            ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).url(url).body(jSONObject).responseListener(responseListener).errorListener(errorListener).method(1).build()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BigDecimal roundToThreeDecimals(double d) {
        long startTime = System.currentTimeMillis();
        // new BigDecimal(double) takes the exact binary value, and rounding mode 4 is
        // ROUND_HALF_UP, so 1.23456 becomes 1.235 and 2.5 becomes 2.500. A NaN or infinite input
        // throws NumberFormatException, which the callers' catch blocks absorb, so nothing is
        // sent.
        BigDecimal decimal = new BigDecimal(d).setScale(3, 4);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decimal;
    }
}
