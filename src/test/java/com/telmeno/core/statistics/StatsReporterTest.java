/*
 * Checks StatsReporter against a local MockWebServer that the host system property points at.
 * Events sent through the reporter land in StatRepository's cache, and flushAll posts them as one
 * encoded batch. A batch the server refuses is cached again and leaves with the next flush. The
 * await helper polls a condition while idling the main looper, and takeUpload waits for the next
 * request.
 */
package com.telmeno.core.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Statistics events go into the local cache and are uploaded in one batch; a batch the server refuses goes back into
 * the cache and leaves with the next upload. (The batch's JSON keys are hidden strings: every field is under "".)
 */
@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {
    /**
     * A new server for each test; queued responses are served in order.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        server.shutdown();
    }

    /**
     * Cache writes finish later, so tests poll the cache count for up to ten seconds while idling
     * the main looper; a timeout shows up in the assertion that follows.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Waits up to ten seconds for the next request and fails the test if none came.
     */
    private RecordedRequest takeUpload() throws Exception {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no upload reached the server", request);
        return request;
    }

    @Test
    public void cachedEventsAreUploadedAndAFailedBatchIsSentAgain() throws Exception {
        // The first upload is refused with status 500 and the second is accepted.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        StatsReporter reporter = StatsReporter.getInstance(AppContextHolder.getContext());

        reporter.sendEvent("episode_play", new JSONObject().put("episode", 3));
        reporter.sendEvent("episode_end", new JSONObject().put("episode", 3));
        // Both events must be in the cache before the flush, or the batch could hold fewer.
        await(() -> StatRepository.getDao().count() == 2);
        reporter.flushAll(false);

        RecordedRequest first = takeUpload();
        assertEquals("POST", first.getMethod());
        assertEquals("/statistics/upload", first.getPath());
        // The body is decoded with aDe3 before it is parsed, and the batch array holds both
        // events.
        JSONObject batch = new JSONObject(GZEncodeUtils.aDe3(first.getBody().readUtf8()));
        assertEquals(2, batch.getJSONArray("").length());
        // The cache is emptied as soon as the batch leaves, before the server's answer is known.
        assertEquals(0, StatRepository.getDao().count());

        // The server refused the batch: its two events are cached again.
        await(() -> StatRepository.getDao().count() == 2);
        assertEquals(2, StatRepository.getDao().count());

        reporter.flushAll(false);
        RecordedRequest second = takeUpload();
        JSONObject again = new JSONObject(GZEncodeUtils.aDe3(second.getBody().readUtf8()));
        assertEquals(2, again.getJSONArray("").length());
        assertEquals(0, StatRepository.getDao().count());
        // Exactly two uploads were made: one refused and one accepted.
        assertEquals(2, server.getRequestCount());
    }
}
