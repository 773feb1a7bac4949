/*
 * Tests the in-app purchase flow, from ComponentManager's pay call through a MockWebServer that
 * answers as the order server. The device-info host property points the network layer at that
 * loopback server, and WXAPIFactory is switched between its installed and uninstalled test states.
 * Each test waits on the main looper until a listener has fired, then checks the request count and
 * which listener got which result. tearDown restores the property and the factory, so one test's
 * static state does not reach the next.
 */
package com.syvetor.basis.componentprovider.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.wxapi.WXPayEntryActivity;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A purchase as the VIP page makes it: the server places the order, WeChat Pay (stand-in: not installed) leaves it
 * unpaid; paid in WeChat (a test's own call on the stand-in), the order is handed on as paid; with no server the
 * purchase fails before paying.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyServiceTest {
    private MockWebServer server;
    /**
     * Holds the order given to the success listener; null means success never fired.
     */
    private final AtomicReference<JSONObject> paid = new AtomicReference<>();
    private final AtomicReference<JSONObject> failed = new AtomicReference<>();
    /**
     * A separate flag is needed because the failure listener can be called with a null result,
     * which the reference alone can't tell apart from no call. It is volatile so the waiting loop
     * sees a write made from any thread.
     */
    private volatile boolean failedCalled;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; server.url then gives the real base URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        // Returns WXAPIFactory to its uninstalled state, which the paid test changes.
        WXAPIFactory.uninstallForTest();
        server.shutdown();
    }

    private void buy() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ISyhInnerBuyService.PayRequest request = new ISyhInnerBuyService.PayRequest();
        request.commodityId = "vip-month";
        ComponentManager.getInstance().getInnerBuyService().pay(activity, request, ISyhInnerBuyService.PAY_MODE_WEIXIN,
                paid::set, result -> {
                    failed.set(result);
                    failedCalled = true;
                });
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s. Each round runs the main looper's queued tasks so callbacks posted
        // there can fire, then sleeps 10 ms so network threads can progress. It stops early as
        // soon as either listener has fired.
        while (!failedCalled && paid.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void anOrderPlacedByTheServerStaysUnpaid() throws Exception {
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put("", new JSONObject().put("appId", "wx-app").put("prepayId", "prepay-1")).toString()));

        buy();

        // Exactly one request reached the server: the order was placed once and not retried.
        assertEquals(1, server.getRequestCount());
        assertNull(paid.get());
        // In this case, an order placed but not paid, the failure result carries status 3.
        assertEquals(3, failed.get().getInt("status"));
    }

    @Test
    public void withNoServerThePurchaseFailsBeforePaying() throws Exception {
        // Shutting the server down before buy makes the connection fail, so no order is placed.
        server.shutdown();

        buy();

        assertNull(paid.get());
        assertNull(failed.get());
        // The failure listener ran but got null, which is why failed stays null.
        assertEquals(true, failedCalled);
    }

    @Test
    public void anOrderPaidInWeChatIsHandedOnAsPaid() throws Exception {
        JSONObject order = new JSONObject().put("", new JSONObject().put("appId", "wx-app").put("prepayId", "prepay-1"));
        server.enqueue(new MockResponse().setBody(order.toString()));
        // With the factory installed, the pay call goes on to a pending payment and does not fail.
        WXAPIFactory.installForTest();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ISyhInnerBuyService.PayRequest request = new ISyhInnerBuyService.PayRequest();
        request.commodityId = "vip-month";
        ComponentManager.getInstance().getInnerBuyService().pay(activity, request, ISyhInnerBuyService.PAY_MODE_WEIXIN,
                paid::set, failed::set);
        long end = System.currentTimeMillis() + 10000;
        // Waits on payPendingForTest and not on the listeners, since neither fires before the
        // payment answer comes back.
        while (!WXAPIFactory.payPendingForTest() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The pay step started an activity; its Intent is taken as the answer and used to create
        // WXPayEntryActivity, and the checks below show that creating it delivers the result.
        Intent answer = shadowOf(activity.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();

        // The paid listener gets the inner order object. The test compares them with toString
        // because JSONObject has no value equality.
        assertEquals(order.getJSONObject("").toString(), paid.get().toString());
        assertNull(failed.get());
    }
}
