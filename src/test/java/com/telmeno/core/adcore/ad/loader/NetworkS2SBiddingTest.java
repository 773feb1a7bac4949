/*
 * Each test starts from a reset SDK initialised with GDT, Kuaishou and Sigmob app ids. The bid
 * host points at a loopback server, and the saved global config has bidding type 1. A listener on
 * the shared Volley queue records every request queued there. Win and loss notices are checked
 * against that record rather than against the server. Single-loader tests build a loader straight
 * from a platform's source and queue the server's answers in call order. Position tests instead
 * route by path and body through a Dispatcher and load through an AdWorker. Every wait polls the
 * main looper with a ten-second limit.
 */
package com.telmeno.core.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.protobuf.Message;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.LoadCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.HostSdkConfig;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.encode.EncodeUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.telmeno.core.networks.AdNetworksTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Server-side bidding of GDT, Kuaishou and Sigmob: the bid request goes to the own server (a loopback server here),
 * the answer's price becomes the loader's price and its token loads the ad; a won or lost auction sends the
 * network's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkS2SBiddingTest {

    private MockWebServer server;
    /**
     * A copy-on-write list, so the listener can append to it while a test iterates over it.
     */
    private final List<Request<?>> queued = new CopyOnWriteArrayList<>();
    /**
     * Only the REQUEST_QUEUED event is kept, so each request is recorded once however many events
     * it later passes through.
     */
    private final RequestQueue.RequestEventListener queueListener = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            queued.add(request);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Bid requests are sent to the loopback server's /bid, so they can be read back and
        // answered here.
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/bid").toString());
        Application app = RuntimeEnvironment.getApplication();
        // The reset runs before init, so a previous test's state does not carry into this one.
        AdNetworksTest.resetSdk();
        AdCore.init(app, HostSdkConfig.builder()
                .gdtAppId("gdt-app")
                .kuaishouAppId("ks-app")
                .sigmobAppId("sigmob-app").sigmobAppKey("sigmob-app-key16")
                .build());
        GlobalConfigBean global = new GlobalConfigBean();
        global.biddingType = 1;
        // Bidding type 1 is saved into the global config before any loader is built.
        LoadCache.saveGlobalConfig(global);
        // The queue comes from the factory for this application; the same queue is used in
        // tearDown to remove the listener.
        RequestQueueFactory.getRequestQueue(app).addRequestEventListener(queueListener);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        RequestQueueFactory.getRequestQueue(RuntimeEnvironment.getApplication()).removeRequestEventListener(queueListener);
        // Saving null clears the global config, so the next test sets its own.
        LoadCache.saveGlobalConfig(null);
        AdNetworksTest.resetSdk();
        server.shutdown();
    }

    private AdLoader biddingLoader(String platform, int adType, boolean[] loaded) {
        return biddingLoader(platform, adType, loaded, new ArrayList<>());
    }

    /**
     * The single-element boolean array and the failure list are cells the anonymous callbacks can
     * write and the test can then read. Every loader gets ad id "1001" and the bidding property;
     * only the platform and ad type vary.
     */
    private AdLoader biddingLoader(String platform, int adType, boolean[] loaded, List<String> failures) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId("1001");
        item.setAdType(adType);
        item.setProperty(AdLoader.PROPERTY_BIDDING);
        // The source is looked up by its platform name in the registry built from the SDK config
        // set in setUp.
        AdSource source = AdSourceRegistry.getInstance(AdCore.getSdkConfig()).getSource(platform);
        AdLoader loader = source.createLoader(RuntimeEnvironment.getApplication(), item,
                new AdNetworksTest.Calls() {
                    @Override
                    public void onAdLoaded() {
                        loaded[0] = true;
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        failures.add(msg);
                    }
                }, new AdWorkerParams(), "scene-1");
        // Fails at once if the source makes no loader for this platform and type.
        assertNotNull(loader);
        return loader;
    }

    private static MockResponse protobufAnswer(Message payload) {
        // The payload's bytes go in the data field of a response with code 0.
        byte[] body = NetProtobuf.Response.newBuilder().setCode(0).setData(payload.toByteString()).build().toByteArray();
        // A Buffer keeps the protobuf bytes exact; a String body would be re-encoded as text.
        return new MockResponse().setBody(new Buffer().write(body));
    }

    private void awaitLoaded(boolean[] loaded) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!loaded[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A timeout only ends the loop, so this assertion is what turns it into a failure.
        assertTrue("loaded with the bid", loaded[0]);
    }

    /** Reports a win, then a loss, and checks that each sends one GET notice. */
    private void winAndLoss(AdLoader loader, AdLoader other) {
        // Sizes are counted from here, so requests queued before this point do not affect the
        // checks.
        int before = queued.size();
        // The loser comes from another platform, so each report names a real competitor.
        BiddingReporter.reportWin(loader, other, null);
        assertEquals(before + 1, queued.size());
        assertEquals(Request.Method.GET, queued.get(before).getMethod());
        BiddingReporter.reportLoss(loader, other);
        assertEquals(before + 2, queued.size());
        assertEquals(Request.Method.GET, queued.get(before + 1).getMethod());
    }

    @Test
    public void gdtBidsThroughTheServerAndNotifiesTheResult() throws Exception {
        // GDT's answer carries a token and one bid priced 1250, with win and loss urls on this
        // server.
        server.enqueue(protobufAnswer(GDTS2SBiddingBean.Resp.newBuilder().setToken("gdt-token")
                .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder().addBid(GDTS2SBiddingBean.Bid.newBuilder()
                        .setPrice(1250).setNurl(server.url("/win").toString()).setLurl(server.url("/loss").toString())))
                .build()));
        boolean[] loaded = {false};
        AdLoader loader = biddingLoader("GDT", 6, loaded);
        loader.load();

        // takeRequest waits up to five seconds and returns null on a timeout, which fails the next
        // line.
        RecordedRequest bid = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", bid.getMethod());
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.parseFrom(bid.getBody().readByteArray());
        assertEquals("gdt-app", req.getApp().getId());
        assertEquals("1001", req.getImp(0).getTagid());
        // The request must carry the configured app id, the item's ad id as tag id, and this buyer
        // id in its extension.
        assertEquals("gdt-buyer-id", req.getExt().getBuyerId());
        awaitLoaded(loaded);
        // The bid's 1250 is expected back as 12.5, a factor of 100 between the bid price and the
        // loader's eCPM.
        assertEquals(12.5, loader.getEcpmByProperty(), 0.001);
        winAndLoss(loader, biddingLoader("KuaiShou", 1, new boolean[1]));
    }

    @Test
    public void kuaishouBidsThroughTheServerAndNotifiesTheResult() throws Exception {
        server.enqueue(protobufAnswer(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("ks-req")
                .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(1)
                        .addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(1250).setBidEcpm(1250)
                                .setWinNoticeUrl(server.url("/win").toString())
                                .setLossNoticeUrl(server.url("/loss").toString())))
                .build()));
        boolean[] loaded = {false};
        AdLoader loader = biddingLoader("KuaiShou", 1, loaded);
        loader.load();

        RecordedRequest bid = server.takeRequest(5, TimeUnit.SECONDS);
        KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.parseFrom(bid.getBody().readByteArray());
        // The SDK token is expected to end with the ad id "1001", and the position id is that same
        // id as a long.
        assertEquals("kwad-bid-token-1001", req.getSdkToken());
        assertEquals(1001L, req.getAdImpInfo(0).getPosId());
        awaitLoaded(loaded);
        // Both ecpm and bidEcpm are 1250, and the expected eCPM is again 12.5.
        assertEquals(12.5, loader.getEcpmByProperty(), 0.001);
        winAndLoss(loader, biddingLoader("GDT", 6, new boolean[1]));
    }

    @Test
    public void sigmobBidsThroughTheServerAndNotifiesTheResult() throws Exception {
        // The price is a decimal string, 12.5, that the test expects unchanged as the eCPM. The
        // win and loss urls sit under the "currency" and "unit" keys.
        JSONObject price = new JSONObject().put("price", "12.5")
                .put("currency", server.url("/win").toString()).put("unit", server.url("/loss").toString());
        JSONObject answer = new JSONObject().put("id", "sigmob-bid")
                .put("bids", new JSONArray().put(new JSONObject().put("prices", new JSONArray().put(price))));
        // The answer object is serialised to a string and nested under the empty key of an outer
        // object.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("", answer.toString()).toString()));
        // This second answer serves the win notice that is checked at the end of the test.
        server.enqueue(new MockResponse().setBody("ok"));
        boolean[] loaded = {false};
        AdLoader loader = biddingLoader("Sigmob", 2, loaded);
        loader.load();

        RecordedRequest bid = server.takeRequest(5, TimeUnit.SECONDS);
        // The body is encoded, so it is decoded first. The check then looks only for the app id
        // and ad id anywhere in the text.
        JSONObject sent = new JSONObject(EncodeUtils.decode(bid.getBody().readUtf8()));
        assertTrue(sent.toString(), sent.toString().contains("sigmob-app") && sent.toString().contains("1001"));
        awaitLoaded(loaded);
        assertEquals(12.5, loader.getEcpmByProperty(), 0.001);
        winAndLoss(loader, biddingLoader("GDT", 6, new boolean[1]));
        // the win notice carries no macro the stand-in build can fill, so it reaches the server as given
        assertEquals("/win", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void aBidAnswerWithoutPriceFailsTheLoad() throws Exception {
        // Three answers are queued in the same order as the cases below, and the server serves
        // them first in, first out. GDT gets an nbr and no seat bid, Kuaishou gets result 40003
        // and no bids, and Sigmob gets an empty bids list.
        server.enqueue(protobufAnswer(GDTS2SBiddingBean.Resp.newBuilder().setToken("gdt-token").setNbr("2").build()));
        server.enqueue(protobufAnswer(KuaiShouS2SBiddingBean.Resp.newBuilder()
                .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(40003)).build()));
        server.enqueue(new MockResponse().setBody(new JSONObject().put("", "{\"id\":\"sigmob-bid\",\"bids\":[]}").toString()));
        Object[][] cases = {{"GDT", 6}, {"KuaiShou", 1}, {"Sigmob", 2}};
        for (Object[] c : cases) {
            boolean[] loaded = {false};
            List<String> failures = new ArrayList<>();
            // Each case waits for its failure before the next loader starts, so each loader takes
            // the answer queued for it.
            biddingLoader((String) c[0], (Integer) c[1], loaded, failures).load();
            long end = System.currentTimeMillis() + 10000;
            while (failures.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(c[0] + " fails without a price", 1, failures.size());
            assertTrue(c[0] + " loads nothing", !loaded[0]);
        }
        // Exactly three requests, one bid per platform, with no retries.
        assertEquals(3, server.getRequestCount());
    }

    /** The notice addresses' placeholders are hidden (""), so the values filled in stand between its characters. */
    private boolean noticeSentTo(String path) {
        // Matches path as a subsequence of the url: each url character equal to the next wanted
        // one advances at. For example, "/ks-loss" matches any url that holds those eight
        // characters in order, even with other characters between them. Only GET requests count.
        for (Request<?> request : queued) {
            int at = 0;
            for (char c : request.getUrl().toCharArray()) {
                if (at < path.length() && c == path.charAt(at)) {
                    at++;
                }
            }
            if (request.getMethod() == Request.Method.GET && at == path.length()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads a position whose strategy names a GDT and a Kuaishou bidding source through an AdWorker; the server bids
     * 8.00 for Kuaishou and answers GDT's bid request with the given answer. Counts Kuaishou's bid requests.
     */
    private AdWorker loadBiddingPosition(String position, MockResponse gdt, AdNetworksTest.Calls calls,
                                         AtomicInteger ksBids) throws Exception {
        // Both configs use property 5. GDT has ad id "1002" and ad type 6; Kuaishou has "1001" and
        // ad type 1.
        JSONArray bids = new JSONArray()
                .put(new JSONObject().put("adId", "1002").put("adPlatform", "GDT").put("adType", 6).put("property", 5))
                .put(new JSONObject().put("adId", "1001").put("adPlatform", "KuaiShou").put("adType", 1).put("property", 5));
        // The position's strategy is nested under the empty key and served as the answer to the
        // config request.
        String strategy = new JSONObject().put("", new JSONObject().put("adPoolId", position).put("bidConfigs", bids)).toString();
        // Kuaishou bids 800 on both ecpm and bidEcpm, which is expected back as 8.0, below GDT's
        // 12.5.
        MockResponse ks = protobufAnswer(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("ks-req")
                .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(1)
                        .addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(800).setBidEcpm(800)
                                .setWinNoticeUrl(server.url("/ks-win").toString())
                                .setLossNoticeUrl(server.url("/ks-loss").toString())))
                .build());
        // A dispatcher replaces the FIFO queue, so answers follow each request's path or body, not
        // its arrival order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is cloned, so reading it here leaves the recorded request's body
                // unread.
                String body = request.getBody().clone().readUtf8();
                // The config request is matched first, by path, before the body checks below.
                if (request.getPath().endsWith("api/ad/position/config")) {
                    return new MockResponse().setBody(strategy);
                }
                // A body holding the Kuaishou token prefix is a Kuaishou bid; each one is counted.
                if (body.contains("kwad-bid-token")) {
                    ksBids.incrementAndGet();
                    return ks;
                }
                // A body naming the GDT app id gets the given GDT answer; anything else, notices
                // included, gets a 404.
                return body.contains("gdt-app") ? gdt : new MockResponse().setResponseCode(404);
            }
        });
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position), new AdWorkerParams(), calls);
        worker.load();
        long end = System.currentTimeMillis() + 10000;
        while (calls.list.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one callback, "loaded", is expected by the time the wait ends.
        assertEquals(List.of("loaded"), calls.list);
        return worker;
    }

    @Test
    public void aPositionsBiddingSourcesLoadTogetherAndTheHigherBidShows() throws Exception {
        MockResponse gdt = protobufAnswer(GDTS2SBiddingBean.Resp.newBuilder().setToken("gdt-token")
                .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder().addBid(GDTS2SBiddingBean.Bid.newBuilder()
                        .setPrice(1250).setNurl(server.url("/gdt-win").toString()).setLurl(server.url("/gdt-loss").toString())))
                .build());
        AdNetworksTest.Calls calls = new AdNetworksTest.Calls();
        AdWorker worker = loadBiddingPosition("pos-bid", gdt, calls, new AtomicInteger());
        // GDT's 12.5 beats Kuaishou's 8.0, so GDT's loader is expected to be the worker's loader.
        assertEquals("GDT", worker.getLoader().getSource().getSourceType());
        assertEquals(12.5, worker.getLoader().getEcpmByProperty(), 0.001);
        // Kuaishou lost, so a GET to its loss url is expected among the queued requests, but none
        // to GDT's loss url.
        assertTrue("the loser hears of its loss", noticeSentTo("/ks-loss"));
        assertTrue("the winner is not told it lost", !noticeSentTo("/gdt-loss"));

        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        // Six seconds of main-looper time pass, so delayed show tasks can run before the callback
        // list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(calls.list.toString(), calls.list.contains("showed"));
    }

    @Test
    public void aBidderWithoutAnAdLeavesTheOtherBidderToWinAndHandsNothingOn() throws Exception {
        // GDT answers with an nbr and no bid, so Kuaishou's 8.0 is the only price and should win.
        MockResponse noBid = protobufAnswer(GDTS2SBiddingBean.Resp.newBuilder().setToken("gdt-token").setNbr("2").build());
        AtomicInteger ksBids = new AtomicInteger();
        AdWorker worker = loadBiddingPosition("pos-bid-one", noBid, new AdNetworksTest.Calls(), ksBids);
        assertEquals("KuaiShou", worker.getLoader().getSource().getSourceType());
        assertEquals(8.0, worker.getLoader().getEcpmByProperty(), 0.001);
        // a failed bidder does not load the next source of its group again
        assertEquals(1, ksBids.get());
    }
}
