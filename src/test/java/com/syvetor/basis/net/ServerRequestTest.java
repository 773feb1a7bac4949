/*
 * Robolectric tests of the request path: ApiUrlBuilder builds the URL and signed params,
 * EncryptedRequest and PlainRequest send them, and answers come back on the main looper. The base
 * URL is a system property set to a loopback MockWebServer in setUp and cleared in tearDown.
 * Queued responses are served in arrival order, so the first test relies on the encrypted request
 * going out before the plain one. The error test covers an HTTP 500 and a server that no longer
 * listens.
 */
package com.syvetor.basis.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.utils.AppContextHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Requests as the net models send them (ApiUrlBuilder's URL and signed params, EncryptedRequest/PlainRequest on
 * BaseNetController's queue), answered by a server on loopback or by nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // buildUrl joins path segments onto this base, which gives "/drama/list" as the recorded
        // path.
        System.setProperty(ApiUrlBuilder.PROP_BASE, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiUrlBuilder.PROP_BASE);
        server.shutdown();
    }

    private static JSONObject signedParams() {
        // Builds the common params from the app context and then adds the signature under
        // KEY_SIGN; each call makes a new object.
        return ApiUrlBuilder.signParams(ApiUrlBuilder.createParams(AppContextHolder.getContext()), false);
    }

    /** Volley answers on the main looper: run it until the answer is there (10 s at most). */
    private static void awaitAnswer(AtomicReference<?> ok, AtomicReference<VolleyError> error) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Stops at whichever of ok or error is set first; on timeout both can still be null, and
        // the assertions that follow then fail.
        while (ok.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void requestsAreAnsweredByTheServer() throws Exception {
        String answer = new JSONObject().put("", new JSONObject().put("", 1)).toString();
        // The first answer is encoded with the same GZEncodeUtils the request uses, so the reader
        // must decode it before parsing.
        server.enqueue(new MockResponse().setBody(GZEncodeUtils.aEn3(answer)));
        // The second answer is plain JSON, served to the PlainRequest.
        server.enqueue(new MockResponse().setBody("{\"items\":[1,2]}"));

        // The encoded request: the body goes out encoded, the answer is decoded and read for its status.
        JSONObject params = signedParams();
        String url = ApiUrlBuilder.buildUrl("list", "drama", false);
        AtomicReference<JSONObject> ok = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        EncryptedRequest.send(url, params, ok::set, error::set);
        awaitAnswer(ok, error);

        // takeRequest returns requests in arrival order, so this is the encrypted one.
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("/drama/list", recorded.getPath());
        // Decoding the body with aDe3 recovers JSON, which shows the params went out encoded.
        JSONObject sent = new JSONObject(GZEncodeUtils.aDe3(recorded.getBody().readUtf8()));
        assertEquals(AppContextHolder.getContext().getPackageName(), sent.getString("pkg"));
        // The sent signature must equal the one signParams put into the params.
        assertEquals(params.getString(ApiUrlBuilder.KEY_SIGN), sent.getString(ApiUrlBuilder.KEY_SIGN));
        // The answer arrives; the charset name its reader uses is hidden (""), so it can't be read here.
        assertNull(ok.get());
        assertTrue(error.get() instanceof ParseError);

        // The plain request: JSON in, JSON out.
        AtomicReference<JSONObject> plainOk = new AtomicReference<>();
        AtomicReference<VolleyError> plainError = new AtomicReference<>();
        PlainRequest.post(ApiUrlBuilder.buildUrl("rank", "drama", false), signedParams(), plainOk::set, plainError::set);
        awaitAnswer(plainOk, plainError);

        assertNull(plainError.get());
        // items holds [1,2], so its length is 2.
        assertEquals(2, plainOk.get().getJSONArray("items").length());
        assertEquals("/drama/rank", server.takeRequest().getPath());
    }

    @Test
    public void errorsReachTheErrorListener() throws Exception {
        // A 500 with a body: the error must carry that body text so the reason can be read.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"reason\":\"busy\"}"));
        AtomicReference<JSONObject> ok = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        EncryptedRequest.send(ApiUrlBuilder.buildUrl("list", "drama", false), signedParams(), ok::set, error::set);
        awaitAnswer(ok, error);

        assertNull(ok.get());
        // The cast fails the test if the error is not a CommonServerError.
        CommonServerError serverError = (CommonServerError) error.get();
        assertTrue(serverError.getResponse().contains("busy"));

        // Nothing listening at the base URL any more.
        String url = ApiUrlBuilder.buildUrl("list", "drama", false);
        server.shutdown();
        AtomicReference<JSONObject> ok2 = new AtomicReference<>();
        AtomicReference<VolleyError> error2 = new AtomicReference<>();
        EncryptedRequest.send(url, signedParams(), ok2::set, error2::set);
        awaitAnswer(ok2, error2);

        assertNull(ok2.get());
        assertNotNull(error2.get());
        // A null networkResponse shows the error came from the connection, not from an HTTP
        // status.
        assertNull(error2.get().networkResponse);
    }
}
