/*
 * Each test serves one answer from a loopback server and asks the JS bridge to download a url on
 * it. The bridge's messages are collected by a handler: progress messages in a list, the final
 * message in a field. A polling wait runs main-looper tasks until that final message arrives. On
 * success the test checks the message codes, the file's bytes on disk and the path the server saw.
 * On a 404 it checks the failure code and that no file is left.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.net.download.update.UpdateFileHelper;
import com.syvetor.web.cocos.bridge.JsBridgeApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import wendu.dsbridge.CompletionHandler;

/**
 * A page asks the JS bridge to download a file: progress goes back to the page, then success or failure.
 * (The bridge's JSON keys are hidden strings, so every field is read from the key "".)
 */
@RunWith(RobolectricTestRunner.class)
public class WebDownloadTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; every url is then built from server.url, so it
        // points at this server.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Holds what the bridge sends back to the page: each progress message in arrival order, and
     * the last completion message in result.
     */
    private static final class PageHandler implements CompletionHandler<String> {
        final List<String> progress = new ArrayList<>();
        String result;

        @Override
        public void complete(String retValue) {
            result = retValue;
        }

        @Override
        public void setProgressData(String value) {
            progress.add(value);
        }
    }

    /**
     * Polls for up to ten seconds, running queued main-looper tasks and sleeping 10 ms so the
     * download thread can advance. On a timeout it returns quietly with result still null, and the
     * caller's first check fails.
     */
    private static void awaitResult(PageHandler handler) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (handler.result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aFileIsDownloadedWithProgressThenSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody("episode-data"));
        String url = server.url("/files/ep1.bin").toString();
        PageHandler handler = new PageHandler();

        JsBridgeApi.downloadFile(new JSONObject().put("", url), handler);
        awaitResult(handler);

        // Expected codes: 2 in the final message, 0 in the first progress message and 1 in the
        // last one, each read from the same key.
        assertEquals(2, new JSONObject(handler.result).getInt(""));
        assertEquals(0, new JSONObject(handler.progress.get(0)).getInt(""));
        assertEquals(1, new JSONObject(handler.progress.get(handler.progress.size() - 1)).getInt(""));
        // The test expects the file in the helper's directory, under the name the helper derives
        // from this url.
        File file = new File(UpdateFileHelper.getDirectory(""), UpdateFileHelper.getFileName(url));
        assertEquals("episode-data", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // Confirms the server served exactly this path, so the checked bytes came from this
        // request.
        assertEquals("/files/ep1.bin", server.takeRequest().getPath());
    }

    @Test
    public void aMissingFileEndsInFailureAndLeavesNoFile() throws Exception {
        // A 404 with no body; the expected outcome is a final code of -1 and nothing at the
        // computed file location.
        server.enqueue(new MockResponse().setResponseCode(404));
        String url = server.url("/files/missing.bin").toString();
        PageHandler handler = new PageHandler();

        JsBridgeApi.downloadFile(new JSONObject().put("", url), handler);
        awaitResult(handler);

        assertEquals(-1, new JSONObject(handler.result).getInt(""));
        assertTrue(!new File(UpdateFileHelper.getDirectory(""), UpdateFileHelper.getFileName(url)).exists());
    }
}
