/*
 * A Volley request that sends a JSON object and gives the listener a JSONObject after checking a
 * status object inside the reply. The constructor encodes the JSON text with GZEncodeUtils.aEn3
 * for the body and keeps the plain text in requestBody. getBody sends that plain text instead when
 * shouldEncrypt is false. parseNetworkResponse decodes the raw bytes with FileUtils2.decodeText
 * and then aDe3. deliverResponse reads the nested status object and either passes the text on or
 * delivers a CommonServerError.
 */
package com.syvetor.basis.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.basis.crashreport.RequestLogger;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerJsonRequest extends JsonRequest<String> {
    public static final int METHOD_POST = 1;
    private static final String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String requestBody;
    private String url;
    private boolean useBaseUrl = true;
    private boolean shouldEncrypt = true;

    /**
     * The wrapped listener parses the delivered text into a JSONObject. If that parse fails, the
     * error listener gets a VolleyError instead. A null responseListener drops the reply.
     */
    public ServerJsonRequest(int i, String str, JSONObject jSONObject, final Response.Listener<JSONObject> responseListener, final Response.ErrorListener errorListener) {
        super(i, str, GZEncodeUtils.aEn3(jSONObject.toString()), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (responseListener != null) {
                    try {
                        responseListener.onResponse(new JSONObject(response));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }
        }, errorListener);
        // The url and the plain JSON are kept for logging and for building error reports.
        this.url = str;
        this.requestBody = jSONObject.toString();
        applyRetryPolicy();
    }

    public ServerJsonRequest(String str, JSONObject jSONObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // -1 is Volley's DEPRECATED_GET_OR_POST method value.
        this(-1, str, jSONObject, responseListener, errorListener);
    }

    private void applyRetryPolicy() {
        // A 10000 ms timeout with zero retries and a backoff multiplier of 0, so each request is
        // attempted once.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0f));
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject errorJson, String response, int status) {
        // The code and message default to 0 and "" when absent, as optInt and optString do. The
        // error is logged through RequestLogger before it is returned.
        int errorCode = errorJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = errorJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorJson);
        serverError.setStatus(status);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(message);
        serverError.setResponse(response);
        RequestLogger.getInstance().logServerError(url, requestBody, errorJson);
        return serverError;
    }

    public void setUseBaseUrl(boolean z) {
        this.useBaseUrl = z;
    }

    /** Whether the body goes out encoded (the default) or as plain JSON. */
    public void setShouldEncrypt(boolean shouldEncrypt) {
        this.shouldEncrypt = shouldEncrypt;
    }

    @Override
    public byte[] getBody() {
        // When true, the aEn3-encoded body from the constructor goes out. Otherwise the plain JSON
        // text is sent as UTF-8 bytes.
        if (shouldEncrypt) {
            return super.getBody();
        }
        return requestBody.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    protected void deliverResponse(String response) {
        try {
            if (response == null) {
                // This calls the overriding deliverError, so the listener receives a
                // CommonServerError rather than this VolleyError.
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            String logResponse = "";
            if (DebugUtils.isDebug()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("\n");
                stringBuilder.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, jsonObject.toString()));
                logResponse = stringBuilder.toString();
            }
            // getJSONObject throws if the nested object is missing, which ends in a ParseError
            // through the catch below.
            JSONObject errorJson = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = errorJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = errorJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Success needs status 1 and code 0. A missing code counts as 0, but a missing status
            // reads as 0 and fails. For example, status 1 with code 5 delivers a CommonServerError
            // with status 1 and the full reply.
            if (status == 1 && code == 0) {
                super.deliverResponse(response);
            } else {
                // super.deliverError bypasses this class's override, so the CommonServerError
                // reaches the listener as built.
                super.deliverError(buildServerError(url, requestBody, errorJson, response, status));
            }
            // Logged after either outcome, but not reached when parsing throws.
            RequestLogger.getInstance().logResponse(url, requestBody, errorJson);
        } catch (JSONException e) {
            // This also uses super.deliverError, so the ParseError is delivered unwrapped.
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public String getBodyContentType() {
        if (this.useBaseUrl) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
    }

    @Override
    public void deliverError(VolleyError error) {
        // Builds a summary holding a fixed value of 1 plus the failure's response body when its
        // bytes parse as JSON. Bodies that do not parse are silently left out.
        JSONObject volleyErrorJson = new JSONObject();
        try {
            volleyErrorJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception e) {
            // ignored
        }
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            try {
                // new String(data) decodes with the platform default charset.
                volleyErrorJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception e2) {
                // ignored
            }
        }
        // The incoming error itself is not passed on. Listeners see only the summary JSON in the
        // response field.
        CommonServerError commonServerError = new CommonServerError();
        commonServerError.setResponse(volleyErrorJson.toString());
        super.deliverError(commonServerError);
        // Network errors are logged only when DebugUtils.isDebug() is true.
        if (DebugUtils.isDebug()) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            stringBuilder.append(message);
            RequestLogger.getInstance().logNetworkError(url, message);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any exception from decodeText or aDe3 becomes a ParseError. Cache headers are taken
            // from the HTTP response headers.
            return Response.success(GZEncodeUtils.aDe3(FileUtils2.decodeText(response.data)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
