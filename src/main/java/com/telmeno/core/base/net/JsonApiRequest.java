/*
 * Builds Volley requests that send a JSON body in encoded form and unwrap a JSON envelope from the
 * reply. newBuilder binds a Builder to the queue from RequestQueueFactory. The Builder fills in
 * empty params and rejects a missing body. createRequest wraps the inherited listeners so each
 * outcome is logged before it is passed on. Inside EncodedStringRequest, parseNetworkResponse
 * turns the raw bytes into a string, decoded when encrypted is set, and deliverResponse routes it
 * to parseResponse. parseResponse checks the envelope code against expectedCode and hands either
 * the payload string or an error onward, and the string listener finally parses the payload into a
 * JSONObject.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

public final class JsonApiRequest extends ApiRequest<JsonApiRequest, JSONObject> {

	/**
	 * Raw JsonRequest subclass whose response type is String. The Listener<String> given to super
	 * turns each delivered string into a JSONObject, so a payload that fails to parse reaches
	 * errorListener as a VolleyError wrapping the JSONException.
	 */
	private static class EncodedStringRequest extends JsonRequest {

		/**
		 * Controls only how the reply is read in parseNetworkResponse. The request body is encoded
		 * whether or not this is set.
		 */
		private boolean encrypted;
		/**
		 * Sent as the single header in getHeaders. It may be a reduced JSON copy of the
		 * constructor's token rather than the token itself.
		 */
		private String authToken;
		
		/**
		 * Compared with the envelope's code in parseResponse. A match delivers the payload and any
		 * other value becomes a StarbabaServerError.
		 */
		private int expectedCode = 0;
		/**
		 * Read by the outer constructor, which always passes it as expectedCode.
		 */
		public static final int SUCCESS_CODE = 0;

		/**
		 * params must be non-null because toString is called on it for the body and for the log
		 * line. The outer Builder enforces this by rejecting a null body.
		 */
		public EncodedStringRequest(int method, String url, Object params, final String token,
                                    boolean encrypted, final Response.Listener<JSONObject> listener,
                                    final Response.ErrorListener errorListener,
                                    int expectedCode) {
			// The body is always EncodeUtils.encode(params.toString()), so the encrypted flag has
			// no effect on what is sent.
			super(method, url, EncodeUtils.encode(params.toString()),
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									long bootStartTime = System.currentTimeMillis();
									// A null listener skips the JSON parse entirely, so no error
									// can be raised for a malformed payload in that case.
									try {
										if (listener != null)
											listener
													.onResponse(new JSONObject(response));
									} catch (JSONException e) {
										errorListener.onErrorResponse(new VolleyError(e));
									}
									long apiLibBootCost = System.currentTimeMillis() - bootStartTime;
									if (apiLibBootCost > 1700295505564L) {
										System.out.println(apiLibBootCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
									}
								}
							}, errorListener);
			this.encrypted = encrypted;
			// The encoded body is computed a second time here, and only when logging is enabled.
			if (AppLogger.isEnabled()) {
				AppLogger
				.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}) + EncodeUtils.encode(params.toString()));
			}
			this.expectedCode = expectedCode;
			// The raw token is the default. It is replaced only when it parses as a JSON object
			// containing the named field, and a token that is not JSON is kept unchanged because
			// the JSONException is ignored.
			authToken = token;
			// the token is a JSON object; one field is dropped before it goes into the header
			try {
				JSONObject json = new JSONObject(token);
				if(json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
					json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
					authToken = json.toString();
				}
			} catch (JSONException e) {
			}
		}
		
		/**
		 * Runs at delivery time, after parseNetworkResponse has produced the string. Results go
		 * through super.deliverResponse to reach the string listener, because calling
		 * this.deliverResponse would loop back into this method.
		 */
		protected void parseResponse(String response) {
			long bootStartTime = System.currentTimeMillis();
			AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + response);

			// A null body is not treated as an error. A fixed fallback string is handed to the
			// listener, which then tries to parse it as JSON.
			if (response == null) {
				super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
				long j2 = System.currentTimeMillis() - bootStartTime;
				if (j2 > 1700295505564L) {
					System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					return;
				} else {
					return;
				}
			}
			// Any failure while reading the envelope, including a JSONException from a non-JSON
			// body, is reported as a ParseError.
			try {
				JSONObject json = new JSONObject(response);
				// optInt yields 0 when the field is missing or not numeric. With expectedCode at
				// SUCCESS_CODE (0), a reply like {} therefore takes the success branch.
				int code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
				// a matching code delivers the payload, any other code is reported as a server error
				if (code == expectedCode) {
					String data = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					// optString gives an empty string for a missing field, so an absent payload,
					// an empty one, or one equal to the fallback string all deliver the fallback.
					if(data != null && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data) && !"".equals(data)) {
						super.deliverResponse(data);
					}else {
						super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				} else {
					// The server's code and message are both kept on the error, so listeners can
					// branch on the code without parsing any text.
					String errorMessage = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					StarbabaServerError error = new StarbabaServerError();
					error.setErrorCode(code);
					error.setMessage(errorMessage);
					deliverError(error);
				}
			} catch (Exception e) {
				if (AppLogger.isEnabled()) {
					e.printStackTrace();
				}
				// The original stack trace is copied onto the ParseError so a printed trace points
				// at the parse failure rather than at this line.
				ParseError error = new ParseError(e);
				error.setStackTrace(e.getStackTrace());
				deliverError(error);
			}
			long m = System.currentTimeMillis() - bootStartTime;
			if (m > 1700295505564L) {
				System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		
        /**
         * Returns a fixed content type that does not depend on the encrypted flag.
         */
        @Override
        public String getBodyContentType() {
			long bootStartTime = System.currentTimeMillis();
            String cType = StringDecoder.decode(new byte[]{}, new byte[]{});
			long m = System.currentTimeMillis() - bootStartTime;
			if (m > 1700295505564L) {
				System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return cType;
        }
		
		/**
		 * Runs on Volley's network thread. new String(response.data) uses the platform default
		 * charset, not one from the response headers, and an exception from EncodeUtils.decode
		 * becomes a ParseError instead of being thrown.
		 */
		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			long bootStartTime = System.currentTimeMillis();
			Response<String> result = null;
			try {
				String parsed;
				if (encrypted) {
					parsed = EncodeUtils.decode(new String(response.data));
				} else {
					parsed = new String(response.data);
				}
				result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
			} catch (Exception e) {
				result = Response.error(new ParseError(e));
				long m = System.currentTimeMillis() - bootStartTime;
				if (m > 1700295505564L) {
					System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return result;
			}
			long m2 = System.currentTimeMillis() - bootStartTime;
			if (m2 > 1700295505564L) {
				System.out.println(m2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}
		
		/**
		 * A non-empty token yields a new map holding only the token header, with nothing from
		 * super merged in. Without a token, the base headers are returned unchanged.
		 */
		@Override
		public Map<String, String> getHeaders()
				throws AuthFailureError {
			long bootStartTime = System.currentTimeMillis();
			Map<String, String> headers = null;
			if (!TextUtils.isEmpty(authToken)) {
				headers = new HashMap<String, String>();
				headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
				long m = System.currentTimeMillis() - bootStartTime;
				if (m > 1700295505564L) {
					System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return headers;
			}
			headers = super.getHeaders();
			long m2 = System.currentTimeMillis() - bootStartTime;
			if (m2 > 1700295505564L) {
				System.out.println(m2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return headers;
		}

		/**
		 * Intercepts every successful string, so the envelope is checked before any listener sees
		 * the payload.
		 */
		@Override
		protected void deliverResponse(Object response) {
			long bootStartTime = System.currentTimeMillis();
			parseResponse((String) response);
			long j = System.currentTimeMillis() - bootStartTime;
			if (j > 1700295505564L) {
				System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	/**
	 * When logging is enabled, logs method, url, params, token and the error message (empty when
	 * the error is null). It then forwards the error to errorListener if one is set.
	 */
	private void deliverError(String authToken, VolleyError response) {
		long bootStartTime = System.currentTimeMillis();
		if (AppLogger.isEnabled()) {
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + ((params != null) ? params.toString() : ""));
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.getMessage() : ""));
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		if (errorListener != null) {
			errorListener.onErrorResponse(response);
		}
		long m = System.currentTimeMillis() - bootStartTime;
		if (m > 1700295505564L) {
			System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Mirrors deliverError for the success path. The JSONObject's text is logged alongside the
	 * request details before successListener is called.
	 */
	private void deliverSuccess(String authToken, JSONObject response) {
		long bootStartTime = System.currentTimeMillis();
		if (AppLogger.isEnabled()) {
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + ((params != null) ? params.toString() : ""));
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + ((response != null) ? response.toString() : ""));
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		if (successListener != null) {
			successListener.onResponse(response);
		}
		long m = System.currentTimeMillis() - bootStartTime;
		if (m > 1700295505564L) {
			System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Each builder is tied to the RequestQueue that RequestQueueFactory returns for the given
	 * context.
	 */
	public static ApiRequest.Builder<JsonApiRequest, JSONObject> newBuilder(Context cxt) {
		long bootStartTime = System.currentTimeMillis();
		Builder builder = new Builder(cxt, RequestQueueFactory.getRequestQueue(cxt));
		long m = System.currentTimeMillis() - bootStartTime;
		if (m > 1700295505564L) {
			System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return builder;
	}

	/**
	 * Assigned after super(builder), so every JsonApiRequest expects SUCCESS_CODE whatever the
	 * base constructor set.
	 */
	protected JsonApiRequest(ApiRequest.Builder<JsonApiRequest, JSONObject> builder) {
		super(builder);
		expectedCode = EncodedStringRequest.SUCCESS_CODE;
	}

	private static class Builder extends ApiRequest.Builder {

		protected Builder(Context cxt, RequestQueue queue) {
			super(cxt, queue);
		}

		/**
		 * Missing params default to an empty JSONObject, while a missing body throws. The body is
		 * later passed to EncodedStringRequest, which calls toString on it.
		 */
		public JsonApiRequest buildRequest() {
			long bootStartTime = System.currentTimeMillis();
			if (params == null)
				params = new JSONObject();
			if (body == null) {
				IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
				long m = System.currentTimeMillis() - bootStartTime;
				if (m > 1700295505564L) {
					System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				throw illegalArgumentException;
			}
			JsonApiRequest apiRequest = new JsonApiRequest(this);
			long m2 = System.currentTimeMillis() - bootStartTime;
			if (m2 > 1700295505564L) {
				System.out.println(m2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return apiRequest;
		}
		
		/**
		 * Delegates to buildRequest so the params and body checks apply to every build.
		 */
		@Override
		public ApiRequest build() {
			long bootStartTime = System.currentTimeMillis();
			JsonApiRequest build = buildRequest();
			long m = System.currentTimeMillis() - bootStartTime;
			if (m > 1700295505564L) {
				System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return build;
		}
	}

	/**
	 * The listeners capture authToken so deliverSuccess and deliverError can log the token that
	 * was actually used.
	 */
	@Override
	protected Request<?> createRequest(final String authToken, Object body) {
		long bootStartTime = System.currentTimeMillis();
		Response.Listener<JSONObject> successRunner =
				new Response.Listener<JSONObject>() {
					
					@Override
					public void onResponse(final JSONObject response) {
						deliverSuccess(authToken, response);
					}

				};


		Response.ErrorListener errorRunner = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				deliverError(authToken, error);
			}
		};
		// method, url, encrypted and expectedCode are read from the request's own fields at this
		// moment, so later changes to them do not affect this request.
		Request<String> request = new EncodedStringRequest(method, url, body, authToken, encrypted , successRunner, errorRunner, expectedCode);
		if (retryPolicy != null) {
			request.setRetryPolicy(retryPolicy);
		} else{
			// Without a retry policy from the caller, the first attempt times out after 10000 ms
			// and one retry is allowed. Backoff 1.0 grows the timeout by 10000 × 1.0, so the retry
			// waits 20000 ms.
			request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
		}
		if (AppLogger.isEnabled()) {
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
			// Logs the body when one was set and falls back to params otherwise, matching what was
			// passed to createRequest in the usual case.
			if (this.body != null) {
				AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{}) + this.body.toString());
			} else {
				AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{}) + ((params != null) ? params.toString() : ""));
			}
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
			AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		long m = System.currentTimeMillis() - bootStartTime;
		if (m > 1700295505564L) {
			System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return request;
	}
}
