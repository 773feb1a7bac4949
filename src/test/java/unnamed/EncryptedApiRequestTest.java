/*
 * Runs ApiClient2 requests against a local MockWebServer under Robolectric. setUp points the
 * client at the server and sets the AES key through system properties, and tearDown clears both
 * and stops the server. Each test queues one answer, starts a request whose callbacks store into
 * AtomicReferences, and then drives the main looper until a callback fires. The first test unwraps
 * the recorded body in two layers to check the encrypted payload. The second shows that an answer
 * with another status reaches the error callback as a StarbabaServerError.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.VolleyError;
import com.syvetor.basis.utils.AppContextHolder;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The SDK's coin request (ApiClient2 → JsonApiRequest): the amount goes out AES-encrypted inside an encoded body; the
 * answer's status is checked and its data handed on. (The JSON keys are hidden strings: every field is under "".)
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedApiRequestTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, so server.url gives the address actually bound.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The host property must be set before a request is made, so that ApiClient2 sends to the
        // mock server instead of the real host.
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        System.setProperty(AESUtils.KEY_PROPERTY, "test-key");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        System.clearProperty(AESUtils.KEY_PROPERTY);
        server.shutdown();
    }

    /**
     * Volley delivers callbacks through the main looper, which Robolectric runs only when it is
     * idled. The loop therefore idles it every 10 ms until either reference is set or 10 s pass. A
     * timeout returns quietly and leaves the asserts to fail.
     */
    private static void awaitAnswer(AtomicReference<?> ok, AtomicReference<VolleyError> error) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (ok.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void encryptedRequestIsSentAndItsAnswerDecoded() throws Exception {
        // The queued answer carries {"coin":30} as its data, and the ok callback must receive
        // exactly that object (checked at the end).
        server.enqueue(new MockResponse().setBody(new JSONObject().put("", new JSONObject().put("coin", 30)).toString()));
        AtomicReference<JSONObject> ok = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();

        new ApiClient2(AppContextHolder.getContext()).postEncryptedWithAmount("ad-7", 5, 1.23456, ok::set, error::set);
        awaitAnswer(ok, error);

        // takeRequest waits up to 10 s and gives null on timeout, so a request that never arrived
        // fails at getMethod.
        RecordedRequest recorded = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", recorded.getMethod());
        // The layers come off in reverse order of sending: aDe3 removes the outer encoding, then
        // decrypt opens the inner field with the key set in setUp.
        JSONObject body = new JSONObject(GZEncodeUtils.aDe3(recorded.getBody().readUtf8()));
        JSONObject payload = new JSONObject(AESUtils.decrypt(body.getString("")));
        assertTrue(payload.getLong("") > 0); // the request's nonce, the last field written
        assertNull(error.get());
        assertEquals(30, ok.get().getInt("coin"));
    }

    @Test
    public void anotherStatusCodeIsAServerError() throws Exception {
        // The answer's status is 5 and it has no data, so the request must not reach the ok
        // callback.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("", 5).toString()));
        AtomicReference<JSONObject> ok = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();

        new ApiClient2(AppContextHolder.getContext()).postSimpleRequest("ad-7", ok::set, error::set);
        awaitAnswer(ok, error);

        assertNull(ok.get());
        // The cast also checks the error type: any other VolleyError fails the test with a
        // ClassCastException.
        assertEquals(5, ((StarbabaServerError) error.get()).getErrorCode());
    }
}
