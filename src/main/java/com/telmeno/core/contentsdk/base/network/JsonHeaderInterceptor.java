/*
 * Removes one named key from a JSON-valued request header before the request goes on, and, when
 * debug logging is on, logs the method, URL, that header, the request body and the response body.
 * intercept parses the header, or a decoded default string when the header is absent or empty. If
 * the key is present, it rebuilds the headers with the reduced JSON; otherwise it forwards the
 * original request. logRequest runs before chain.proceed and logResponse after it, and both read
 * the original request, so the logged header is the value before removal. readRequestBody and
 * readBody turn bodies into text using the body's charset, or UTF-8 when none is given.
 */
package com.telmeno.core.contentsdk.base.network;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从请求头中的 JSON 移除指定字段后再发出请求，调试模式下打印请求与响应。
 */
final class JsonHeaderInterceptor implements Interceptor {
    /**
     * Returns the response body as text without consuming it, or "" for a null body.
     * source.request(Long.MAX_VALUE) pulls the whole stream into the source's buffer, and the text
     * is then read from a copy of that buffer.
     */
    private String readBody(@Nullable ResponseBody body) {
	    long startTime = System.currentTimeMillis();
	    if (body == null) {
		    long elapsed = System.currentTimeMillis() - startTime;
		    if (elapsed > 1700295511090L) {
			    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
		    }
		    return "";
	    }

	    BufferedSource source = body.source();
	    long contentLength = body.contentLength();
	    try {
		    source.request(Long.MAX_VALUE);
	    } catch (IOException e) {
	    }
	    Buffer buffer = source.getBuffer();

	    MediaType contentType = body.contentType();
	    // The UTF-8 argument is the default when the content type has no charset parameter, so
	    // charset is null only when there is no content type at all.
	    Charset charset = contentType == null ? null : contentType.charset(StandardCharsets.UTF_8);

	    // Only a declared length of 0 short-circuits; an unknown length (-1) still falls through
	    // and reads whatever was buffered.
	    if (contentLength == 0) {
		    long elapsed = System.currentTimeMillis() - startTime;
		    if (elapsed > 1700295511090L) {
			    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
		    }
		    return "";
	    }

	    // Reading from a clone leaves the buffered bytes in place, so the response that intercept
	    // returns can still be read by its caller.
	    Buffer clone = buffer.clone();
	    String content = clone.readString(charset == null ? StandardCharsets.UTF_8 : charset);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511090L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return content;
    }

    /**
     * Does nothing unless DebugLog.isDebugEnabled() is true; otherwise it logs the request fields
     * plus the response text as one tagged debug message.
     */
    private void logResponse(Request request, Response response) {
	    long startTime = System.currentTimeMillis();
	    if (!DebugLog.isDebugEnabled()) {
		    long elapsed = System.currentTimeMillis() - startTime;
		    if (elapsed > 1700295511090L) {
			    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
		    }
		    return;
	    }
	    // 获取请求URL
	    HttpUrl url = request.url();
	    // 获取header部分的值
	    String headerValue = request.header(StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    // 获取请求方法
	    String method = request.method();
	    // 获取请求体
	    String requestBody = readRequestBody(request.body());
	    // 获取body部分的值
	    String responseBody = readBody(response.body());
	    // The message is built by placing decoded labels between the method, URL, header value,
	    // request body and response body.
	    DebugLog.logDebugWithTag(StringDecoder.decode(new byte[]{},
 new byte[]{}),
		    StringDecoder.decode(new byte[]{}, new byte[]{}) + method
		    + StringDecoder.decode(new byte[]{}, new byte[]{}) + url
		    + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue
		    + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody
		    + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody
		    + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511090L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
    }

    /**
     * Same as logResponse but without a response, so it can run before the request is sent.
     */
    private void logRequest(Request request) {
	    long startTime = System.currentTimeMillis();
	    if (!DebugLog.isDebugEnabled()) {
		    long elapsed = System.currentTimeMillis() - startTime;
		    if (elapsed > 1700295511090L) {
			    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
		    }
		    return;
	    }
	    // 获取请求URL
	    HttpUrl url = request.url();
	    // 获取header部分的值
	    String headerValue = request.header(StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    // 获取请求方法
	    String method = request.method();
	    // 获取请求体
	    String requestBody = readRequestBody(request.body());
	    DebugLog.logDebugWithTag(StringDecoder.decode(new byte[]{},
 new byte[]{}),
		    StringDecoder.decode(new byte[]{}, new byte[]{}) + method
		    + StringDecoder.decode(new byte[]{}, new byte[]{}) + url
		    + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue
		    + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody
		    + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511090L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
    }

    /**
     * Returns "" for a null body. Otherwise it writes the body into a fresh Buffer and reads all
     * of it back as text.
     */
    private String readRequestBody(@Nullable RequestBody body) {
	    long startTime = System.currentTimeMillis();
	    if (body == null) {
		    long elapsed = System.currentTimeMillis() - startTime;
		    if (elapsed > 1700295511090L) {
			    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
		    }
		    return "";
	    }
	    Buffer buffer = new Buffer();
	    try {
		    body.writeTo(buffer);
	    } catch (IOException ignored) {
		    // On a write failure the error is logged and reading continues with whatever reached
		    // the buffer, which may be nothing and give "".
		    DebugLog.logThrowableWithTag(StringDecoder.decode(new byte[]{},
 new byte[]{}), ignored);
	    }
	    MediaType contentType = body.contentType();
	    Charset charset = contentType == null ? null : contentType.charset(StandardCharsets.UTF_8);
	    String content = buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511090L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return content;
    }

    /**
     * Parses the header as JSON and strips the key only when it is present. A JSONException from
     * an unparsable value is logged, and the unchanged request is sent. The caller always gets the
     * response from chain.proceed, after it has been logged.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
	    long startTime = System.currentTimeMillis();
	    Request request = chain.request();
	    Request modifiedRequest = null;

	    Headers headers = request.headers();
	    String headerValue = headers.get(StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    try {
		    JSONObject headerJson = new JSONObject(headerValue == null || headerValue.isEmpty() ? StringDecoder.decode(new byte[]{},
 new byte[]{}) : headerValue);
		    // Headers are rebuilt only when the key exists. For example, with key k, a header of
		    // {"k":1,"n":2} is sent as {"n":2}, while {"n":2} is sent untouched.
		    if (headerJson.has(StringDecoder.decode(new byte[]{},
 new byte[]{}))) {
			    headerJson.remove(StringDecoder.decode(new byte[]{},
 new byte[]{}));
			    // set replaces every existing value of that header name with the single reduced
			    // JSON string.
			    Headers newHeaders = headers.newBuilder()
					    .set(StringDecoder.decode(new byte[]{},
 new byte[]{}), headerJson.toString()).build();
			    modifiedRequest = request.newBuilder().headers(newHeaders).build();
		    }
	    } catch (JSONException e) {
		    DebugLog.logThrowableWithTag(StringDecoder.decode(new byte[]{},
 new byte[]{}), e);
	    }
	    if (modifiedRequest == null) {
		    modifiedRequest = request;
	    }
	    // Logs the request as received, before the key is removed, not the request actually sent.
	    logRequest(request);

	    Response response = chain.proceed(modifiedRequest);
	    logResponse(request, response);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511090L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return response;

    }

}
